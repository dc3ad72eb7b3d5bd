package com.tr.xwy.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in server's answers to BookRequest (the /books/* paths and /subject/subjectUpdateLock):
 * the books by group, a book's details and homework types, its tasks, unlocking a task, its content
 * and "read to the end"; and each book's package (book.json, page images, audio) served as files.
 */
final class BookActions extends Actions {

    @Override
    void register() {
        on("/books/getBooksUserInfo", c -> map(s.rows("bookGroups"), g -> o("id", g.getString("id"), "type", g.getString("type"),
                "datas", map(s.all("books", "categoryId", g.getString("id")), b -> book(c, b)))));
        on("/books/getBooksAndTasktype", c -> {
            JSONObject b = s.get("books", "bId", c.str("bId", "bookId", "id"));
            JSONObject info = book(c, b);
            info.put("isRead", info.getBooleanValue("isRead") ? 1 : 0);
            List<String> types = new ArrayList<>();
            for (JSONObject t : s.all("tasks", "tBookId", b.getString("bId"))) types.add(t.getString("type"));
            List<JSONObject> taskInfo = new ArrayList<>();
            for (JSONObject type : s.rows("taskTypes")) {
                if (types.contains(type.getString("id"))) taskInfo.add(type);
            }
            return o("booksInfo", info, "taskInfo", taskInfo);
        });
        on("/books/getBooksAndTaskInfoyById", this::tasks);
        on("/subject/subjectUpdateLock", c -> {
            JSONObject t = s.get("tasks", "tId", c.str("tId"));
            taughtClass(c, c.str("classId", t.getString("classId")).split("\\|")[0]);
            t.put("tIsLock", 1);
            return t.getString("tId");
        });
        on("/books/getBooksCountent", c -> {
            JSONObject b = s.get("books", "bId", c.str("bId", "bookId", "id"));
            if (b.getIntValue("bFree") == 0 && !s.bought(c.uid(), "book", b.getString("bId"))) {
                throw new Fail(20018, "购买后才能学习");
            }
            return description(b.getString("bId")).getJSONArray("data");
        });
        on("/books/readEnd", c -> {
            String bId = s.get("books", "bId", c.str("bId", "bookId", "id")).getString("bId");
            if (!strings(c.me, "read").contains(bId)) c.me.getJSONArray("read").add(bId);
            return null;
        });
    }

    private JSONObject book(Call c, JSONObject b) {
        String bId = b.getString("bId");
        JSONObject group = s.one("bookGroups", "id", b.getString("categoryId"));
        return o("bId", bId, "bName", b.getString("bName"), "bContent", b.getString("bContent"),
                "bImgAddress", Store.BASE + "files/book/" + bId + "/cover.png", "bPrice", b.getIntValue("bPrice"),
                "bPageSum", b.getJSONArray("pages").size(), "bStatus", b.getIntValue("bStatus"), "bType", b.getIntValue("bType"),
                "isRead", strings(c.me, "read").contains(bId), "resourcesAddress", Store.BASE + "files/book/" + bId + "/book.json",
                "bFree", b.getIntValue("bFree"), "bVersion", b.getString("bVersion"), "categoryId", b.getString("categoryId"),
                "category", group == null ? "" : group.getString("type"));
    }

    /** A book's homework for a class (the user's own class when none is given), of one type if given. */
    private Object tasks(Call c) {
        JSONObject b = s.get("books", "bId", c.str("bId", "bookId", "id"));
        String cId = c.str("cId", c.str("classId"));
        if (cId == null || cId.isEmpty()) {
            JSONObject k = classOf(c.me);
            cId = k == null ? "" : k.getString("cId");
        }
        String type = c.str("type", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : newest(s.all("tasks", "tBookId", b.getString("bId")), "tCreateTime")) {
            if (!setFor(t, cId) || !(type.isEmpty() || type.equals(t.getString("type")))) continue;
            JSONObject k = s.get("classes", "cId", cId);
            List<String> done = done(t, k);
            String teacher = t.getString("tTeacherId");
            out.add(o("tId", t.getString("tId"), "tBookId", b.getString("bId"), "tTitle", t.getString("tTitle"),
                    "tContent", t.getString("tContent"), "classId", t.getString("classId"),
                    "questionBankId", t.getString("questionBankId"),
                    "tTeacherId", teacher, "tNowOverCount", done.size(), "tShouldCount", strings(k, "students").size(),
                    "tCreateTime", t.getString("tCreateTime"), "isComplete", strings(t, "done").contains(c.uid()) ? 1 : 0,
                    "tBookCatalog", b.getString("bName"), "user", o("uId", teacher, "realName", realName(teacher)),
                    "tIsLock", t.getIntValue("tIsLock"), "type", t.getString("type")));
        }
        return out;
    }

    /**
     * A book's book.json: its pages, each with its image and one region per sentence (corners as
     * fractions of the page) with that sentence's audio.
     */
    JSONObject description(String bId) {
        JSONObject b = s.get("books", "bId", bId);
        String dir = Store.BASE + "files/book/" + bId + "/";
        JSONArray pages = new JSONArray();
        JSONArray texts = b.getJSONArray("pages");
        for (int i = 0; i < texts.size(); i++) {
            String pageId = bId + "-" + (i + 1);
            JSONArray lines = texts.getJSONArray(i);
            JSONArray regions = new JSONArray();
            for (int j = 0; j < lines.size(); j++) {
                float top = 0.1f + 0.8f * j / lines.size();
                float bottom = 0.1f + 0.8f * (j + 1) / lines.size() - 0.02f;
                regions.add(o("coordinateId", pageId + "-" + (j + 1), "pageId", pageId, "sort", j + 1, "content", lines.getString(j),
                        "upperLeft", xy(0.1f, top), "upperRight", xy(0.9f, top),
                        "lowerLeft", xy(0.1f, bottom), "lowerRight", xy(0.9f, bottom),
                        "audioFileAddress", dir + "a" + (i + 1) + "-" + (j + 1) + ".wav"));
            }
            pages.add(o("pageId", pageId, "bookId", bId, "textImgAddress", dir + "p" + (i + 1) + ".png", "pageCount", i + 1,
                    "pageUnit", b.getString("bName"), "bookCoordinates", regions));
        }
        return o("bId", bId, "bVersion", b.getString("bVersion"), "data", pages);
    }

    private static String xy(float x, float y) {
        return String.format(Locale.US, "%.2f,%.2f", x, y);
    }
}
