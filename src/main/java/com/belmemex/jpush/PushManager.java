/*
 * Wraps the JPush SDK behind a process-wide singleton that forwards push events to registered
 * listeners. MessageReceiver gets each SDK broadcast, makes sure the singleton is initialised, and
 * routes the broadcast by action to one of the private update methods. For a received notification
 * it first posts its own notification, whose tap passes through
 * NotificationOpenEventCallBackActivity and comes back as an opened action. Every update method
 * sorts the shared listener list by descending priority under the shared lock and calls the
 * listeners in turn until one returns false. init must run before resume, stop, isStopped or
 * getRegistrationIdSync, which otherwise throw IllegalStateException.
 */
package com.belmemex.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alnelin.common.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 推送管理类
 */
public class PushManager {

    /**
     * 数据监听器
     */
    public interface MessageListener {

        /**
         * Read on every dispatch; higher values are called earlier, and equal priorities keep
         * their registration order because Collections.sort is stable.
         */
        int getPriority();

        /**
         * 当注册SDK成功时调用
         *
         * @param id id
         */
        boolean onRegistrationId(String id);

        /**
         * As in the other dispatched callbacks, returning false stops this event from reaching the
         * lower-priority listeners; returning true passes it on.
         */
        boolean onMessage(String message, String extra);

        /**
         * Called only after the notification has been posted, with the id it was posted under.
         */
        boolean onNotify(int id, String extra);

        /**
         * Called when a tap on a posted notification comes back through
         * NotificationOpenEventCallBackActivity.
         */
        boolean onNotificationOpened(int id, String extra);

    }

    /**
     * 消息接收器
     */
    public static class MessageReceiver extends BroadcastReceiver {
        private static final String TAG = "MessageReceiver";
        /**
         * Base request code; each posted notification adds its own id, so with FLAG_UPDATE_CURRENT
         * every pending intent keeps its own extras.
         */
        private static final int REQUEST_CODE_OPEN_NOTIFICATION_CALLBACK_ACT = 391;

        /**
         * Actions other than the four handled are ignored. init runs first because the update
         * methods need it done to pass initCheck, and after the first call it returns at once.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            PushManager pm = PushManager.getInstance();
            pm.init(context);
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            ALog.e(TAG, "onReceivedMessage" + intent);
            // The SDK now has a registration ID, so it is re-read and listeners are notified.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
                pm.updateRegistrationId();
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                ALog.e(TAG, "MESSAGE " + message + " , EXTRA " + extra);
                // Argument order matters here: updateMessage takes the extra first, then the
                // message.
                pm.updateMessage(extra, message);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {

                Intent openIntent;
                PendingIntent pendingIntent;


                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);

                NotificationManager nManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
                // Clears anything already shown under this id, then the replacement is posted
                // under the same id, so only one entry remains.
                nManager.cancel(notificationId);


                Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification);

                //创建打开通知事件
                openIntent = new Intent(context, NotificationOpenEventCallBackActivity.class);
                // A notification launch has no calling activity, so the target activity needs a
                // new task.
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //设置了flag = FLAG_ACTIVITY_SINGLE_TOP， 如果要开启的Activity已位于栈顶， 就不会再初始化新的实例
                openIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                //参数传递
                openIntent.putExtras(bundle);
                // Example: notification id 7 gives request code 398.
                pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_OPEN_NOTIFICATION_CALLBACK_ACT + notificationId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The small icon depends on the API level: up to 21 it is icon_notification, above
                // that (for example API 23) it is jpush_notification_icon.
                Notification.Builder builder = new Notification.Builder(context).
                        // 设置通知标题
                                setContentTitle(title).
                        // 设置跳转Pending
                                setContentIntent(pendingIntent).
                        // 点击时自动取消
                                setAutoCancel(true).
                        // 通知内容
                                setContentText(content).setLargeIcon(largeIcon)
                        .setSmallIcon(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ? R.drawable.icon_notification : R.drawable.jpush_notification_icon);
                //显示通知
                nManager.notify(notificationId, builder.build());
                pm.updateNotification(notificationId, extra);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
                // Reached when NotificationOpenEventCallBackActivity rebroadcasts the extras of a
                // tapped notification.
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                pm.updateNotificationOpened(notificationId, extra);
            }

        }
    }


    /**
     * 简易消息监听器
     * <p>含有默认实现</p>
     */
    public static class SimpleMessageListener implements MessageListener {

