/*
 * Registers request paths with handlers that read and change the JSON tables of the shared store
 * s, and report errors by throwing Fail with a code and a message. Paths given to open include
 * ones that run with no signed-in user; myInfo, for one, checks c.me for null. Handlers given to
 * on read c.me directly. Login, registration and the WeChat paths start a session through s.login,
 * put it in c.cookie and answer JSON text. Friendship is stored on both users as fid and remark
 * entries, and a non-empty remark replaces the real name in nicknames. redeem spends points by
 * adding a redemption and a negative points entry.
 */
package com.tr.xwy.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The stand-in server's answers to AccountRequest (and Lander's login): accounts and sessions,
 * profile, friends, groups' details, points and the points shop, appointments, joining classes and
 * groups.
 */
final class AccountActions extends Actions {

    @Override
    void register() {
        open("/user/login", this::login);
        open("/user/myInfo", this::myInfo);
        open("/user/register", this::register);
        open("/phone/getVerificationCode", this::verificationCode);
        open("/usercontroller/getphonecodeapp.do", c -> {
            if (!c.str("code", "").equals(s.db.getJSONObject("codes").getString(c.str("phone")))) {
                throw new Fail(10004, "验证码错误");
            }
            return o("phonecode", c.str("code"));
        });
        open("/user/userWX", this::wxVerify);
        open("/user/userWXRegister", this::wxRegister);
        open("/user/userWXLogin", c -> {
            JSONObject u = s.one("users", "wxid", c.str("wxid"));
            if (u == null || c.str("wxid", "").isEmpty()) throw loginFailure(10003, "没有账号");
            return session(c, u, "登录成功");
        });
        open("/user/forgetPwd", c -> {
            JSONObject u = s.account(c.str("userName"));
            if (u == null) throw new Fail(20008, "该账号不存在");
            u.put("pwd", c.str("pwd"));
            return null;
        });
        on("/user/changeInformation", c -> {
            if (!c.str("realName", "").isEmpty()) c.me.put("realName", c.str("realName"));
            c.me.put("sex", c.num("sex", c.me.getIntValue("sex")));
            c.me.put("age", c.num("age", c.me.getIntValue("age")));
            return null;
        });
        on("/user/changePwd", c -> {
            if (!c.me.getString("pwd").equalsIgnoreCase(c.str("prevPwd", ""))) throw new Fail(10003, "原密码错误");
            c.me.put("pwd", c.str("pwd"));
            return null;
        });
        on("/user/changeHeadPortrait", c -> {
            if (c.str("multipartFile") == null) throw new Fail(10005, "请选择头像");
            c.me.put("headImgAddress", c.str("multipartFile"));
            return c.str("multipartFile");
        });
        on("/user/changePhone", c -> {
            JSONObject other = s.one("users", "iphone", c.str("phone"));
            if (other != null && other != c.me) throw new Fail(10006, "该手机号已被绑定");
            c.me.put("iphone", c.str("phone"));
            if (!c.str("password", "").isEmpty()) c.me.put("pwd", c.str("password"));
            return null;
        });
        on("/dis/getDiscussContent", c -> {
            JSONObject g = s.get("groups", "id", c.str("id"));
            return o("id", g.getString("id"), "name", g.getString("name"), "description", g.getString("description"),
                    "imgAddress", g.getString("imgAddress"), "classId", g.getString("classId"),
                    "isMaster", g.getString("masterId").equals(c.uid()) ? 1 : 0,
                    "user", map(strings(g, "members"), id -> o("uId", id, "realName", realName(id), "headImgAddress", avatar(id))));
        });
        on("/chat/updateGroup.action", c -> {
            JSONObject g = s.get("groups", "id", c.str("id"));
            if (!g.getString("masterId").equals(c.uid())) throw new Fail(20012, "只有群主可以修改");
            if (!c.str("name", "").isEmpty()) g.put("name", c.str("name"));
            if (!c.str("notice", "").isEmpty()) g.put("description", c.str("notice"));
            if (!c.str("groupHead", "").isEmpty()) g.put("imgAddress", c.str("groupHead"));
            return null;
        });
        on("/chat/friendList.action", c -> {
            String keyword = c.str("keyword", "");
            List<JSONObject> friends = new ArrayList<>();
            for (Object f : c.me.getJSONArray("friends")) {
                String fid = ((JSONObject) f).getString("fid");
                JSONObject friend = o("fid", fid, "nickname", nickname(c, fid), "avatar", avatar(fid));
                if (friend.getString("nickname").contains(keyword)) friends.add(friend);
            }
            return o("list", friends);
        });
        on("/chat/getUserInfo.action", c -> easemobUser(c, s.get("users", "uId", c.str("fid"))));
        on("/chat/getUserListByPhone.action", c -> {
            JSONObject u = s.one("users", "iphone", c.str("phone"));
            if (u == null || c.str("phone", "").isEmpty()) throw new Fail(20008, "没有找到该用户");
            return easemobUser(c, u);
        });
        on("/usercontroller/getUserQrcode.action", c -> o("head", c.me.getString("headImgAddress"),
                "qrcode", Store.BASE + "files/qr/" + c.uid() + ".png", "nickname", c.me.getString("realName")));
        on("/chat/addFriend.action", c -> {
            JSONObject other = s.get("users", "uId", c.str("fid"));
            if (other == c.me) throw new Fail(10007, "不能添加自己为好友");
            befriend(c.me, other);
            befriend(other, c.me);
            return null;
        });
        on("/chat/updateUsername.action", c -> {
            friend(c, c.str("fid")).put("remark", c.str("username", ""));
            return null;
        });
        on("/appController/selectOrderList.action", c -> o("list", s.all("appointments", "uid", c.uid())));
        on("/dis/disReport", c -> {
            s.table("reports").add(o("uId", c.uid(), "disId", c.str("disId"), "content", c.str("content"), "createTime", s.now()));
            return null;
        });
        on("/user/getIntegral", c -> o("integralcount", c.me.getLongValue("integral")));
        on("/commodity/findCommodityTypeList", c -> s.table("shopTypes"));
        on("/commodity/findCommodityList", c -> {
            List<JSONObject> items = c.str("id", "").isEmpty() ? s.rows("shopItems") : s.all("shopItems", "typeId", c.str("id"));
            return page(items, c);
        });
        on("/commodity/insertCommodityUser", this::redeem);
        on("/commodity/commodityUserList", c -> newest(s.all("redemptions", "uId", c.uid()), "createTime"));
        on("/class/saveClassUser", c -> {
            JSONObject k = s.one("classes", "code", c.str("code"));
            if (k == null) throw new Fail(20008, "班级码不存在");
            if (c.teacher() || classOf(c.me) != null) throw new Fail(20013, "您已加入班级");
            k.getJSONArray("students").add(c.uid());
            return null;
        });
        on("/dis/jrUserDiscuss", c -> {
            JSONObject g = s.one("groups", "id", c.str("code"));
            if (g == null) throw new Fail(20008, "学习圈不存在");
            if (!strings(g, "members").contains(c.uid())) g.getJSONArray("members").add(c.uid());
            return null;
        });
        on("/integral/selectAllPage", c -> page(newest(s.all("pointSources", "uId", c.uid()), "createTime"), c));
    }

