package com.tr.xwy.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's answers to SubjectRequest: after-school tasks and their progress, test
 * statistics and lists, wrong-question groups, recent tests and rankings.
 */
final class SubjectActions extends Actions {

    private static final int HOME_TASKS = 4;

    @Override
    void register() {
        on("/subject/getTaskToSubjectGroup", this::tasks);
        on("/subject/getSubjectCountInFo", c -> {
            JSONObject st = c.me.getJSONObject("stats");
            int pm = rank(c).getIntValue("pm");
            return o("correctRate", correctRate(c.me), "allCount", st == null ? 0 : st.getIntValue("allCount"),
                    "errorCount", st == null ? 0 : st.getIntValue("errorCount"), "ranking", pm == 0 ? "-1" : String.valueOf(pm));
        });
        on("/subject/subjectTaskInfoList", c -> {
            JSONObject k = taughtClass(c, c.str("cId"));
            return map(classTasks(k.getString("cId")), t -> {
                int done = done(t, k).size();
                return o("tId", t.getString("tId"), "tTitle", t.getString("tTitle"), "tContent", t.getString("tContent"),
                        "overCount", String.valueOf(done), "notOverCount", strings(k, "students").size() - done);
            });
        });
        on("/subject/subjectTaskInfoUserList", c -> {
            JSONObject k = taughtClass(c, c.str("cId"));
            List<String> done = done(s.get("tasks", "tId", c.str("tId")), k);
            List<JSONObject> over = new ArrayList<>();
            List<JSONObject> notOver = new ArrayList<>();
            for (String id : strings(k, "students")) {
                (done.contains(id) ? over : notOver).add(o("realName", realName(id), "uId", id, "id", id,
                        "imgHeaderAddress", avatar(id)));
            }
            return o("overInfo", over, "notOverInfo", notOver);
        });
        on("/subject/getTestToSubjectList", c -> o("formal", s.all("tests", "type", 1), "simulation", s.all("tests", "type", 2)));
        on("/subject/getErrorGroup", c -> wrongGroups(c.str("type", ""), c.uid()));
        on("/subject/getErrorGroupByCId", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (String id : strings(taughtClass(c, c.str("cId")), "students")) out.addAll(wrongGroups(c.str("type", ""), id));
            return out;
        });
        on("/subject/getErrorSubjectByCId", c -> {
            List<String> students = strings(taughtClass(c, c.str("cId")), "students");
            JSONObject g = s.one("wrongGroups", "sourceID", c.str("sourceId"));
            return g != null && students.contains(g.getString("uId")) ? questions(c.str("sourceId"), c.str("type")) : new ArrayList<>();
        });
        on("/subject/getSubjectCountInFoContent", this::rank);
        on("/subject/getSubjectRankListBySourceId", c -> rank(c, s.all("results", "sourceId", c.str("sourceId"))));
        on("/subject/prevTest", c -> page(newest(s.all("recentTests", "uId", c.uid()), "createTime"), c));
    }

    private List<JSONObject> classTasks(String cId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : s.rows("tasks")) {
            if (setFor(t, cId)) out.add(t);
        }
        return newest(out, "tCreateTime");
    }

    /** A student's tasks with the teacher who set them, or a teacher's own tasks. */
    private Object tasks(Call c) {
        JSONObject k = classOf(c.me);
        List<JSONObject> tasks = k == null ? new ArrayList<>() : classTasks(k.getString("cId"));
        if (c.teacher()) tasks = newest(s.all("tasks", "tTeacherId", c.uid()), "tCreateTime");
        if (c.num("isHome", 0) == 1) tasks = tasks.subList(0, Math.min(HOME_TASKS, tasks.size()));
        JSONObject author = k == null ? c.me : s.user(k.getString("cUId"));
        return o("user", o("realName", author.getString("realName"), "headImgAddressMin", author.getString("headImgAddress")),
                "taskList", map(tasks, t -> o("tId", t.getString("tId"), "tTitle", t.getString("tTitle"),
                        "tContent", t.getString("tContent"), "tCreateTime", t.getLongValue("tCreateTime"),
                        "tIsLock", t.getIntValue("tIsLock"), "isComplete", strings(t, "done").contains(c.uid()) ? 1 : 0,
                        "questionBankId", t.getString("questionBankId"), "tBookId", t.getString("tBookId"),
                        "type", t.getString("type"))));
    }

    private List<JSONObject> wrongGroups(String type, String uId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.all("wrongGroups", "uId", uId)) {
            if (!type.isEmpty() && !type.equals(g.getString("type"))) continue;
            g.put("count", questions(g.getString("sourceID"), g.getString("type")).size());
            out.add(g);
        }
        return newest(out, "createTime");
    }

    /** The wrong questions of a source, of its group's type. */
    private List<JSONObject> questions(String sourceId, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : s.all("wrongQuestions", "sourceId", sourceId)) {
            if (q.getString("type").equals(type)) out.add(q);
        }
        return out;
    }
}