        /**
         * Priority 0 and callbacks that all return true mean a subclass overriding nothing never
         * blocks the listeners after it.
         */
        @Override
        public int getPriority() {
            return 0;
        }

        @Override
        public boolean onRegistrationId(String id) {
            return true;
        }

        @Override
        public boolean onMessage(String message, String extra) {
            return true;
        }

        @Override
        public boolean onNotify(int notificationId, String extra) {
            return true;
        }

        @Override
        public boolean onNotificationOpened(int id, String extra) {
            return true;
        }
    }

    private static final String TAG = "PushManager";
    /**
     * Created lazily by getInstance.
     */
    private static PushManager mInstance;
    /**
     * Guards creation of the instance and every read or change of listeners; listener callbacks
     * run while it is held.
     */
    private static final Object lock = new Object();

    /**
     * Static, so it is shared by the whole process; entries are appended unsorted and sorted in
     * place before each dispatch.
     */
    private static final List<MessageListener> listeners = new ArrayList<MessageListener>();

    /**
     * Orders by descending priority: priorities 0, 10 and 5 sort to 10, 5, 0.
     */
    private static final Comparator<MessageListener> comparator = new Comparator<MessageListener>() {
        @Override
        public int compare(MessageListener o1, MessageListener o2) {
            int p1 = o1.getPriority();
            int p2 = o2.getPriority();
            if (p1 > p2) {
                return -1;
            } else if (p1 < p2) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Null is checked outside and again inside the lock, so later callers skip locking and a
     * thread that waited on the lock does not build a second instance.
     */
    public static PushManager getInstance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    synchronized (lock) {
                        mInstance = new PushManager();
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * Last ID read from the SDK: null until the first read, and an empty string is stored as is.
     */
    private String registrationId = null;
    /**
     * Set by the first init call; initCheck treats non-null as initialised.
     */
    private Context mContext;

    /**
     * Only the first call does anything. mContext must be set before updateRegistrationId, whose
     * initCheck would otherwise throw.
     */
    public void init(Context ctx) {
        if (mContext == null) {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(ctx.getApplicationContext());
            this.mContext = ctx;
            updateRegistrationId();
        }
    }

    /**
     * 恢复推送
     */
    public void resume() {
        initCheck();
        JPushInterface.resumePush(mContext);
        // Re-reads the ID so listeners get it if the resumed service now has one.
        updateRegistrationId();
    }

    /**
     * 更新 RegistrationId 并通知监听器
     */
    private void updateRegistrationId() {
        initCheck();
        // Stored even when empty; listeners are told only about a non-empty ID, but on every such
        // call, so they may see the same ID more than once.
        this.registrationId = JPushInterface.getRegistrationID(mContext);
        if (!TextUtils.isEmpty(registrationId)) {
            synchronized (lock) {
                Collections.sort(listeners, comparator);
                final int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    MessageListener listener = listeners.get(i);
                    // A null entry is skipped; a false return ends the loop, so lower-priority
                    // listeners miss the ID.
                    if (listener != null && !listener.onRegistrationId(registrationId)) {
                        break;
                    }
                }
            }
        }
    }

    private void initCheck() {
        if (mContext == null) {
            throw new IllegalStateException("Did you forgot call init method ?");
        }
    }

    /**
     * 注册消息监听器
     */
    public void registerMessageListener(MessageListener listener, boolean isDeliverWhenRegister) {
        synchronized (lock) {
            if (listener != null) {
                // Duplicates are not filtered, so a listener added twice gets each event twice.
                listeners.add(listener);
                if (registrationId != null && isDeliverWhenRegister) {
                    // The return value is ignored here, and a cached empty ID is still delivered,
                    // since only null is tested.
                    listener.onRegistrationId(registrationId);
                }
            }
        }
    }

    /**
     * 注销一个消息监听器<p>
     * 不再使用时记得调用这个方法,否则会导致内存泄露
     */
    public void unregisterMessageListener(MessageListener listener) {
        synchronized (lock) {
            if (listener != null) {
                // ArrayList.remove drops only the first matching entry, so a listener added twice
                // needs two calls.
                listeners.remove(listener);
            }
        }
    }

    /**
     * 停止推送服务
     *
     */
    public void stop() {
        initCheck();
        // The SDK stop call is skipped when the service already reports stopped.
        if (!isStopped()) {
            JPushInterface.stopPush(mContext);
        }
    }

    /**
     * 检查推送服务是否处于停止状态
     */
    public boolean isStopped() {
        initCheck();
        return JPushInterface.isPushStopped(mContext);
    }

    /**
     * 获取当前用户的 RegistrationId , 如果服务处于停止状态,那么会开启服务
     *
     * @param timeOut 超时时间 单位毫秒
     */
    public String getRegistrationIdSync(long timeOut) {
        initCheck();
        updateRegistrationId();
        // A non-empty ID, cached or freshly read, is returned at once without waiting.
        if (registrationId == null || "".equals(registrationId)) {

            JPushInterface.getConnectionState(mContext);
            // Polling would not produce an ID while push is stopped, so the service is resumed
            // first.
            if (isStopped()) {
                resume();
            }
            long time = 0;
            // Blocks the calling thread, polling every 100 ms until the ID is non-empty or the
            // counted time reaches timeOut; the do-while runs at least once, so timeOut 0 still
            // waits 100 ms. Example: timeOut 250 reads the ID three times and exits when the count
            // reaches 300.
            do {
                updateRegistrationId();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                // Adds the nominal 100 ms even when the sleep was cut short by an interrupt.
                time = time + 100;
            } while ((registrationId == null || "".equals(registrationId)) && timeOut > time);
        }
        // May still be null or empty when the timeout ran out first.
        return registrationId;
    }

    /**
     * 更新消息
     */
    private void updateMessage(String extra, String message) {
        initCheck();
        synchronized (lock) {
            // Same dispatch as updateRegistrationId: highest priority first, stopping at the first
            // listener that returns false.
            Collections.sort(listeners, comparator);
            final int size = listeners.size();
            for (int i = 0; i < size; i++) {
                MessageListener listener = listeners.get(i);
                if (listener != null && !listener.onMessage(message, extra)) {
                    break;
                }
            }
        }
    }

    /**
     * 更新接收到通知
     */
    private void updateNotification(int id, String extra) {
        initCheck();
        synchronized (lock) {
            // Sorted and dispatched the same way as in updateMessage.
            Collections.sort(listeners, comparator);
            final int size = listeners.size();
            for (int i = 0; i < size; i++) {
                MessageListener listener = listeners.get(i);
                if (listener != null && !listener.onNotify(id, extra)) {
                    break;
                }
            }
        }
    }

    /**
     * 更新用户点击了通知
     */
    private void updateNotificationOpened(int id, String extra) {
        initCheck();
        synchronized (lock) {
            // Sorted and dispatched the same way as in updateMessage.
            Collections.sort(listeners, comparator);
            final int size = listeners.size();
            for (int i = 0; i < size; i++) {
                MessageListener listener = listeners.get(i);
                if (listener != null && !listener.onNotificationOpened(id, extra)) {
                    break;
                }
            }
        }
    }
}
