/*
 * Holds one chat contact's uid, avatar, phone, names and friend flag, and exposes them to display
 * code through Visualization as image, display name and string ID.
 */
package com.zalsara.roc.account.bean;

import android.text.TextUtils;

public class EasemobUser implements Visualization {
    private int uid;
    private String headimg;
    private String phone;
    private String nickname;
    private String username;
    private boolean isFriend;

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUid() {
        return uid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String getImg() {
        return getHeadimg();
    }

    @Override
    public String getName() {
        // Prefers username and falls back to nickname when username is null or empty, e.g.
        // username "" with nickname "Tom" gives "Tom"; if both are unset the result is null.
        return TextUtils.isEmpty(username) ? nickname : username;
    }

    @Override
    public String getId() {
        // A uid of 42 becomes "42"; an unset uid gives "0".
        return String.valueOf(uid);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
