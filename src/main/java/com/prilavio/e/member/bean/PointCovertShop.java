package com.prilavio.e.member.bean;

/**
 * A commodity that can be exchanged for points.
 */
public class PointCovertShop {
    private String id;
    private String name;
    private String img;
    /**
     * Points needed.
     */
    private int integral;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    /**
     * Points for one item, held as an int, while the Mine tab reads the balance as a long.
     */
    public int getIntegral() {
        return integral;
    }
}
