/*
 * Keeps the Easemob chat client's login in step with the app user's sign-in state and turns
 * incoming chat messages into notifications. Every trigger, whether user login or logout
 * callbacks, Easemob connect or disconnect, or a checker repeating every 5 seconds, goes through
 * onUserStateChanged. That method logs in when the user is signed but the client is not both
 * logged in and connected, and logs out when the user is not signed. Login and logout run on one
 * HandlerThread and block it until the SDK callback arrives. onInit must run first, since it
 * creates the handler they post to.
 */
package com.alnelin.library.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserLoginStateChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.CommonUtils;
import com.alnelin.common.utils.Tuple;
import com.alnelin.jsonparser.log.Log;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.chat.ChatFragment2;
import com.prilavio.e.chat.bean.ChatMsg;
import com.prilavio.e.util.EChatMessageUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * EaseMob 环信 SDK 链接器
 */
public class EasemobConnector implements UserManager.InitHook, UserLoginStateChangedListener, EMConnectionListener, EMMessageListener {

    /**
     * 日志标记
     */
    private static final String TAG = "EasemobConnector";
    /**
     * Started in the constructor; its looper backs mWorkHandler, so login, logout and the checker
     * all run on this single thread.
     */
    private HandlerThread ht = new HandlerThread(TAG);

    /**
     * 环信 SDK 链接检查点 PingPong 时间间隔 单位 毫秒
     */
    private final long connectionPingPongInterval = 1000 * 5;

    /**
     * Null until onInit; login, logout and the checker all post here, so they depend on onInit
     * having run.
     */
    private Handler mWorkHandler = null;

    /**
     * 登陆任务
     */
    private Runnable mLoginRunnable = null;

    /**
     * 注销任务
     */
    private Runnable mLogoutRunnable = null;

    /**
     * 连接检查
     */
    private Runnable mConnectionChecker = new Runnable() {
        @Override
        public void run() {
            ALog.i(TAG, "Easemob connection checker ping pong " + getProcessName());
            onUserStateChanged(UserManager.getInstance());
            // Reschedules itself, so after onInit the check repeats every 5000 ms for as long as
            // the worker thread runs.
            mWorkHandler.postDelayed(this, connectionPingPongInterval);
        }
    };

    /**
     * 获取当前进程的 名称
     *
     * @return 进程名称
     */
    private String getProcessName() {
        return CommonUtils.getProcessName(CommonApplication.getInstance());
    }

    public EasemobConnector() {
        ht.start();
    }

