package com.tr.xwy.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's answers to HomeRequest, SignRequest and MiscRequest, and the version check:
 * banners, notices, video search, the home activity, rankings, feedback, invitations, share points
 * and paying for an activity.
 */
final class HomeActions extends Actions {

    private static final int SHARE_POINTS = 10;

    @Override
    void register() {
        open("/banner/getBannerInfo", c -> s.all("banners", "type", c.str("type", "1")));
        open("/news/getNewsListInfo", c -> newest(s.rows("news"), "nCreateTime"));
        open("/video/selectVideo", this::search);
        open("/activity/homeActivityInfo", c -> s.db.getJSONObject("homeActivity"));
        on("/video/selectVideoTypeAndSpecific", c -> o("videoInfo", chapters(c, s.get("courses", "cId", c.str("videoId")))));
        on("/sign/getSignRankings", this::rank);
        on("/infofeed/saveInfoFeed", c -> {
            if (c.str("info", "").trim().isEmpty()) throw new Fail(10005, "请输入反馈内容");
            s.table("feedback").add(o("uId", c.uid(), "info", c.str("info"), "createTime", s.now()));
            return null;
        });
        open("/video/selectHotVideoFind", c -> map(s.table("hotSearches").toJavaList(String.class), w -> o("videoName", w)));
        on("/video/selectMyVideoFind", c -> map(strings(c.me, "searches"), w -> o("videoName", w)));
        on("/inv/myInv", this::invite);
        on("/inv/courseInv", this::invite);
        on("/inv/bzcInv", this::invite);
        on("/activity/getActivityPurPayInfo", c -> pay(c, "activity", c.str("id")));
        on("/inv/insertShareIntegral", this::sharePoints);
        open("/sys/getVersionCode", c -> {
            c.plain = true;
            JSONObject v = s.db.getJSONObject("version");
            return o("sVal", v.getString("sVal"), "content",
                    o("content", v.getString("content"), "fileAddress", v.getString("fileAddress")).toJSONString());
        });
    }

    /** Courses whose name, text or videos match; a signed-in user's words go to the recent searches. */
    private Object search(Call c) {
        String word = c.str("videoName", "").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject k : s.rows("courses")) {
            boolean match = k.getString("cName").contains(word) || k.getString("cContent").contains(word);
            for (JSONObject v : videos(k)) match |= (v.getString("vFinalName") + v.getString("vFinalContent")).contains(word);
            if (match) found.add(course(k));
        }
        if (c.me != null && !word.isEmpty()) {
            JSONArray searches = c.me.getJSONArray("searches");
            searches.remove(word);
            searches.add(0, word);
            while (searches.size() > 10) searches.remove(10);
        }
        return page(found, c);
    }

    private Object invite(Call c) {
        JSONObject share = s.db.getJSONObject("invite").clone();
        share.put("localHref", share.getString("localHref") + "?uid=" + c.uid());
        return o("sVal", share.toJSONString());
    }

    /** Points for a share, once a day. */
    private Object sharePoints(Call c) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        String today = day.format(new Date(s.now()));
        for (JSONObject p : s.all("pointSources", "uId", c.uid())) {
            if ("分享奖励".equals(p.getString("type")) && today.equals(day.format(new Date(p.getLongValue("createTime"))))) {
                c.msg = "今天的分享积分已领取";
                return null;
            }
        }
        c.me.put("integral", c.me.getIntValue("integral") + SHARE_POINTS);
        s.table("pointSources").add(o("uId", c.uid(), "type", "分享奖励", "integralVal", "+" + SHARE_POINTS, "createTime", s.now()));
        return null;
    }
}
