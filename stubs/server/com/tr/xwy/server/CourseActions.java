package com.tr.xwy.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's answers to CourseRequest: course categories, courses and their catalogue,
 * course comments, collections, purchases, activities and stories.
 */
final class CourseActions extends Actions {

    @Override
    void register() {
        open("/course/getcourseifytype", c -> s.table("courseTypes"));
        open("/course/getCourseListByType", c -> {
            List<JSONObject> courses = c.str("type", "").isEmpty() ? s.rows("courses") : s.all("courses", "cTypeId", c.str("type"));
            return map(page(courses, c), this::course);
        });
        on("/course/getCourseByCourseId", c -> {
            JSONObject k = s.get("courses", "cId", c.str("courseId"));
            List<JSONObject> comments = comments("course", k.getString("cId"), "");
            return o("count", course(k).getIntValue("count"), "iscollect", strings(c.me, "collects").contains(k.getString("cId")) ? 1 : 0,
                    "course", course(k), "isPurchase", bought(c, k) ? 1 : 0, "praise", praise(k),
                    "discusss", map(comments.subList(0, Math.min(3, comments.size())), this::comment),
                    "watch", String.valueOf(watched(k)), "videoCount", videos(k).size(), "discusssCount", comments.size());
        });
        on("/course/getCourseCatalogByCourseId", this::catalogue);
        on("/dis/saveDiscuss", c -> {
            JSONObject k = s.get("courses", "cId", c.str("courseId"));
            String parent = c.bool("isRoot") ? "" : s.get("comments", "id", c.str("disId")).getString("id");
            return comment(comment(c, "course", k.getString("cId"), parent, c.str("content", "")));
        });
        on("/dis/getDiscuss", c -> map(page(comments("course", c.str("courseId"), ""), c), this::comment));
        on("/course/courseCollect", c -> {
            String cId = s.get("courses", "cId", c.str("courseId")).getString("cId");
            if (c.me.getJSONArray("collects").remove(cId)) return "取消收藏";
            c.me.getJSONArray("collects").add(cId);
            return "收藏成功";
        });
        on("/course/courseCollectList", c -> map(page(strings(c.me, "collects"), c), id -> {
            JSONObject k = course(s.get("courses", "cId", id));
            String last = c.me.getJSONObject("watch").getString(id);
            k.put("vFinalName", last == null ? "" : video(last)[2].getString("vFinalName"));
            return k;
        }));
        on("/user/delCollect", c -> {
            c.me.getJSONArray("collects").removeAll(c.list("id"));
            return null;
        });
        on("/pur/getCoursePurPaySuccesInfo", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : newest(s.all("purchases", "uId", c.uid()), "time")) {
                if (!"course".equals(p.getString("kind"))) continue;
                JSONObject k = s.get("courses", "cId", p.getString("id"));
                out.add(o("course", course(k), "pur", o("coursePurId", p.getString("flowNumber"), "coursePurName", k.getString("cName"),
                        "courseUserId", c.uid(), "coursePurPrice", p.getIntValue("price"), "coursePurTime", p.getString("time"),
                        "purCourseId", k.getString("cId"), "flowNumber", p.getString("flowNumber"),
                        "payMethod", p.getIntValue("payMethod"), "status", 1, "statusContent", "支付成功")));
            }
            return out;
        });
        on("/pur/getCoursePurPayInfo", c -> pay(c, "course", c.str("courseId")));
        open("/activity/findActivityListType", c -> map(s.all("activities", "type", c.str("type", "0")), a -> o(
                "activityId", a.getString("activityId"), "number", a.getIntValue("number") + purchases("activity", a, "activityId"),
                "activityImgAddress", a.getString("activityImgAddress"), "activityTitle", a.getString("activityTitle"),
                "subTitle", a.getString("subTitle"), "price", a.getIntValue("price"))));
        open("/story/stortList", c -> {
            List<JSONObject> stories = c.str("type", "").isEmpty() ? s.rows("stories") : s.all("stories", "gslx", c.str("type"));
            return map(page(stories, c), st -> story(c, st));
        });
        on("/story/stortByid", c -> {
            JSONObject st = s.get("stories", "id", c.str("id"));
            JSONObject out = story(c, st);
            out.put("pl", map(comments("story", st.getString("id"), ""), m -> o("id", m.getString("id"),
                    "content", m.getString("content"), "realName", realName(m.getString("uId")), "headImg", avatar(m.getString("uId")))));
            out.put("tw", st.getJSONArray("parts"));
            return out;
        });
        on("/story/savepl", c -> {
            JSONObject st = s.get("stories", "id", c.str("storid"));
            if (story(c, st).getIntValue("ispu") == 0 && !"0".equals(st.getString("price"))) {
                throw new Fail(20015, "购买后才能评论");
            }
            return comment(c, "story", st.getString("id"), "", c.str("content", "")).getString("id");
        });
        on("/story/getCoursePurPayInfo", c -> pay(c, "story", c.str("id")));
    }

    private int praise(JSONObject k) {
        int n = k.getIntValue("praise");
        for (JSONObject v : videos(k)) n += s.all("ratings", "videoSpeId", v.getString("vFinalId")).size();
        return n;
    }

    private int watched(JSONObject k) {
        int n = 0;
        for (JSONObject v : videos(k)) n += v.getIntValue("vFinalCount");
        return n;
    }

    private JSONObject comment(JSONObject m) {
        String id = m.getString("id");
        boolean root = m.getString("parent").isEmpty();
        return o("discussId", id, "disId", root ? id : m.getString("parent"), "courseId", m.getString("target"),
                "uName", realName(m.getString("uId")), "headImgAddress", avatar(m.getString("uId")),
                "content", m.getString("content"), "isRoot", root ? 1 : 0, "createTime", m.getLongValue("createTime"),
                "reply", root ? map(comments("course", m.getString("target"), id), this::comment) : new ArrayList<>());
    }

    private Object catalogue(Call c) {
        JSONObject k = s.get("courses", "cId", c.str("courseId"));
        List<JSONObject> nominate = new ArrayList<>();
        for (JSONObject other : s.all("courses", "isNominate", 1)) {
            if (other != k) nominate.add(course(other));
        }
        List<JSONObject> comments = comments("course", k.getString("cId"), "");
        String last = c.me.getJSONObject("watch").getString(k.getString("cId"));
        JSONObject[] v = video(last != null ? last : videos(k).get(0).getString("vFinalId"));
        return o("isPur", bought(c, k) ? 1 : 0, "coursePurchases", course(k).getIntValue("count"), "course", course(k),
                "praise", praise(k), "nominate", nominate, "videoInfo", chapters(c, k),
                "discusss", map(comments.subList(0, Math.min(3, comments.size())), this::comment),
                "prevVideoAddress", o("id", k.getString("cId"), "uId", c.uid(), "videoTypeId", v[1].getString("videoId"),
                        "watchVideoSpeId", v[2].getString("vFinalId")),
                "videoCount", videos(k).size());
    }

    private JSONObject story(Call c, JSONObject st) {
        boolean bought = c.me != null && s.bought(c.uid(), "story", st.getString("id"));
        return o("id", st.getString("id"), "title", st.getString("title"), "content", st.getString("content"),
                "img", st.getString("img"), "audio", st.getString("audio"), "video", st.getString("video"),
                "price", st.getString("price"), "gslx", st.getString("gslx"), "types", st.getString("types"),
                "createtime", st.getString("createtime"), "ispu", bought ? 1 : 0);
    }
}
