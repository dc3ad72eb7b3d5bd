package com.prilavio.e.member.bean;

/**
 * A category of the points shop.
 */
public class PointShopCategory {
    /**
     * The id passed to PointCovertShopListActivity when the category is tapped on the Mine tab.
     */
    private String id;
    private String shopname;

    public String getId() {
        return id;
    }

    public String getShopname() {
        return shopname;
    }
}
