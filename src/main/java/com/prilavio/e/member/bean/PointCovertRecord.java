package com.prilavio.e.member.bean;

/**
 * A points exchange the user made, with its exchange code.
 */
public class PointCovertRecord {
    private String name;
    private String img;
    private String code;
    /**
     * Milliseconds, sent as text.
     */
    private String createTime;
    /**
     * "1" once the commodity has been handed over.
     */
    private String isExchange;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCode() {
        return code;
    }

    /**
     * Parse to a long before formatting; text that is not a number throws NumberFormatException.
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Compared as text; anything but "1" means not yet handed over.
     */
    public String getIsExchange() {
        return isExchange;
    }
}
