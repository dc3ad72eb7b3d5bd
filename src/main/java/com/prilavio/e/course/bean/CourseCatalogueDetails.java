/*
 * Holds one course detail payload as a tree of static nested types: int isPurchase and
 * coursePurchases, a double praise, a nested Course, lists of Nominate, VideoInfo and Discusss
 * entries, a CoursePlayRecord and a stored videoCount. Annotations from the JSON parser library
 * give key names and list element classes for the fields that need them. The class declares no
 * constructor and no logic, so every value is exactly what was set, and lists and nested objects
 * stay null until set. Several nested types repeat shapes found in CourseCatalogue and
 * CourseDetails but are distinct classes.
 */
package com.prilavio.e.course.bean;

import com.alnelin.jsonparser.annotations.JSON;
import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

public class CourseCatalogueDetails {

    /**
     * The annotation carries the key string "isPur", which differs from the field name isPurchase;
     * CourseDetails declares its isPurchase field with no such annotation.
     */
    @JSON("isPur")
    private int isPurchase;
    private int coursePurchases;
    /**
     * Course here resolves to the nested CourseCatalogueDetails.Course, which shadows the
     * top-level bean Course in the same package; the two have different fields, so an instance of
     * one cannot be assigned to the other.
     */
    private Course course;
    /**
     * A double, unlike the int counters around it; no range is enforced.
     */
    private double praise;
    /**
     * Each list annotation names its element class and a key equal to the field name; Nominate,
     * VideoInfo and Discusss all resolve to the nested classes below.
     */
    @JSONArray(object = Nominate.class, value = "nominate")
    private List<Nominate> nominate;
    @JSONArray(object = VideoInfo.class, value = "videoInfo")
    private List<VideoInfo> videoInfo;
    @JSONArray(object = Discusss.class, value = "discusss")
    private List<Discusss> discusss;
    /**
     * Despite the field name, this is a CoursePlayRecord holding four id strings, not an address
     * string; it is null until set.
     */
    private CoursePlayRecord prevVideoAddress;//播放记录
    /**
     * Stored as given and never computed from videoInfo, so it can differ from the number of
     * VideoSpecific entries; for example two sections of three videos each give six entries, while
     * this field still holds whatever value was set.
     */
    private int videoCount;//课程视频总数

