/*
 * Models a book-detail response made of one BooksInfo object and a list of TaskInfo entries. The
 * jsonparser annotations on the two fields tell the parser which class to build for the nested
 * object and for each array element. BooksInfo carries the book's full detail fields. TaskInfo
 * supplies the rows of TeacherHomeWorkTypeListAdapter, which shows each entry's types text as a
 * title and takes its identity from its id.
 */
package com.prilavio.e.learning.bean;

import com.alnelin.common.utils.Identity;
import com.alnelin.jsonparser.annotations.JSONArray;
import com.alnelin.jsonparser.annotations.JSONObject;

import java.util.List;

public class BookDetails {

    /**
     * The annotation names the booksInfo key and the BooksInfo class to build from it.
     */
    @JSONObject(value = "booksInfo", object = BooksInfo.class)
    private BooksInfo booksInfo;

    /**
     * Unlike booksInfo above, no key is named here; only the element class is given, so each array
     * element becomes a TaskInfo.
     */
    @JSONArray(object = TaskInfo.class)
    private List<TaskInfo> taskInfo;

    public void setBooksInfo(BooksInfo booksInfo) {
        this.booksInfo = booksInfo;
    }

    public void setTaskInfo(List<TaskInfo> taskInfo) {
        this.taskInfo = taskInfo;
    }

    public BooksInfo getBooksInfo() {
        return booksInfo;
    }

    public List<TaskInfo> getTaskInfo() {
        return taskInfo;
    }

    /**
     * One task type entry; TeacherHomeWorkTypeListAdapter sets each row's title from getTypes().
     */
    public static class TaskInfo implements Identity {
        private String types;
        private String id;

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Uses id as the Identity key, so two entries with the same id report the same unique ID,
         * and an unset id gives null.
         */
        @Override
        public String getUniqueID() {
            return id;
        }
    }

    /**
     * Detail form of a book: unlike Book, isRead here is an int rather than a boolean, and
     * bContent and bVersion are added.
     */
    public static class BooksInfo {
        /**
         * bId
         * bName
         * bContent
         * bImgAddress
         * bPrice
         * bPageSum
         * bStatus
         * bType
         * isRead
         * resourcesAddress
         * bFree
         * bVersion
         */

        private String bId;
        private String bName;
        private String bContent;
        private String bImgAddress;
        private int bPrice;
        private int bPageSum;
        private int bStatus;
        private int bType;
        /**
         * Stored as an int; this class gives no meaning to particular values.
         */
        private int isRead;
        private int bFree;
        private String resourcesAddress;
        private String bVersion;


        public void setBId(String bId) {
            this.bId = bId;
        }

        public void setBName(String bName) {
            this.bName = bName;
        }

        public void setBContent(String bContent) {
            this.bContent = bContent;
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

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setBFree(int bFree) {
            this.bFree = bFree;
        }

        public void setResourcesAddress(String resourcesAddress) {
            this.resourcesAddress = resourcesAddress;
        }

        public String getBId() {
            return bId;
        }

        public String getBName() {
            return bName;
        }

        public String getBContent() {
            return bContent;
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

        public int getIsRead() {
            return isRead;
        }

        public int getBFree() {
            return bFree;
        }

        public String getResourcesAddress() {
            return resourcesAddress;
        }

        /**
         * The version goes in through setBookVersion and comes out through getVersion, not through
         * a setBVersion/getBVersion pair.
         */
        public void setBookVersion(String version) {
            this.bVersion = version;
        }

        public String getVersion() {
            return bVersion;
        }
    }

}
