/*
 * Plain holder of a user's head image, QR code and nickname, filled through setters and read
 * through getters; unlike most beans here it is not Parcelable.
 */
package com.zalsara.roc.account.bean;

public class UserQrCodeInfo {

    /**
     * head		头像URL
     * qrcode	用户二维码
     * nickname 昵称
     */

    private String head;

    private String qrcode;

    private String nickname;

    public void setHead(String head) {
        this.head = head;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getNickname() {
        return nickname;
    }
}