    public void setCoursePurchases(int coursePurchases) {
        this.coursePurchases = coursePurchases;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setPraise(double praise) {
        this.praise = praise;
    }

    public void setNominate(List<Nominate> nominate) {
        this.nominate = nominate;
    }

    public void setVideoInfo(List<VideoInfo> videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setDiscusss(List<Discusss> discusss) {
        this.discusss = discusss;
    }

    public int getCoursePurchases() {
        return coursePurchases;
    }

    public Course getCourse() {
        return course;
    }

    public double getPraise() {
        return praise;
    }

    public List<Nominate> getNominate() {
        return nominate;
    }

    public List<VideoInfo> getVideoInfo() {
        return videoInfo;
    }

    /**
     * Returns the stored list reference itself, so changes made through the result show up in this
     * object.
     */
    public List<Discusss> getDiscusss() {
        return discusss;
    }

    public CoursePlayRecord getPrevVideoAddress() {
        return prevVideoAddress;
    }

    public void setPrevVideoAddress(CoursePlayRecord prevVideoAddress) {
        this.prevVideoAddress = prevVideoAddress;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }


    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    /**
     * Compared with the top-level Course, this adds cContent, a double cDiscount and an int
     * disCount, and has no count field.
     */
    public static class Course {

        private String cId;
        private String cTypeId;
        private String cName;
        private String cImgAddress;
        private String cContent;
        private int cPrice;
        /**
         * A double here but an int in Nominate, so the same-named value has different types across
         * the two nested classes; a value such as 8.5 is held exactly here, while
         * Nominate.cDiscount can hold only whole numbers.
         */
        private double cDiscount;
        private int cStatus;
        private int isNominate;
        /**
         * disCount and cDiscount are separate fields with different types; setting one leaves the
         * other unchanged.
         */
        private int disCount;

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

        public void setDisCount(int disCount) {
            this.disCount = disCount;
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

        public int getDisCount() {
            return disCount;
        }
    }

    /**
     * Same fields as the nested Course, except that cDiscount is an int, disCount is absent and a
     * count field is added.
     */
    public static class Nominate {
        private String cId;
        private String cTypeId;
        private String cName;
        private String cImgAddress;
        private String cContent;
        private int cPrice;
        private int cDiscount;
        private int cStatus;
        private int isNominate;
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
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

        public void setCDiscount(int cDiscount) {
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

        public int getCDiscount() {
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
     * Same fields as CourseCatalogue but a distinct type; its list holds the nested VideoSpecific
     * rather than CourseCatalogue.VideoSpecificListEntity.
     */
    public static class VideoInfo {

        private String vTypeId;//讲解内容id
        private String videoId;
        private String vName;
        private int vStatus;
        /**
         * Like CourseCatalogue's list, this annotation gives the element class but no key; the
         * list is null until set.
         */
        @JSONArray(object = VideoSpecific.class)
        private List<VideoSpecific> videoSpecificList;

        public void setVTypeId(String vTypeId) {
            this.vTypeId = vTypeId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVName(String vName) {
            this.vName = vName;
        }

        public void setVStatus(int vStatus) {
            this.vStatus = vStatus;
        }

        public void setVideoSpecificList(List<VideoSpecific> videoSpecificList) {
            this.videoSpecificList = videoSpecificList;
        }

        public String getVTypeId() {
            return vTypeId;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVName() {
            return vName;
        }

        public int getVStatus() {
            return vStatus;
        }

        public List<VideoSpecific> getVideoSpecificList() {
            return videoSpecificList;
        }

        /**
         * Static at both levels of nesting, so it can be created with no VideoInfo or
         * CourseCatalogueDetails instance. Its vStatus is separate from the enclosing
         * VideoInfo.vStatus.
         */
        public static class VideoSpecific {

            private String vFinalId;
            private String videoTypeId;
            private String vFinalName;
            private String vFinalAddress;
            private String vFinalContent;
            private int vFinalCount;
            private int vFree;
            private int vStatus;

            public void setVFinalId(String vFinalId) {
                this.vFinalId = vFinalId;
            }

            public void setVideoTypeId(String videoTypeId) {
                this.videoTypeId = videoTypeId;
            }

            public void setVFinalName(String vFinalName) {
                this.vFinalName = vFinalName;
            }

            public void setVFinalAddress(String vFinalAddress) {
                this.vFinalAddress = vFinalAddress;
            }

            public void setVFinalContent(String vFinalContent) {
                this.vFinalContent = vFinalContent;
            }

            public void setVFinalCount(int vFinalCount) {
                this.vFinalCount = vFinalCount;
            }

            public void setVFree(int vFree) {
                this.vFree = vFree;
            }

            public void setVStatus(int vStatus) {
                this.vStatus = vStatus;
            }

            public String getVFinalId() {
                return vFinalId;
            }

            public String getVideoTypeId() {
                return videoTypeId;
            }

            public String getVFinalName() {
                return vFinalName;
            }

            public String getVFinalAddress() {
                return vFinalAddress;
            }

            public String getVFinalContent() {
                return vFinalContent;
            }

            public int getVFinalCount() {
                return vFinalCount;
            }

            public int getVFree() {
                return vFree;
            }

            public int getVStatus() {
                return vStatus;
            }
        }
    }

    /**
     * Seven fields, all strings except the int isRoot; the same shape is declared again as
     * CourseDetails.Discusss, and the two types are not interchangeable.
     */
    public static class Discusss {
        private String discussId;
        /**
         * An int rather than a boolean, so callers compare its value; nothing here limits it to 0
         * or 1.
         */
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

    /**
     * Holds four id strings with getter and setter pairs; it has no reference to VideoInfo or
     * VideoSpecific objects, only string values.
     */
    public static class CoursePlayRecord {
        private String id;
        private String uId;
        private String videoTypeId;
        private String watchVideoSpeId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUId() {
            return uId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public String getWatchVideoSpeId() {
            return watchVideoSpeId;
        }

        public void setWatchVideoSpeId(String watchVideoSpeId) {
            this.watchVideoSpeId = watchVideoSpeId;
        }

        public String getVideoTypeId() {
            return videoTypeId;
        }

        public void setVideoTypeId(String videoTypeId) {
            this.videoTypeId = videoTypeId;
        }
    }
}
