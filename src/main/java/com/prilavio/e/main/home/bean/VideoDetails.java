package com.prilavio.e.main.home.bean;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

/**
 * A course's video catalogue: its chapters and their videos.
 */
public class VideoDetails {
    /**
     * The annotation names the element class for the JSON parser, which a plain List cannot carry
     * past type erasure.
     */
    @JSONArray(object = VideoInfoEntity.class)
    private List<VideoInfoEntity> videoInfo;

    public List<VideoInfoEntity> getVideoInfo() {
        return videoInfo;
    }

    /**
     * One chapter.
     */
    public static class VideoInfoEntity {
        private String videoId;
        private String vName;
        /**
         * Same rule one level down: each chapter's videos are built as VideoSpecificListEntity.
         */
        @JSONArray(object = VideoSpecificListEntity.class)
        private List<VideoSpecificListEntity> videoSpecificList;

        public String getVideoId() {
            return videoId;
        }

        public String getVName() {
            return vName;
        }

        public List<VideoSpecificListEntity> getVideoSpecificList() {
            return videoSpecificList;
        }

        /**
         * One video of a chapter; the list only groups it under its chapter.
         */
        public static class VideoSpecificListEntity {
        }
    }
}
