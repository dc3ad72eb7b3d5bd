/*
 * Holds one assigned book task, as laid out in the header table, with plain getters and setters
 * and no logic except the identity key. getUniqueID returns tId, so any code that keys tasks
 * through Identity treats two tasks with the same tId as the same entry. No setter checks its
 * value, and unset fields keep the Java defaults (null or 0).
 */
package com.prilavio.e.learning.bean;

import com.alnelin.common.utils.Identity;

/**
 * 键名
 * tId               任务Id
 * tBookId           关联的书籍Id
 * tTitle            任务标题
 * tContent          备注
 * classId           班级Id，以‘|’分隔
 * questionBankId    题库Id，以‘|’分隔
 * tTeacherId        布置人Id
 * tNowOverCount     当前完成数
 * tShouldCount
 * tCreateTime       创建时间
 * isComplete        是否完成
 * tBookCatalog
 * user
 * tIsLock
 * type
 */

public class BookTask implements Identity {

    private String tId;
    private String tBookId;
    private String tTitle;
    private String tContent;
    /**
     * Kept and returned as one unsplit string; this class does no splitting on the separator.
     */
    private String classId;
    private String questionBankId;
    private String tTeacherId;
    /**
     * Completed count, shown beside the expected total in tShouldCount; no setter keeps it at or
     * below that total.
     */
    private int tNowOverCount;
    private int tShouldCount;
    private String tCreateTime;
    /**
     * An int rather than a boolean; this class gives no meaning to particular values.
     */
    private int isComplete;
    /**
     * Typed as Object, so callers must cast whatever the parser or the setter stores here before
     * using it.
     */
    private Object tBookCatalog;
    private Object user;
    /**
     * Lock state stored as an int, with no values defined or checked in this class.
     */
    private int tIsLock;
    private String type;

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getTBookId() {
        return tBookId;
    }

    public void setTBookId(String tBookId) {
        this.tBookId = tBookId;
    }

    public String getTTitle() {
        return tTitle;
    }

    public void setTTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    public String getTContent() {
        return tContent;
    }

    public void setTContent(String tContent) {
        this.tContent = tContent;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getQuestionBankId() {
        return questionBankId;
    }

    public void setQuestionBankId(String questionBankId) {
        this.questionBankId = questionBankId;
    }

    public String getTTeacherId() {
        return tTeacherId;
    }

    public void setTTeacherId(String tTeacherId) {
        this.tTeacherId = tTeacherId;
    }

    public int getTNowOverCount() {
        return tNowOverCount;
    }

    public void setTNowOverCount(int tNowOverCount) {
        this.tNowOverCount = tNowOverCount;
    }

    public int getTShouldCount() {
        return tShouldCount;
    }

    public void setTShouldCount(int tShouldCount) {
        this.tShouldCount = tShouldCount;
    }

    public String getTCreateTime() {
        return tCreateTime;
    }

    public void setTCreateTime(String tCreateTime) {
        this.tCreateTime = tCreateTime;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public Object getTBookCatalog() {
        return tBookCatalog;
    }

    public void setTBookCatalog(Object tBookCatalog) {
        this.tBookCatalog = tBookCatalog;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public int getTIsLock() {
        return tIsLock;
    }

    public void setTIsLock(int tIsLock) {
        this.tIsLock = tIsLock;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns tId, so tasks with equal tId share an ID, and a task whose tId was never set reports
     * null.
     */
    @Override
    public String getUniqueID() {
        return tId;
    }
}
