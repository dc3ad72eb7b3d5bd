package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Hyphenate conversation: the messages sent and received in it on this device,
 * oldest first. A received message is unread until the conversation is marked as read.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final List<EMMessage> mMessages = new ArrayList<>();
    private int mUnreadMsgCount;

    EMConversation() {
    }

    synchronized void addMessage(EMMessage message) {
        if (!mMessages.contains(message)) {
            mMessages.add(message);
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                mUnreadMsgCount++;
            }
        }
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    /**
     * @return the newest message, or null
     */
    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    /**
     * Pages backwards through the messages.
     *
     * @param startMsgId the messages returned are older than this one; null starts after the newest
     * @param pageSize   the most messages returned
     * @return up to pageSize messages, oldest first; none when startMsgId is unknown
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        // Pages through the in-memory list only; the SDK reads these pages from its local
        // database.
        int end = mMessages.size();
        if (startMsgId != null) {
            end = 0;
            for (int i = 0; i < mMessages.size(); i++) {
                if (mMessages.get(i).getMsgId().equals(startMsgId)) {
                    end = i;
                }
            }
        }
        return new ArrayList<>(mMessages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized int getUnreadMsgCount() {
        return mUnreadMsgCount;
    }

    public synchronized void markAllMessagesAsRead() {
        mUnreadMsgCount = 0;
    }
}
