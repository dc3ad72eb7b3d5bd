package com.tr.xwy.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's answers to DiscusRequest: the class circle (posts, images, likes, replies,
 * class management) and the study groups.
 */
final class DiscusActions extends Actions {

    @Override
    void register() {
        on("/class/classInfoList", c -> map(classesOf(c.me), k -> o("cId", k.getString("cId"), "cUId", k.getString("cUId"),
                "cName", k.getString("cName"), "cCount", strings(k, "students").size(), "cImgAddress", k.getString("cImgAddress"),
                "code", k.getString("code"), "isNotDyn", k.getIntValue("isNotDyn") == 1)));
        on("/class/findUserToClass", c -> map(classesOf(c.me), k -> o("cId", k.getString("cId"), "cUId", k.getString("cUId"),
                "cName", k.getString("cName"), "cCount", strings(k, "students").size(), "isNotDyn", k.getIntValue("isNotDyn"))));
        on("/class/classInfoById", c -> {
            JSONObject k = myClass(c, c.str("cId"));
            List<JSONObject> posts = new ArrayList<>();
            for (JSONObject d : newest(s.all("dynamics", "cId", k.getString("cId")), "createTime")) {
                boolean mine = d.getString("uId").equals(c.uid());
                if (d.getIntValue("isprivate") == 0 || mine || c.teacher()) posts.add(post(c, d));
            }
            return o("classDynamicList", posts, "isNotDyn", k.getIntValue("isNotDyn"), "cChatroomid", k.getString("cChatroomid"),
                    "cChatroomName", k.getString("cChatroomName"), "cName", k.getString("cName"));
        });
        on("/class/releaseDynUploadImg", c -> c.list("files"));
        on("/upload/upload_imgs", c -> {
            if (c.str("file") == null) throw new Fail(10005, "请选择图片");
            return c.str("file");
        });
        on("/class/releaseDyn", c -> {
            JSONObject k = myClass(c, c.str("cId"));
            if (!c.teacher() && k.getIntValue("isNotDyn") == 1) throw new Fail(20019, "老师已禁止学生发布动态");
            s.table("dynamics").add(o("dId", s.nextId("dynamics", "dId"), "cId", k.getString("cId"), "uId", c.uid(),
                    "content", c.str("content", ""), "city", c.str("city", ""), "isprivate", c.num("isprivate", 0),
                    "isCity", c.num("isCity", 0), "createTime", s.now(), "imgs", new JSONArray(new ArrayList<>(c.list("imgAddress"))),
                    "ups", new JSONArray(), "replies", new JSONArray()));
            return null;
        });
        on("/class/notStudentDyn", c -> {
            JSONObject k = taughtClass(c, c.str("cId"));
            k.put("isNotDyn", 1 - k.getIntValue("isNotDyn"));
            return k.getIntValue("isNotDyn");
        });
        on("/class/studentManageList", c -> map(strings(myClass(c, c.str("cId")), "students"), id -> o(
                "uId", id, "id", id, "realName", realName(id), "imgHeaderAddress", avatar(id))));
        on("/class/studentManageDel", c -> {
            if (!c.teacher()) throw new Fail(20012, "只有班级老师可以操作");
            for (JSONObject k : classesOf(c.me)) k.getJSONArray("students").removeAll(c.list("sId"));
            return null;
        });
        on("/class/upDyn", c -> {
            JSONObject d = s.get("dynamics", "dId", c.str("cDId"));
            myClass(c, d.getString("cId"));
            JSONArray ups = d.getJSONArray("ups");
            boolean liked = !ups.remove(c.uid());
            if (liked) ups.add(c.uid());
            return o("msg", liked ? "upDynSuccess" : "cancelUpDynSuccess", "count", ups.size());
        });
        on("/class/discussionAreaReply", c -> {
            JSONObject d = s.get("dynamics", "dId", c.str("cDID"));
            myClass(c, d.getString("cId"));
            JSONObject r = o("rId", d.getString("dId") + "-" + (d.getJSONArray("replies").size() + 1), "rUId", c.uid(),
                    "rReplyUId", c.str("replyUid", d.getString("uId")), "content", c.str("content", ""), "isroot", c.bool("isroot") ? 1 : 0);
            d.getJSONArray("replies").add(r);
            return reply(d, r);
        });
        on("/class/delDyn", c -> {
            JSONObject d = s.get("dynamics", "dId", c.str("dId"));
            JSONObject k = myClass(c, d.getString("cId"));
            if (!d.getString("uId").equals(c.uid()) && !k.getString("cUId").equals(c.uid())) {
                throw new Fail(20012, "只能删除自己的动态");
            }
            s.table("dynamics").remove(d);
            return null;
        });
        on("/dis/getDiscussList", c -> {
            List<JSONObject> groups = new ArrayList<>();
            for (JSONObject g : s.rows("groups")) {
                if (strings(g, "members").contains(c.uid())) groups.add(o("id", g.getString("id"), "name", g.getString("name"),
                        "imgAddress", g.getString("imgAddress"), "description", g.getString("description"),
                        "classId", g.getString("classId")));
            }
            return groups;
        });
        on("/dis/createDiscuss", c -> {
            JSONObject k = taughtClass(c, c.str("cId"));
            if (c.str("disName", "").trim().isEmpty()) throw new Fail(10005, "请输入学习圈名称");
            JSONArray members = new JSONArray();
            members.add(c.uid());
            members.addAll(strings(k, "students"));
            String id = s.nextId("groups", "id");
            s.table("groups").add(o("id", id, "name", c.str("disName"), "description", c.str("description", ""),
                    "imgAddress", c.str("imgAddress", Store.BASE + "files/img/group" + id + ".png"), "classId", k.getString("cId"),
                    "masterId", c.uid(), "members", members));
            return id;
        });
        on("/dis/invitationUserDiscuss", c -> {
            JSONArray members = masterOf(c).getJSONArray("members");
            for (String id : c.list("uId")) {
                if (s.user(id) != null && !members.contains(id)) members.add(id);
            }
            return null;
        });
        on("/dis/delUserDiscuss", c -> {
            List<String> gone = c.list("uIds");
            gone.remove(c.uid());
            masterOf(c).getJSONArray("members").removeAll(gone);
            return null;
        });
    }

