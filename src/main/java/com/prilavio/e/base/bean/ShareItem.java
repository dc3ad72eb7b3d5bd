package com.prilavio.e.base.bean;

/**
 * What an invitation share shows: title, text, image and the page it links to.
 */
public class ShareItem {
    /**
     * The fields have no setters, so from outside a share item is read-only.
     */
    private String title;
    private String desc;
    private String imgUrl;
    /**
     * A path relative to the server.
     */
    private String localHref;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLocalHref() {
        return localHref;
    }
}