    private void login(final String acct, final String pwd) {
        // Skips while a login is in flight; mLoggin is cleared only in the runnable's finally
        // block.
        if (mLoggin.get()) {
            return;
        }

        if (mLoginRunnable != null) {
            return;
        }

        // 账号密码的完整性的判定
        if (TextUtils.isEmpty(acct) || TextUtils.isEmpty(pwd)) {
            // onUserStateChanged, the only caller, catches and logs this, so missing credentials
            // end the attempt without breaking the checker.
            throw new NullPointerException("Easemob account or password is null.");
        }

        // 是否已经登陆了
        if (EMClient.getInstance().isConnected() && EMClient.getInstance().isLoggedInBefore()) {
            // Returns without setting the flag, so a later call can still go ahead if the
            // connection drops.
            return;
        }

        // Set before posting, so triggers that arrive while the runnable is still queued are also
        // turned away.
        mLoggin.set(true);

        mLoginRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // 等待登陆完成
                    final AtomicBoolean state = new AtomicBoolean(false);
                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                    // The SDK reports the result asynchronously; the latch makes the worker thread
                    // wait for either callback, so the next queued task, such as the checker, runs
                    // only after this login ends.
                    EMClient.getInstance().login(acct, pwd, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            state.compareAndSet(false, true);
                            Log.i(TAG, "Easemob login success " + getProcessName());
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onError(int i, String s) {
                            state.compareAndSet(false, true);
                            Log.i(TAG, String.format("Easemob user %s login failure ,Reason %s", acct, s));
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });

                    try {
                        // An interrupt ends the wait early and is ignored; the finally block still
                        // resets the state.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                    }
                } catch (Throwable e) {
                    // 登陆过程中的异常被忽略,下一次检查时会重新尝试
                } finally {
                    // Reset on success and failure alike, so a later check can try again if the
                    // client is still not logged in.
                    mLoggin.set(false);
                    mLoginRunnable = null;
                }
            }
        };

        mWorkHandler.post(mLoginRunnable);
    }

    private final AtomicBoolean mLoggin = new AtomicBoolean(false);

    /**
     * 注销
     */
    private void logout() {
        // A logout still waiting in the queue is cancelled and replaced, so repeated triggers
        // leave at most one queued; a logout already running is not affected.
        if (mLogoutRunnable != null) {
            mWorkHandler.removeCallbacks(mLogoutRunnable);
        }

        mLogoutRunnable = new Runnable() {
            @Override
            public void run() {
                final AtomicBoolean state = new AtomicBoolean(false);
                final CountDownLatch countDownLatch = new CountDownLatch(1);

                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        state.compareAndSet(false, true);
                        // 注销以后重新加载会话
                        try {
                            // Any failure while reloading is ignored so that the latch is still
                            // counted down and the worker thread is released.
                            EMClient.getInstance().chatManager().loadAllConversations();
                        } catch (Exception e) {
                        }

                        Log.i(TAG, "Easemob Logout success.");
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(int i, String s) {
                        state.compareAndSet(false, true);
                        Log.i(TAG, "Easemob Logout fail. Reason " + s);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                }

                // Cleared only after the callback; a logout() call made while this runs cannot
                // remove it and posts another logout.
                mLogoutRunnable = null;
            }
        };

        mWorkHandler.post(mLogoutRunnable);
    }


    @Override
    public void onInit(UserManager userManager) {
        if (mWorkHandler == null) {
            // getLooper waits until the started thread has prepared its looper; a handler already
            // created is reused.
            mWorkHandler = new Handler(ht.getLooper());
        }
        // 启动 链接检查点 PingPong 循环
        mWorkHandler.postDelayed(mConnectionChecker, connectionPingPongInterval);

        // Runs one check at once instead of waiting 5 seconds for the first tick.
        onUserStateChanged(userManager);

        UserManager.getInstance().addUserStateChangedListener(EasemobConnector.this, false);
        EMClient.getInstance().addConnectionListener(EasemobConnector.this);
        EMClient.getInstance().chatManager().addMessageListener(EasemobConnector.this);
    }

    /**
     * 当用户改变的时候,会地调用方法,这里处理一下,环信的登陆,与注销可能需要的动作
     *
     * @param userManager 用户管理者
     */
    private void onUserStateChanged(UserManager userManager) {
        try {
            // Login is tried only when the current user is a SimpleUser; any other user type
            // leaves the client unchanged.
            if (userManager.isSigned()) {
                if (!EMClient.getInstance().isLoggedInBefore() || !EMClient.getInstance().isConnected()) {
                    if (userManager.getCurrentUser() instanceof SimpleUser) {
                        SimpleUser user = (SimpleUser) userManager.getCurrentUser();
                        login(user.getHxName(), user.getHxPwd());
                    }
                }
            } else {
                // Only isLoggedInBefore decides logout, so a signed-out user triggers logout even
                // while the client is disconnected.
                if (EMClient.getInstance().isLoggedInBefore()) {
                    logout();
                }
            }
        } catch (Exception e) {
            // Exceptions, including the one login throws for empty credentials, stop here;
            // otherwise a throw in the checker would skip its postDelayed and end the loop.
            ALog.e(TAG, e);
        }
    }

    @Override
    public boolean onUserLoginFailure(IUser currentUser, Tuple<Integer, String> reasonAndCode) {
        onUserStateChanged(UserManager.getInstance());
        return false;
    }

    @Override
    public void onUserLoginSuccessful(IUser currentUser) {
        onUserStateChanged(UserManager.getInstance());
    }

    @Override
    public void onUserLogoutSuccessful(IUser previousUser) {
        onUserStateChanged(UserManager.getInstance());
    }

    @Override
    public void onUserLogoutFailure(IUser previousUser, Tuple<Integer, String> reasonAndCode) {
        onUserStateChanged(UserManager.getInstance());
    }

    @Override
    public void onConnected() {
        onUserStateChanged(UserManager.getInstance());
    }

    @Override
    public void onDisconnected(int errorCode) {
        ALog.i(TAG, "Ease mob disconnected " + getProcessName());
        onUserStateChanged(UserManager.getInstance());
    }

    /**
     * Each message received posts the new-message notification, titled with the sender's name.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            EChatMessageUtil.sendNotification(CommonApplication.getInstance(), new ChatMsg(null, ChatFragment2.parseSenderName(message), message), false);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
