package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a Hyphenate message. A message is made on this device to be sent, from the
 * signed-in user to a user or group id ({@link EMChatManager#sendMessage} delivers it), or is a
 * text received from another user ({@link EMChatManager#receiveMessage} hands it over).
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final String mMsgId = UUID.randomUUID().toString();
    private final long mMsgTime = System.currentTimeMillis();
    private final String mFrom;
    private final Direct mDirect;
    private final Type mType;
    private final EMMessageBody mBody;
    private final String mTo;
    private final Map<String, String> mAttributes = new ConcurrentHashMap<>();
    private volatile ChatType mChatType = ChatType.Chat;
    private volatile Status mStatus = Status.CREATE;
    private volatile EMCallBack mCallback;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this(type, body, EMClient.getInstance().getCurrentUser(), to, Direct.SEND);
    }

    private EMMessage(Type type, EMMessageBody body, String from, String to, Direct direct) {
        mType = type;
        mBody = body;
        mFrom = from;
        mTo = to;
        mDirect = direct;
    }

    /**
     * A text from another user to this device's user or to a group of his.
     */
    public static EMMessage createTxtReceiveMessage(String content, String from, String to) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), from, to, Direct.RECEIVE);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * @param length the length of the recording in seconds
     */
    public static EMMessage createVoiceSendMessage(String filePath, int length, String to) {
        return new EMMessage(Type.VOICE, new EMVoiceMessageBody(filePath, length), to);
    }

    /**
     * The image stays on this device as it is, original or not.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(filePath), to);
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public Type getType() {
        return mType;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public String getFrom() {
        return mFrom;
    }

    /**
     * Package-private here, though the SDK's getTo is public.
     */
    String getTo() {
        return mTo;
    }

    public Direct direct() {
        return mDirect;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public Status status() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    /**
     * Sending finishes at once: 100 when sent, else 0.
     */
    public int progress() {
        return mStatus == Status.SUCCESS ? 100 : 0;
    }

    /**
     * Whether the receiver has read the message; nobody else is here to read it.
     */
    public boolean isAcked() {
        return false;
    }

    /**
     * Whether a received voice message was played; no voice message is received here.
     */
    public boolean isListened() {
        return false;
    }

    public void setAttribute(String name, String value) {
        if (value == null) {
            mAttributes.remove(name);
        } else {
            mAttributes.put(name, value);
        }
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = mAttributes.get(name);
        return value != null ? value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        mCallback = callback;
    }

    EMCallBack getCallback() {
        return mCallback;
    }
}
