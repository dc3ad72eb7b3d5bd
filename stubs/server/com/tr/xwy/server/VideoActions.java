package com.tr.xwy.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's answers to VideoRequest: a video's details for the player, its ratings and
 * its comments.
 */
final class VideoActions extends Actions {

    /** The placeholder clip's length in seconds. */
    private static final int CLIP_SECONDS = 1;

    @Override
    void register() {
        on("/video/selectSpecificById", this::videoInfo);
        on("/dis/savePayPraise", c -> {
            String id = video(c.str("videoSpeId"))[2].getString("vFinalId");
            JSONObject rating = null;
            for (JSONObject r : s.all("ratings", "videoSpeId", id)) {
                if (r.getString("uId").equals(c.uid())) rating = r;
            }
            if (rating == null) s.table("ratings").add(rating = o("uId", c.uid(), "videoSpeId", id, "videoId", c.str("videoId")));
            rating.put("praise", c.num("praise", 5));
            return null;
        });
        on("/video/selectSpecificReplyById", c -> map(comments("video", c.str("vFinalId"), ""), this::comment));
        on("/dis/saveDiscussVideo", c -> {
            String id = video(c.str("videoSpeId"))[2].getString("vFinalId");
            String parent = c.bool("isRoot") ? "" : s.get("comments", "id", c.str("disId")).getString("id");
            return comment(comment(c, "video", id, parent, c.str("content", "")));
        });
    }

    /** A video for the player, when it may be watched; the user's place in the course moves to it. */
    private Object videoInfo(Call c) {
        JSONObject[] v = video(c.str("vFinalId"));
        JSONObject k = v[0];
        if (!canWatch(c, k, v[2])) throw new Fail(20018, "购买课程后才能观看");
        String id = v[2].getString("vFinalId");
        c.me.getJSONObject("watch").put(k.getString("cId"), id);
        v[2].put("vFinalCount", v[2].getIntValue("vFinalCount") + 1);
        List<JSONObject> all = videos(k);
        int next = all.indexOf(v[2]) + 1;
        String teacher = k.getString("teacherId");
        return o("vFinalId", id, "cId", k.getString("cId"), "videoTypeId", v[1].getString("videoId"),
                "vFinalAddress", Store.BASE + "files/video/clip.mp4", "vFinalName", v[2].getString("vFinalName"),
                "vFinalTitle", v[2].getString("vFinalName"), "vFinalContent", v[2].getString("vFinalContent"),
                "nextId", next < all.size() ? all.get(next).getString("vFinalId") : "",
                "cImgAddress", course(k).getString("cImgAddress"), "videoCover", Store.BASE + "files/img/video" + id + ".png",
                "videoSize", StandInServer.clip().length, "videoTime", CLIP_SECONDS,
                "user", o("userName", realName(teacher), "imgAddress", avatar(teacher)));
    }

    /** A comment as VideoComment, or a reply as CourseCommentReply. */
    private JSONObject comment(JSONObject m) {
        String id = m.getString("id");
        String uId = m.getString("uId");
        if (!m.getString("parent").isEmpty()) {
            return o("discussVideoId", id, "disId", m.getString("parent"), "isRoot", 0, "uName", realName(uId),
                    "comment", m.getString("content"), "videoSpeId", m.getString("target"));
        }
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject r : comments("video", m.getString("target"), id)) replies.add(comment(r));
        return o("disVideoId", id, "disId", id, "headImgAddress", avatar(uId), "comment", m.getString("content"),
                "uName", realName(uId), "videoSpeId", m.getString("target"), "createTime", m.getLongValue("createTime"),
                "isRoot", 1, "reply", replies);
    }
}
