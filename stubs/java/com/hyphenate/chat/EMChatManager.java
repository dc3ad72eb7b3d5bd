package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat manager. Conversations live in memory, one per id and type.
 * A message sent is added to the conversation of its receiver, marked as sent, answered through
 * its status callback and reported to the message listeners as delivered. There is no chat server:
 * a message from elsewhere arrives only when a test hands it to {@link #receiveMessage}.
 */
public class EMChatManager {
    /**
     * Error code of a message sent while nobody is signed in.
     */
    private static final int ERROR_USER_NOT_LOGIN = 201;

    private final ConcurrentHashMap<String, EMConversation> mConversations = new ConcurrentHashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void sendMessage(EMMessage message) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (message.getCallback() != null) {
                message.getCallback().onError(ERROR_USER_NOT_LOGIN, "User is not logged in");
            }
            return;
        }
        EMConversation.EMConversationType type = EMConversation.EMConversationType.valueOf(message.getChatType().name());
        getConversation(message.getTo(), type, true).addMessage(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getCallback() != null) {
            message.getCallback().onSuccess();
        }
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : mListeners) {
            // The SDK reports delivery when the receiver acknowledges it, not as soon as the
            // message is sent.
            listener.onMessageDelivered(messages);
        }
    }

    /**
     * The chat server's part: the message from another user arrives in the conversation with its
     * sender (with its group for a group message) and the message listeners receive it.
     */
    public void receiveMessage(EMMessage message) {
        String id = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
        getConversation(id, EMConversation.EMConversationType.valueOf(message.getChatType().name()), true).addMessage(message);
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : mListeners) {
            listener.onMessageReceived(messages);
        }
    }

    /**
     * Nobody else takes part, so there is no one to tell.
     */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
    }

    /**
     * @return the conversation with this id, of any type, or null
     */
    public EMConversation getConversation(String id) {
        for (EMConversation.EMConversationType type : EMConversation.EMConversationType.values()) {
            EMConversation conversation = getConversation(id, type);
            if (conversation != null) {
                return conversation;
            }
        }
        return null;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String key = type + "/" + id;
        return createIfNotExists ? mConversations.computeIfAbsent(key, k -> new EMConversation()) : mConversations.get(key);
    }

    /**
     * @return the conversations, keyed by type and id
     */
    public Map<String, EMConversation> getAllConversations() {
        // Keys here are the type, a slash and the id, while the SDK keys this map by conversation
        // id alone.
        return Collections.unmodifiableMap(mConversations);
    }

    /**
     * The conversations are kept in memory only, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        mListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    void clear() {
        mConversations.clear();
    }
}
