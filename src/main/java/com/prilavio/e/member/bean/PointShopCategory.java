package com.prilavio.e.member.bean;

/**
 * A category of the points shop.
 */
public class PointShopCategory {
    private String shopname;

    public String getShopname() {
        return shopname;
    }
}
