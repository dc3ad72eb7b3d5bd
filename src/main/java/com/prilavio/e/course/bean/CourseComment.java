/*
 * Holds one course comment as parsed from JSON, with its replies turned into CourseCommentReply
 * objects through the @JSONArray annotation. The comment's identity is its discussId, and the
 * reply list is the only field with a setter.
 */
package com.prilavio.e.course.bean;

import com.alnelin.common.utils.Identity;
import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

/**
 * A comment on a course with its replies. A reply's disId names the comment it answers.
 */
public class CourseComment implements Identity {
    /**
     * This comment's own id, also returned as its unique id.
     */
    private String discussId;
    private String disId;
    private String courseId;
    private String uName;
    private String headImgAddress;
    private String content;
    /**
     * 1 for a top-level comment.
     */
    private int isRoot;
    private long createTime;
    /**
     * Each element of the reply array is parsed as a CourseCommentReply.
     */
    @JSONArray(object = CourseCommentReply.class)
    private List<CourseCommentReply> reply;

    public String getDiscussId() {
        return discussId;
    }

    public String getDisId() {
        return disId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getUName() {
        return uName;
    }

    public String getHeadImgAddress() {
        return headImgAddress;
    }

    public String getContent() {
        return content;
    }

    public int getIsRoot() {
        return isRoot;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<CourseCommentReply> getReply() {
        return reply;
    }

    public void setReply(List<CourseCommentReply> reply) {
        this.reply = reply;
    }

    /**
     * Two comments with the same discussId count as the same item.
     */
    @Override
    public String getUniqueID() {
        return discussId;
    }

    /**
     * A reply under a course comment.
     */
    public static class CourseCommentReply {
        private String disId;
        private String uName;
        private String content;

        public String getDisId() {
            return disId;
        }

        public String getUName() {
            return uName;
        }

        public String getContent() {
            return content;
        }
    }
}
