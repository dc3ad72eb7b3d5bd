/*
 * Plain holder for one video's data, filled from JSON; the publisher object under the key "user"
 * is parsed into UserEntity through @JSONObject. Most fields can be set as well as read;
 * vFinalTitle has a setter but no getter, while nextId, videoSize and videoTime only have getters.
 */
package com.prilavio.e.course.bean;

import com.alnelin.jsonparser.annotations.JSONObject;

/**
 * A video for the player: its address and texts, covers, size, length, publisher and the id of
 * the video after it.
 */
public class VideoInfo {
    /**
     * Type id of the video, kept as a string.
     */
    private String videoTypeId;
    private String vFinalAddress;
    private String vFinalName;
    private String vFinalTitle;
    private String vFinalContent;
    private String nextId;
    private String cImgAddress;
    private String videoCover;
    /**
     * Size in bytes.
     */
    private long videoSize;
    /**
     * Length in seconds.
     */
    private long videoTime;
    /**
     * The JSON key "user" maps to this field and is parsed as a UserEntity.
     */
    @JSONObject(value = "user", object = UserEntity.class)
    private UserEntity user;

    public String getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(String videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public String getVFinalAddress() {
        return vFinalAddress;
    }

    public void setVFinalAddress(String vFinalAddress) {
        this.vFinalAddress = vFinalAddress;
    }

    public String getVFinalName() {
        return vFinalName;
    }

    public void setVFinalName(String vFinalName) {
        this.vFinalName = vFinalName;
    }

    /**
     * The title can be set here but is not read back by any getter in this class.
     */
    public void setVFinalTitle(String vFinalTitle) {
        this.vFinalTitle = vFinalTitle;
    }

    public String getVFinalContent() {
        return vFinalContent;
    }

    public void setVFinalContent(String vFinalContent) {
        this.vFinalContent = vFinalContent;
    }

    public String getNextId() {
        return nextId;
    }

    public String getcImgAddress() {
        return cImgAddress;
    }

    public void setcImgAddress(String cImgAddress) {
        this.cImgAddress = cImgAddress;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * The publisher of the video.
     */
    public static class UserEntity {
        /**
         * The publisher's name and the address of their image.
         */
        private String userName;
        private String imgAddress;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getImgAddress() {
            return imgAddress;
        }

        public void setImgAddress(String imgAddress) {
            this.imgAddress = imgAddress;
        }
    }
}
