package com.prilavio.e.story.bean;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

/**
 * A story's details: whether the user has bought it, and its comments.
 */
public class StoryDetails {
    /**
     * 1 when the user has bought the story.
     */
    private int ispu;
    /**
     * The annotation names the element class the parser builds for each entry of pl, which the
     * generic list type alone does not give.
     */
    @JSONArray(object = StoryComment.class)
    private List<StoryComment> pl;

    /**
     * Compare with 1; the field holds 1 when the user has bought the story.
     */
    public int getIspu() {
        return ispu;
    }

    public List<StoryComment> getPl() {
        return pl;
    }

    /**
     * A comment on a story.
     */
    public static class StoryComment {
        /**
         * Has a setter but no getter; nothing here reads the id back.
         */
        private String id;
        private String content;
        private String realName;
        private String headImg;

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
