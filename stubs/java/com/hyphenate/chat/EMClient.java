package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat client. There is no chat server: a login always succeeds and
 * keeps the user signed in (and "connected") until logout; both answer at once through their
 * callbacks. Messages stay on this device (see {@link EMChatManager}).
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private volatile String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The options are ignored here, unlike the SDK, whose init configures the client from them.
     */
    public void init(Context context, EMOptions options) {
        PathUtil.getInstance().initDirs(context);
    }

    public void setDebugMode(boolean debugMode) {
        EMLog.debugMode = debugMode;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public void login(String userName, String password, EMCallBack callback) {
        mCurrentUser = userName;
        callback.onSuccess();
        for (EMConnectionListener listener : mConnectionListeners) {
            listener.onConnected();
        }
    }

    /**
     * Signs out; the conversations of the user who leaves are dropped.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        mChatManager.clear();
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public boolean isConnected() {
        return mCurrentUser != null;
    }

    /**
     * @return the signed-in user name, or null
     */
    public String getCurrentUser() {
        return mCurrentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.add(listener);
    }
}
