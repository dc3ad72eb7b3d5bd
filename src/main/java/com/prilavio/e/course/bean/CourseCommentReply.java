/*
 * Plain holder of six fields, with one getter and one setter each; no constructor is declared, so
 * strings start null and isRoot starts at 0.
 */
package com.prilavio.e.course.bean;

public class CourseCommentReply {
    /**
     * An int, not a boolean, so any int can be stored; callers must compare it against specific
     * values.
     */
    private int isRoot;
    private String uName;
    private String comment;
    private String disId;
    private String discussVideoId;
    private String videoSpeId;

    public int getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(int isRoot) {
        this.isRoot = isRoot;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDisId() {
        return disId;
    }

    public void setDisId(String disId) {
        this.disId = disId;
    }

    public String getDiscussVideoId() {
        return discussVideoId;
    }

    public void setDiscussVideoId(String discussVideoId) {
        this.discussVideoId = discussVideoId;
    }

    public String getVideoSpeId() {
        return videoSpeId;
    }

    public void setVideoSpeId(String videoSpeId) {
        this.videoSpeId = videoSpeId;
    }
}