    private JSONObject masterOf(Call c) {
        JSONObject g = s.get("groups", "id", c.str("disId"));
        if (!g.getString("masterId").equals(c.uid())) throw new Fail(20012, "只有群主可以管理成员");
        return g;
    }

    private JSONObject post(Call c, JSONObject d) {
        String dId = d.getString("dId");
        JSONObject u = s.user(d.getString("uId"));
        List<String> ups = strings(d, "ups");
        List<String> names = new ArrayList<>();
        for (String id : ups) names.add(realName(id));
        List<String> imgs = strings(d, "imgs");
        JSONArray images = new JSONArray();
        for (int i = 0; i < imgs.size(); i++) images.add(o("iId", dId + "-" + (i + 1), "cDId", dId, "imgAddress", imgs.get(i)));
        return o("dId", dId, "cId", d.getString("cId"), "uId", d.getString("uId"), "content", d.getString("content"),
                "city", d.getString("city"), "isprivate", d.getIntValue("isprivate"), "isCity", d.getIntValue("isCity"),
                "createTime", d.getLongValue("createTime"),
                "user", o("uId", u.getString("uId"), "uName", u.getString("uName"), "realName", u.getString("realName"),
                        "type", u.getIntValue("type"), "headImgAddress", u.getString("headImgAddress"),
                        "headImgAddressMin", u.getString("headImgAddress")),
                "upMap", o("isUp", ups.contains(c.uid()) ? 1 : 0, "uName", String.join(",", names), "count", ups.size()),
                "classDynImgList", images,
                "classReplyList", map(d.getJSONArray("replies").toJavaList(JSONObject.class), r -> reply(d, r)));
    }

    private JSONObject reply(JSONObject d, JSONObject r) {
        return o("rId", r.getString("rId"), "cDId", d.getString("dId"), "rUId", r.getString("rUId"),
                "rUName", realName(r.getString("rUId")),
                "rReplyUId", r.getString("rReplyUId"), "replyUName", realName(r.getString("rReplyUId")),
                "content", r.getString("content"), "isroot", r.getIntValue("isroot"));
    }
}
