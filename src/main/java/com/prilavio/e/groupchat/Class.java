/*
 * Plain data holder for one class entry: two string ids, a name, a count and an int flag, each
 * reachable only through its getter and setter. ClassChoiceDialog shows the name in its list, and
 * GroupCreateActivity sends cId when it creates a group.
 */
package com.prilavio.e.groupchat;

public class Class {

    private     String cUId;
    private     int    cCount;
    private     String cName;
    /**
     * Read by GroupCreateActivity.onGroupAvatarUploaded as the first argument of createDiscus.
     */
    private     String cId;
    private int isNotDyn;

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getCUId() {
        return cUId;
    }

    public void setCUId(String cUId) {
        this.cUId = cUId;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public int getCCount() {
        return cCount;
    }

    public void setCCount(int cCount) {
        this.cCount = cCount;
    }

    public int getIsNotDyn() {
        return isNotDyn;
    }

    public void setIsNotDyn(int isNotDyn) {
        this.isNotDyn = isNotDyn;
    }
}