    /** A login failure: the app reads the message from {@code JSON(data).msg}. */
    private static Fail loginFailure(int code, String msg) {
        return new Fail(code, msg, o("msg", msg).toJSONString());
    }

    /** Opens a session (the JSESSIONID cookie) and answers the login data as JSON text. */
    private String session(Call c, JSONObject u, String msg) {
        c.cookie = s.login(u);
        c.msg = msg;
        return o("msg", msg, "headImg", u.getString("headImgAddress"), "type", u.getString("type"),
                "hxname", u.getString("hxname"), "token", c.cookie).toJSONString();
    }

    private Object login(Call c) {
        JSONObject u = s.account(c.str("username"));
        if (u == null || !u.getString("pwd").equalsIgnoreCase(c.str("pwd", ""))) {
            throw loginFailure(10003, "账号或密码错误");
        }
        if (c.str("type") != null && !c.str("type").equals(u.getString("type"))) {
            throw loginFailure(10003, u.getIntValue("type") == 1
                    ? "该账号是教师账号，请选择教师端" : "该账号是学生账号，请选择学生端");
        }
        return session(c, u, "登录成功");
    }

    /** Without a valid token the user is empty, which the app takes as signed out. */
    private Object myInfo(Call c) {
        if (c.me == null) return o("coursePurchase", 0, "testCount", 0, "user", new JSONObject(), "classInfo", new JSONObject());
        JSONObject u = c.me;
        JSONObject k = classOf(u);
        int courses = 0;
        for (JSONObject p : s.all("purchases", "uId", c.uid())) {
            if ("course".equals(p.getString("kind"))) courses++;
        }
        return o("coursePurchase", courses, "testCount", s.all("recentTests", "uId", c.uid()).size(),
                "user", o("uId", c.uid(), "realName", u.getString("realName"), "uName", u.getString("uName"),
                        "headImgAddress", u.getString("headImgAddress"), "type", u.getIntValue("type"),
                        "iphone", u.getString("iphone"), "sex", u.getIntValue("sex"), "age", u.getIntValue("age")),
                "classInfo", k == null ? new JSONObject() : o("cId", k.getString("cId"), "cName", k.getString("cName")));
    }

