/*
 * Holds one catalogue section: string ids, a name and an int status, plus a list whose elements
 * are instances of the static nested class. The list is filled through its setter or through the
 * JSON parser library, whose annotation on the field names the nested class. Nothing here builds,
 * sorts or checks the list, and the getter hands back the stored list reference itself.
 */
package com.prilavio.e.course.bean;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

public class CourseCatalogue {

    private String vTypeId;//讲解内容id
    private String videoId;
    private String vName;
    private int vStatus;
    /**
     * The annotation names VideoSpecificListEntity as the element class and gives no key, unlike
     * the annotated lists in CourseCatalogueDetails; the field stays null until set.
     */
    @JSONArray(object = VideoSpecificListEntity.class)
    private List<VideoSpecificListEntity> videoSpecificList;

    public String getVTypeId() {
        return vTypeId;
    }

    public void setVTypeId(String vTypeId) {
        this.vTypeId = vTypeId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public int getVStatus() {
        return vStatus;
    }

    public void setVStatus(int vStatus) {
        this.vStatus = vStatus;
    }

    public List<VideoSpecificListEntity> getVideoSpecificList() {
        return videoSpecificList;
    }

    public void setVideoSpecificList(List<VideoSpecificListEntity> videoSpecificList) {
        this.videoSpecificList = videoSpecificList;
    }

    /**
     * Static, so it can be created without an outer CourseCatalogue. Its fields match
     * CourseCatalogueDetails.VideoInfo.VideoSpecific one for one, but the two are separate types,
     * so values must be copied field by field to move between them.
     */
    public static class VideoSpecificListEntity {

        private String vFinalId;
        private String videoTypeId;
        private String vFinalName;
        private String vFinalAddress;
        private String vFinalContent;
        private int vFinalCount;
        private int vFree;
        /**
         * Separate from the outer vStatus field; setting one leaves the other unchanged.
         */
        private int vStatus;

        public String getVFinalId() {
            return vFinalId;
        }

        public void setVFinalId(String vFinalId) {
            this.vFinalId = vFinalId;
        }

        public String getVideoTypeId() {
            return videoTypeId;
        }

        public void setVideoTypeId(String videoTypeId) {
            this.videoTypeId = videoTypeId;
        }

        public String getVFinalName() {
            return vFinalName;
        }

        public void setVFinalName(String vFinalName) {
            this.vFinalName = vFinalName;
        }

        public String getVFinalAddress() {
            return vFinalAddress;
        }

        public void setVFinalAddress(String vFinalAddress) {
            this.vFinalAddress = vFinalAddress;
        }

        public String getVFinalContent() {
            return vFinalContent;
        }

        public void setVFinalContent(String vFinalContent) {
            this.vFinalContent = vFinalContent;
        }

        public int getVFinalCount() {
            return vFinalCount;
        }

        public void setVFinalCount(int vFinalCount) {
            this.vFinalCount = vFinalCount;
        }

        public int getVFree() {
            return vFree;
        }

        public void setVFree(int vFree) {
            this.vFree = vFree;
        }

        public int getVStatus() {
            return vStatus;
        }

        public void setVStatus(int vStatus) {
            this.vStatus = vStatus;
        }
    }
}
