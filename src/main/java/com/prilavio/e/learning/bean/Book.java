/*
 * Holds one book's listing data as plain fields with getters and setters: identifier, name, image
 * address, price, page total, status, type, read flag, resource address, free flag, category id
 * and category name. No method validates or converts a value, and each field keeps the Java
 * default (null, 0 or false) until its setter is called.
 */
package com.prilavio.e.learning.bean;

public class Book {

    /**
     * bId
     * bName
     * bImgAddress
     * bPrice
     * bPageSum
     * bStatus
     * bType
     * isRead : 是否已读
     * resourcesAddress
     * bFree
     *
     */

    private String bId;
    private String bName;
    private String bImgAddress;
    private int bPrice;
    private int bPageSum;
    private int bStatus;
    private int bType;
    /**
     * Starts false until setRead is called; isRead() returns it as a primitive.
     */
    private boolean isRead;
    private String resourcesAddress;
    private int bFree;
    private String categoryId;
    private String category;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Unlike the other setters, this one is spelled setbFree, with a lowercase b.
     */
    public void setbFree(int bFree) {
        this.bFree = bFree;
    }

    public void setResourcesAddress(String resourcesAddress) {
        this.resourcesAddress = resourcesAddress;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setBId(String bId) {
        this.bId = bId;
    }

    public void setBName(String bName) {
        this.bName = bName;
    }

    public void setBImgAddress(String bImgAddress) {
        this.bImgAddress = bImgAddress;
    }

    public void setBPrice(int bPrice) {
        this.bPrice = bPrice;
    }

    public void setBPageSum(int bPageSum) {
        this.bPageSum = bPageSum;
    }

    public void setBStatus(int bStatus) {
        this.bStatus = bStatus;
    }

    public void setBType(int bType) {
        this.bType = bType;
    }

    public String getBId() {
        return bId;
    }

    public String getBName() {
        return bName;
    }

    public String getBImgAddress() {
        return bImgAddress;
    }

    public int getBPrice() {
        return bPrice;
    }

    public int getBPageSum() {
        return bPageSum;
    }

    public int getBStatus() {
        return bStatus;
    }

    public int getBType() {
        return bType;
    }

    /**
     * Returns the same flag as isRead(), boxed into a Boolean object, so callers need a cast to
     * use it as a boolean.
     */
    public Object getIsRead() {
        return isRead;
    }

    public int getBFree() {
        return bFree;
    }

    /**
     * Returns the String field typed as Object, so callers must cast it to use it as text.
     */
    public Object getResourcesAddress() {
        return resourcesAddress;
    }
}
