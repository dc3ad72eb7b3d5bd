package com.prilavio.e.main.home.bean;

/**
 * An after-school exercise. The setting teacher's name and avatar are not in the item; the
 * request fills them in.
 */
public class AfterSchoolExercises {
    private String questionBankId;
    private String tTitle;
    /**
     * Raw value from the server; nothing here converts it.
     */
    private long tCreateTime;
    /**
     * 1 means unlocked.
     */
    private int tIsLock;
    /**
     * 1 means completed.
     */
    private int isComplete;
    /**
     * The exercise item does not carry realName or headerImgAddressMin, so these two fields alone
     * have setters.
     */
    private String realName;
    private String headerImgAddressMin;

    public String getQuestionBankId() {
        return questionBankId;
    }

    public String getTTitle() {
        return tTitle;
    }

    public long getTCreateTime() {
        return tCreateTime;
    }

    /**
     * Returns the raw int; compare it with 1 to test for unlocked.
     */
    public int gettIsLock() {
        return tIsLock;
    }

    /**
     * Returns an int, not a boolean; 1 means completed.
     */
    public int isComplete() {
        return isComplete;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeaderImgAddressMin() {
        return headerImgAddressMin;
    }

    public void setHeaderImgAddressMin(String headerImgAddressMin) {
        this.headerImgAddressMin = headerImgAddressMin;
    }
}
