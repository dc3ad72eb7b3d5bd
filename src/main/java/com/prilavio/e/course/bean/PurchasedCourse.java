/*
 * Pairs a course's details with the purchase record that goes with it, using two nested plain
 * holders, Course and Purchase, kept in the course and pur fields. The JSONObject annotations give
 * the key for each nested object and the class it maps to. Unlike the other beans here, nothing in
 * this file is Parcelable. No getter or setter does more than read or assign its field, so no
 * value is checked or converted.
 */
package com.prilavio.e.course.bean;

import com.alnelin.jsonparser.annotations.JSONObject;

public class PurchasedCourse {

    /**
     * The annotation ties the key course to Course.class. The field stays null until it is set.
     */
    @JSONObject(object = Course.class, value = "course")
    private Course course;
    /**
     * The annotation ties the key pur to Purchase.class. This is a different key from the field's
     * type name.
     */
    @JSONObject(object = Purchase.class, value = "pur")
    private Purchase pur;

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public Purchase getPur() {
        return pur;
    }

    public void setPur(Purchase pur) {
        this.pur = pur;
    }

    /**
     * A single purchase record. Ids, name, time and flow number are strings; price, pay method and
     * status are ints, and statusContent holds text for the status. Setters accept any value,
     * including null strings and negative ints.
     */
    public static class Purchase {
        private String coursePurId;
        private String coursePurName;
        private String courseUserId;
        /**
         * Price is held as an int, the same type as cPrice in Course below.
         */
        private int coursePurPrice;
        /**
         * The time is kept as a String, unlike the long createTime in VideoComment. It is not
         * parsed or checked here.
         */
        private String coursePurTime;
        private String purCourseId;
        private String flowNumber;
        private int payMethod;
        private int status;
        private String statusContent;

        public String getCoursePurId() {
            return coursePurId;
        }

        public void setCoursePurId(String coursePurId) {
            this.coursePurId = coursePurId;
        }

        public String getCoursePurName() {
            return coursePurName;
        }

        public void setCoursePurName(String coursePurName) {
            this.coursePurName = coursePurName;
        }

        public String getCourseUserId() {
            return courseUserId;
        }

        public void setCourseUserId(String courseUserId) {
            this.courseUserId = courseUserId;
        }

        public int getCoursePurPrice() {
            return coursePurPrice;
        }

        public void setCoursePurPrice(int coursePurPrice) {
            this.coursePurPrice = coursePurPrice;
        }

        public String getCoursePurTime() {
            return coursePurTime;
        }

        public void setCoursePurTime(String coursePurTime) {
            this.coursePurTime = coursePurTime;
        }

        public String getPurCourseId() {
            return purCourseId;
        }

        public void setPurCourseId(String purCourseId) {
            this.purCourseId = purCourseId;
        }

        public String getFlowNumber() {
            return flowNumber;
        }

        public void setFlowNumber(String flowNumber) {
            this.flowNumber = flowNumber;
        }

        public int getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusContent() {
            return statusContent;
        }

        public void setStatusContent(String statusContent) {
            this.statusContent = statusContent;
        }
    }

    /**
     * The course side of the pair. Several fields are typed Object (content, create and update
     * time and user, disCount), so any value set is stored as is, and callers must check its type
     * before they use it.
     */
    public static class Course {
        private String cId;
        private String cTypeId;
        private String cName;
        private String cImgAddress;
        private Object cContent;
        private int cPrice;
        /**
         * cDiscount is an int, while disCount below is a separate Object field. The two are set
         * and read independently, and neither one updates the other.
         */
        private int cDiscount;
        private Object cCreateTime;
        private Object cCreateUser;
        private Object cUpdateTime;
        private Object cUpdateUser;
        private int cStatus;
        private int isNominate;
        private Object disCount;

        public String getCId() {
            return cId;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        public String getCTypeId() {
            return cTypeId;
        }

        public void setCTypeId(String cTypeId) {
            this.cTypeId = cTypeId;
        }

        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public String getCImgAddress() {
            return cImgAddress;
        }

        public void setCImgAddress(String cImgAddress) {
            this.cImgAddress = cImgAddress;
        }

        /**
         * Returns Object, so callers must cast; the result is null when the field was never set.
         */
        public Object getCContent() {
            return cContent;
        }

        public void setCContent(Object cContent) {
            this.cContent = cContent;
        }

        public int getCPrice() {
            return cPrice;
        }

        public void setCPrice(int cPrice) {
            this.cPrice = cPrice;
        }

        public int getCDiscount() {
            return cDiscount;
        }

        public void setCDiscount(int cDiscount) {
            this.cDiscount = cDiscount;
        }

        public Object getCCreateTime() {
            return cCreateTime;
        }

        public void setCCreateTime(Object cCreateTime) {
            this.cCreateTime = cCreateTime;
        }

        public Object getCCreateUser() {
            return cCreateUser;
        }

        public void setCCreateUser(Object cCreateUser) {
            this.cCreateUser = cCreateUser;
        }

        public Object getCUpdateTime() {
            return cUpdateTime;
        }

        public void setCUpdateTime(Object cUpdateTime) {
            this.cUpdateTime = cUpdateTime;
        }

        public Object getCUpdateUser() {
            return cUpdateUser;
        }

        public void setCUpdateUser(Object cUpdateUser) {
            this.cUpdateUser = cUpdateUser;
        }

        public int getCStatus() {
            return cStatus;
        }

        public void setCStatus(int cStatus) {
            this.cStatus = cStatus;
        }

        public int getIsNominate() {
            return isNominate;
        }

        public void setIsNominate(int isNominate) {
            this.isNominate = isNominate;
        }

        public Object getDisCount() {
            return disCount;
        }

        public void setDisCount(Object disCount) {
            this.disCount = disCount;
        }
    }
}
