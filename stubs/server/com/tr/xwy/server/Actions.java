package com.tr.xwy.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * The stand-in server's actions for one request class of the app, with the helpers the areas share.
 * A subclass adds its paths in {@link #register()}.
 */
abstract class Actions {

    interface Action {
        /** @return the envelope's data; a refusal throws {@link Fail} */
        Object run(Call c);
    }

    Store s;
    private Map<String, Action> routes;
    private Set<String> open;

    final void attach(Store store, Map<String, Action> routes, Set<String> open) {
        this.s = store;
        this.routes = routes;
        this.open = open;
        register();
    }

    abstract void register();

    /** An action for a signed-in user: without a valid token it answers 300. */
    void on(String path, Action action) {
        routes.put(path, action);
    }

    /** A public action: the user is known when the token is valid. */
    void open(String path, Action action) {
        routes.put(path, action);
        open.add(path);
    }

    static JSONObject o(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    static <T> JSONArray map(List<T> rows, Function<T, Object> f) {
        JSONArray out = new JSONArray();
        for (T row : rows) out.add(f.apply(row));
        return out;
    }

    /** Sorts newest first by a time key. */
    static List<JSONObject> newest(List<JSONObject> rows, String key) {
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue(key)).reversed());
        return rows;
    }

    /** One page of rows, from {@code page} (1-based) and {@code limit} or {@code rows}. */
    static <T> List<T> page(List<T> rows, Call c) {
        int size = c.num("limit", c.num("rows", 20));
        int from = Math.max(0, (c.num("page", 1) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> strings(JSONObject row, String key) {
        JSONArray list = row.getJSONArray(key);
        if (list == null) row.put(key, list = new JSONArray());
        return list.toJavaList(String.class);
    }

    /** Whether the task was set for the class (a task names its classes as "1|2"). */
    static boolean setFor(JSONObject task, String cId) {
        return ("|" + task.getString("classId") + "|").contains("|" + cId + "|");
    }

    /** The students of the class who finished the task. */
    static List<String> done(JSONObject task, JSONObject k) {
        List<String> out = strings(task, "done");
        out.retainAll(strings(k, "students"));
        return out;
    }

    String realName(String uId) {
        JSONObject u = s.user(uId);
        return u == null ? "" : u.getString("realName");
    }

    String avatar(String uId) {
        JSONObject u = s.user(uId);
        return u == null ? "" : u.getString("headImgAddress");
    }

    /** A teacher's classes, or the class a student is in. */
    List<JSONObject> classesOf(JSONObject user) {
        if (user.getIntValue("type") == 1) return s.all("classes", "cUId", user.getString("uId"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : s.rows("classes")) {
            if (strings(k, "students").contains(user.getString("uId"))) out.add(k);
        }
        return out;
    }

    JSONObject classOf(JSONObject user) {
        List<JSONObject> classes = classesOf(user);
        return classes.isEmpty() ? null : classes.get(0);
    }

    /** The class of that id when the user teaches it or is in it. */
    JSONObject myClass(Call c, String cId) {
        for (JSONObject k : classesOf(c.me)) {
            if (k.getString("cId").equals(cId)) return k;
        }
        throw new Fail(20011, "您不是该班级的成员");
    }

    /** The class of that id when the user teaches it. */
    JSONObject taughtClass(Call c, String cId) {
        JSONObject k = s.get("classes", "cId", cId);
        if (!k.getString("cUId").equals(c.uid())) throw new Fail(20012, "只有班级老师可以操作");
        return k;
    }

    int purchases(String kind, JSONObject item, String idKey) {
        int n = 0;
        for (JSONObject p : s.all("purchases", "kind", kind)) {
            if (p.getString("id").equals(item.getString(idKey))) n++;
        }
        return n;
    }

    /** A course in one shape for every course bean of the app. */
    JSONObject course(JSONObject k) {
        int bought = k.getIntValue("purCount") + purchases("course", k, "cId");
        JSONObject type = s.one("courseTypes", "cId", k.getString("cTypeId"));
        return o("cId", k.getString("cId"), "cTypeId", k.getString("cTypeId"), "cName", k.getString("cName"),
                "cImgAddress", Store.BASE + "files/img/course" + k.getString("cId") + ".png",
                "cContent", k.getString("cContent"), "cPrice", k.getIntValue("cPrice"),
                "cDiscount", k.getDoubleValue("cDiscount"), "cStatus", k.getIntValue("cStatus"),
                "isNominate", k.getIntValue("isNominate"), "disCount", comments("course", k.getString("cId"), "").size(),
                "count", bought, "purCount", bought, "kclx", type == null ? "" : type.getString("kclx"),
                "cCreateTime", k.getLongValue("cCreateTime"));
    }

    /** The comments on a course, video or story (parent "") or the replies to one, newest first. */
    List<JSONObject> comments(String kind, String target, String parent) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : s.all("comments", "kind", kind)) {
            if (m.getString("target").equals(target) && m.getString("parent").equals(parent)) out.add(m);
        }
        return newest(out, "createTime");
    }

    JSONObject comment(Call c, String kind, String target, String parent, String content) {
        JSONObject m = o("id", s.nextId("comments", "id"), "kind", kind, "target", target, "uId", c.uid(),
                "content", content, "createTime", s.now(), "parent", parent == null ? "" : parent);
        s.table("comments").add(m);
        return m;
    }

    /** The course, chapter and video of a video id. */
    JSONObject[] video(String vFinalId) {
        for (JSONObject k : s.rows("courses")) {
            for (Object ch : k.getJSONArray("chapters")) {
                for (Object v : ((JSONObject) ch).getJSONArray("items")) {
                    if (((JSONObject) v).getString("vFinalId").equals(vFinalId)) {
                        return new JSONObject[]{k, (JSONObject) ch, (JSONObject) v};
                    }
                }
            }
        }
        throw new Fail(20008, "视频不存在");
    }

    List<JSONObject> videos(JSONObject course) {
        List<JSONObject> out = new ArrayList<>();
        for (Object ch : course.getJSONArray("chapters")) {
            for (Object v : ((JSONObject) ch).getJSONArray("items")) out.add((JSONObject) v);
        }
        return out;
    }

    boolean bought(Call c, JSONObject course) {
        return c.me != null && s.bought(c.uid(), "course", course.getString("cId"));
    }

    /** Free videos, free courses and bought courses may be watched. */
    boolean canWatch(Call c, JSONObject course, JSONObject video) {
        return video.getIntValue("vFree") == 1 || course.getIntValue("cPrice") == 0 || bought(c, course);
    }

    /** A course's chapters with their videos; a locked video's address is left out. */
    JSONArray chapters(Call c, JSONObject course) {
        return map(course.getJSONArray("chapters").toJavaList(JSONObject.class), ch -> o(
                "vTypeId", ch.getString("videoId"), "videoId", ch.getString("videoId"), "vName", ch.getString("vName"),
                "vStatus", 1, "videoSpecificList", map(ch.getJSONArray("items").toJavaList(JSONObject.class), v -> o(
                        "vFinalId", v.getString("vFinalId"), "videoTypeId", ch.getString("videoId"),
                        "vFinalName", v.getString("vFinalName"),
                        "vFinalAddress", canWatch(c, course, v) ? Store.BASE + "files/video/clip.mp4" : "",
                        "vFinalContent", v.getString("vFinalContent"), "vFinalCount", v.getIntValue("vFinalCount"),
                        "vFree", v.getIntValue("vFree"), "vStatus", 1))));
    }

    /** Opens an order for a course, story or activity that is neither free nor bought yet. */
    Object pay(Call c, String kind, String id) {
        JSONObject item = s.item(kind, id);
        if (Store.price(kind, item) == 0) throw new Fail(20016, "免费内容无需购买");
        if (s.bought(c.uid(), kind, id)) throw new Fail(20017, "您已购买");
        return s.order(c.uid(), kind, id, Store.price(kind, item), c.str("payType", "0"));
    }

    /** The students' overall ranking by correct rate, as RankDetail, with the user's place. */
    JSONObject rank(Call c) {
        List<JSONObject> ranked = new ArrayList<>();
        for (JSONObject u : s.rows("users")) {
            if (u.getJSONObject("stats") != null) ranked.add(u);
        }
        return rank(c, ranked);
    }

    /** Results (each a uId with its stats) ranked by correct rate, as RankDetail, with the user's place and rate. */
    JSONObject rank(Call c, List<JSONObject> ranked) {
        ranked.sort(Comparator.comparingDouble(this::correctRate).reversed());
        JSONArray datas = new JSONArray();
        int pm = 0;
        double rate = 0;
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject r = ranked.get(i);
            JSONObject u = s.user(r.getString("uId"));
            if (u.getString("uId").equals(c.uid())) {
                pm = i + 1;
                rate = correctRate(r);
            }
            datas.add(o("allcount", r.getJSONObject("stats").getIntValue("allCount"),
                    "correctRate", String.format(Locale.US, "%.2f", correctRate(r)), "headImgAddress", u.getString("headImgAddress"),
                    "pm", i + 1, "realName", u.getString("realName"), "user_id", u.getString("uId")));
        }
        return o("pm", pm, "correctRate", rate, "datas", datas);
    }

    double correctRate(JSONObject user) {
        JSONObject st = user.getJSONObject("stats");
        int all = st == null ? 0 : st.getIntValue("allCount");
        return all == 0 ? 0 : (all - st.getIntValue("errorCount")) / (double) all;
    }
}