    private JSONObject newUser(String name, String phone, String pwd) {
        String id = s.nextId("users", "uId");
        JSONObject u = o("uId", id, "uName", name, "pwd", pwd, "type", 0, "realName", name,
                "headImgAddress", Store.BASE + "files/img/avatar" + id + ".png", "iphone", phone, "sex", 1, "age", 0,
                "hxname", "u" + id, "wxid", "", "integral", 0, "friends", new JSONArray(), "collects", new JSONArray(),
                "searches", new JSONArray(), "read", new JSONArray(), "watch", new JSONObject());
        s.table("users").add(u);
        return u;
    }

    private Object register(Call c) {
        String name = c.str("username", "");
        if (name.isEmpty() || c.str("pwd", "").isEmpty()) throw new Fail(10005, "请输入账号和密码");
        if (s.account(name) != null) throw new Fail(10008, "该账号已注册");
        // The app counts a registered user as signed in: the new account gets a session.
        c.cookie = s.login(newUser(name, name.matches("1\\d{10}") ? name : "", c.str("pwd")));
        return null;
    }

    /** Makes a code and hands it back: the app checks it itself. */
    private Object verificationCode(Call c) {
        String phone = c.str("phone", "");
        if (!phone.matches("1\\d{10}")) throw new Fail(10009, "手机号格式不正确");
        String code = String.valueOf(100000 + ThreadLocalRandom.current().nextInt(900000));
        s.db.getJSONObject("codes").put(phone, code);
        return o("code", code, "phoneCode", code);
    }

    /** Signs in the user of a WeChat id, or binds it to the account of the phone, or says "没有账号". */
    private Object wxVerify(Call c) {
        String wxid = c.str("wxid", "");
        JSONObject u = wxid.isEmpty() ? null : s.one("users", "wxid", wxid);
        if (u != null) return session(c, u, "登录成功");
        u = c.str("phone", "").isEmpty() ? null : s.one("users", "iphone", c.str("phone"));
        if (u == null) {
            c.msg = "没有账号";
            return o("msg", c.msg).toJSONString();
        }
        u.put("wxid", wxid);
        return session(c, u, "绑定完毕");
    }

    private Object wxRegister(Call c) {
        String phone = c.str("phone", "");
        if (!phone.matches("1\\d{10}")) throw new Fail(10009, "手机号格式不正确");
        if (s.one("users", "iphone", phone) != null) throw new Fail(10006, "该手机号已被绑定");
        JSONObject u = newUser(phone, phone, c.str("pwd"));
        u.put("wxid", c.str("wxid", ""));
        if (!c.str("headerImg", "").isEmpty()) u.put("headImgAddress", c.str("headerImg"));
        return session(c, u, "注册成功");
    }

    private JSONObject friend(Call c, String fid) {
        for (Object f : c.me.getJSONArray("friends")) {
            if (((JSONObject) f).getString("fid").equals(fid)) return (JSONObject) f;
        }
        throw new Fail(20008, "对方不是您的好友");
    }

    private String nickname(Call c, String fid) {
        for (Object f : c.me.getJSONArray("friends")) {
            JSONObject friend = (JSONObject) f;
            if (friend.getString("fid").equals(fid) && !friend.getString("remark").isEmpty()) return friend.getString("remark");
        }
        return realName(fid);
    }

    private static void befriend(JSONObject u, JSONObject other) {
        for (Object f : u.getJSONArray("friends")) {
            if (((JSONObject) f).getString("fid").equals(other.getString("uId"))) return;
        }
        u.getJSONArray("friends").add(o("fid", other.getString("uId"), "remark", ""));
    }

    /** A user as a friend sees him: "username" is the remark set by /chat/updateUsername.action, else the account. */
    private JSONObject easemobUser(Call c, JSONObject u) {
        boolean friend = false;
        String username = u.getString("uName");
        for (Object f : c.me.getJSONArray("friends")) {
            JSONObject mine = (JSONObject) f;
            if (!mine.getString("fid").equals(u.getString("uId"))) continue;
            friend = true;
            if (!mine.getString("remark").isEmpty()) username = mine.getString("remark");
        }
        return o("uid", u.getIntValue("uId"), "headimg", u.getString("headImgAddress"), "phone", u.getString("iphone"),
                "nickname", nickname(c, u.getString("uId")), "username", username, "isFriend", friend);
    }

    /** Spends points on a shop item: a redemption record and a negative points entry. */
    private Object redeem(Call c) {
        JSONObject item = s.get("shopItems", "id", c.str("id"));
        int cost = item.getIntValue("integral");
        if (c.me.getIntValue("integral") < cost) throw new Fail(20014, "积分不足");
        c.me.put("integral", c.me.getIntValue("integral") - cost);
        String now = String.valueOf(s.now());
        s.table("redemptions").add(o("uId", c.uid(), "name", item.getString("name"), "img", item.getString("img"),
                "code", "EX" + now.substring(now.length() - 8), "createTime", now, "isExchange", "0"));
        s.table("pointSources").add(o("uId", c.uid(), "type", "兑换" + item.getString("name"), "integralVal", "-" + cost,
                "createTime", s.now()));
        return null;
    }
}
