/*
 * Holds a chat message from the Hyphenate SDK together with the sender's avatar URL and nickname
 * for display. Value equality and hashing cover all three fields, and each of them may be null.
 */
package com.prilavio.e.chat.bean;

import com.hyphenate.chat.EMMessage;

public class ChatMsg {
    private String avatarUrl;
    private String nickName;
    private EMMessage mEMMessage;

    public ChatMsg() {}

    public ChatMsg(String avatarUrl, String nickName, EMMessage mEMMessage) {
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.mEMMessage = mEMMessage;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public EMMessage getEMMessage() {
        return mEMMessage;
    }

    public void setEMMessage(EMMessage mEMMessage) {
        this.mEMMessage = mEMMessage;
    }

    @Override
    public String toString() {
        return "ChatMsg{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", mEMMessage=" + mEMMessage +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMsg chatMsg = (ChatMsg) o;

        // Compares both nullable strings without a NullPointerException: two nulls count as equal,
        // while one null against a value does not.
        if (avatarUrl != null ? !avatarUrl.equals(chatMsg.avatarUrl) : chatMsg.avatarUrl != null)
            return false;
        if (nickName != null ? !nickName.equals(chatMsg.nickName) : chatMsg.nickName != null)
            return false;
        // Message equality here depends on EMMessage.equals, so two distinct EMMessage objects
        // with the same content match only if that class defines it that way.
        return mEMMessage != null ? mEMMessage.equals(chatMsg.mEMMessage) : chatMsg.mEMMessage == null;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so a ChatMsg with all three fields null hashes to 0; each later
        // field is added after multiplying the running result by 31.
        int result = avatarUrl != null ? avatarUrl.hashCode() : 0;
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (mEMMessage != null ? mEMMessage.hashCode() : 0);
        return result;
    }
}
