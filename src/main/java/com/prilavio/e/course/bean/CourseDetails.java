/*
 * Holds a course detail payload: int count, iscollect and isPurchase, a double praise, a nested
 * Course, a list of nested Discusss entries, a watch string, and stored totals for videos and
 * discusss. Annotations from the JSON parser library name the nested classes and keys for the
 * object and list fields. The class has no logic, so every value is just what was set. Its nested
 * Course and Discusss have the same fields as those in CourseCatalogueDetails but are separate
 * types.
 */
package com.prilavio.e.course.bean;

import com.alnelin.jsonparser.annotations.JSONArray;
import com.alnelin.jsonparser.annotations.JSONObject;

import java.util.List;

public class CourseDetails {

    /**
     * Stored separately from videoCount and discusssCount; nothing here relates the three.
     */
    private int count;
    private int iscollect;
    /**
     * Course here is the nested CourseDetails.Course, which shadows the top-level bean Course; the
     * annotation names that nested class and the key "course".
     */
    @JSONObject(object = Course.class, value = "course")
    private Course course;
    /**
     * Unlike in CourseCatalogueDetails, this field carries no annotation giving it another key
     * name.
     */
    private int isPurchase;
    private double praise;
    /**
     * The parser builds the nested Discusss, the element type the field declares.
     */
    @JSONArray(object = Discusss.class, value = "discusss")
    private List<Discusss> discusss;
    /**
     * Held as a String, not a number; nothing here parses or checks it.
     */
    private String watch;
    private int videoCount;//课程视频总数
    /**
     * Stored as given and never computed from discusss, so it can exceed the list size; for
     * example, a list of 5 entries with this field at 40 stays as set, and both values are
     * returned unchanged.
     */
    private int discusssCount;//点评总数

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getWatch() {
        return watch;
    }

    public void setWatch(String watch) {
        this.watch = watch;
    }

    public int getDiscusssCount() {
        return discusssCount;
    }

    public void setDiscusssCount(int discusssCount) {
        this.discusssCount = discusssCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    public void setPraise(double praise) {
        this.praise = praise;
    }

    public void setDiscusss(List<Discusss> discusss) {
        this.discusss = discusss;
    }

    public int getCount() {
        return count;
    }

    public Course getCourse() {
        return course;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public double getPraise() {
        return praise;
    }

    /**
     * Returns the stored list itself, which is null until set, so callers must check before
     * iterating.
     */
    public List<Discusss> getDiscusss() {
        return discusss;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    /**
     * Has the same fields as the nested Course in CourseCatalogueDetails; moving data between them
     * means copying each field, since neither type extends the other.
     */
    public static class Course {

        private String cId;
        private String cTypeId;
        private String cName;
        private String cImgAddress;
        private String cContent;
        private int cPrice;
        /**
         * A double, while disCount below is a separate int; setting one leaves the other
         * unchanged.
         */
        private double cDiscount;
        private int cStatus;
        private int isNominate;
        private int disCount;

        public int getDisCount() {
            return disCount;
        }

        public void setDisCount(int disCount) {
            this.disCount = disCount;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        public void setCTypeId(String cTypeId) {
            this.cTypeId = cTypeId;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public void setCImgAddress(String cImgAddress) {
            this.cImgAddress = cImgAddress;
        }

        public void setCContent(String cContent) {
            this.cContent = cContent;
        }

        public void setCPrice(int cPrice) {
            this.cPrice = cPrice;
        }

        public void setCDiscount(double cDiscount) {
            this.cDiscount = cDiscount;
        }

        public void setCStatus(int cStatus) {
            this.cStatus = cStatus;
        }

        public void setIsNominate(int isNominate) {
            this.isNominate = isNominate;
        }

        public String getCId() {
            return cId;
        }

        public String getCTypeId() {
            return cTypeId;
        }

        public String getCName() {
            return cName;
        }

        public String getCImgAddress() {
            return cImgAddress;
        }

        public String getCContent() {
            return cContent;
        }

        public int getCPrice() {
            return cPrice;
        }

        public double getCDiscount() {
            return cDiscount;
        }

        public int getCStatus() {
            return cStatus;
        }

        public int getIsNominate() {
            return isNominate;
        }
    }

    /**
     * Same fields as CourseCatalogueDetails.Discusss; isRoot is an int with no range enforced
     * here.
     */
    public static class Discusss {
        private String discussId;
        private int isRoot;
        private String uName;
        private String disId;
        private String courseId;
        private String content;
        private String headImgAddress;

        public void setDiscussId(String discussId) {
            this.discussId = discussId;
        }

        public void setIsRoot(int isRoot) {
            this.isRoot = isRoot;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }

        public void setDisId(String disId) {
            this.disId = disId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeadImgAddress(String headImgAddress) {
            this.headImgAddress = headImgAddress;
        }

        public String getDiscussId() {
            return discussId;
        }

        public int getIsRoot() {
            return isRoot;
        }

        public String getUName() {
            return uName;
        }

        public String getDisId() {
            return disId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getContent() {
            return content;
        }

        public String getHeadImgAddress() {
            return headImgAddress;
        }
    }
}
