/*
 * Holds one comment on a video, together with its list of replies, and identifies itself through
 * Identity by discussVideoId. The JSON annotations map the key disVideoId onto discussVideoId and
 * parse reply as a list of CourseCommentReply. The other fields carry no annotation, and the
 * accessors only read or assign.
 */
package com.prilavio.e.course.bean;

import com.alnelin.common.utils.Identity;
import com.alnelin.jsonparser.annotations.JSON;
import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

/**
 * 视频评论相关的数据实体类
 */
public class VideoComment implements Identity {
    /**
     * The key disVideoId fills this field. Its value is also what getUniqueID returns, so it is
     * the comment's identity, not disId.
     */
    @JSON("disVideoId")
    private String discussVideoId; // 视频评论ID
    private String disId;          // 评论ID
    private String headImgAddress; // 用户头像
    private String comment;        // 评论内容
    private String uName;          // 用户姓名
    private String videoSpeId;     // 视频专辑ID
    /**
     * Stored as a raw long. No unit or time zone is applied here.
     */
    private long createTime;       // 创建时间
    private int isRoot;
    /**
     * Parsed as a list of CourseCommentReply. It stays null when unset, and setReply keeps the
     * caller's list reference rather than copying it.
     */
    @JSONArray(object = CourseCommentReply.class)
    private List<CourseCommentReply> reply;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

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

    public String getHeadImgAddress() {
        return headImgAddress;
    }

    public void setHeadImgAddress(String headImgAddress) {
        this.headImgAddress = headImgAddress;
    }

    public List<CourseCommentReply> getReply() {
        return reply;
    }

    public void setReply(List<CourseCommentReply> reply) {
        this.reply = reply;
    }

    /**
     * Returns discussVideoId rather than disId. Two comments with the same discussVideoId
     * therefore report the same id, and the method returns null when that field is unset.
     */
    @Override
    public String getUniqueID() {
        return discussVideoId;
    }
}
