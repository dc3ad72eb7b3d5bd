/*
 * Turns chat-SDK messages into short text and raises or clears a single app notification for new
 * messages. sendNotification checks sign-in and builds a digest with getShortMsgContent. It then
 * asks getUnreadMessages for counts and, in that callback, posts a notification that opens
 * MainActivity. getUnreadMessages walks every conversation synchronously, and
 * cancelNotificationMessages removes the notification by the same id.
 */
package com.prilavio.e.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Callback;
import com.alnelin.library.util.EaseSmileUtils;
import com.prilavio.e.chat.bean.ChatMsg;
import com.tr.xwy.R;
import com.zalsara.roc.app.MainActivity;

/**
 * 工具类，主要用于处理消息类型bean类{@link EMMessage}
 *
 */

public class EChatMessageUtil {

    /**
     * 环信消息通知栏的id
     */
    private static final int EASE_MOB_NEW_MESSAGE_NOTIFY_ID = 0x1002;
    /**
     * 请求码
     */
    private static final int REQUEST_CODE_ENTRY_APP = 0x200;

    /**
     * Returns the smiley-expanded text for TXT messages and a fixed resource string for the other
     * listed types; any type not in the switch yields null.
     */
    public static CharSequence getShortMsgContent(Context context, EMMessage message) {
        CharSequence digest = null;
        switch (message.getType()) {
            case TXT:
                // The cast to EMTextMessageBody relies on this branch being reached only for TXT
                // messages.
                digest = EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage());
                break;
            case IMAGE:
                digest = context.getString(R.string.received_an_image_message);
                break;
            case VIDEO:
                digest = context.getString(R.string.received_an_video_message);
                break;
            case LOCATION:
                digest = context.getString(R.string.received_an_location_message);
                break;
            case VOICE:
                digest = context.getString(R.string.received_an_voice_message);
                break;
            case FILE:
                digest = context.getString(R.string.received_an_file_message);
                break;
            case CMD: {
                digest = context.getString(R.string.received_an_cmd_message);
                break;
            }
        }
        return digest;
    }


    public static void sendNotification(final Context context, ChatMsg msg, boolean onlySendNotify) {

        // Nothing is posted for a signed-out user.
        if (!UserManager.getInstance().isSigned()) {
            return;
        }
        String chatName = msg.getNickName();
        CharSequence digest = getShortMsgContent(context, msg.getEMMessage());

        // getUnreadMessages calls back before returning, so the notification is built on this same
        // thread, with result[0] as the total unread message count.
        getUnreadMessages(new Callback<int[]>() {
            @Override
            public void onCallback(int[] result, int errorCode) {
                if (errorCode == -1) {
                    return;
                }
                final NotificationManagerCompat compat = NotificationManagerCompat.from(context);
                // 设置启动的Activity
                Intent intent = new Intent(context, MainActivity.class);
                // NEW_TASK lets a non-activity context start the activity, and CLEAR_TOP reuses an
                // existing MainActivity by finishing any activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //设置从通知栏进入后显示的标签页
                intent.putExtra("EXTRA_TAB_INDEX", 2);
                // With a fixed request code and FLAG_UPDATE_CURRENT, every call reuses one
                // PendingIntent and refreshes its extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_ENTRY_APP, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // Tapping opens MainActivity and auto-cancels the notification. SDK_INT > 21 means
                // API 22 and later get a different small icon. The ticker carries the sender name
                // and digest, while the body shows the unread total.
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notification))
                        .setSmallIcon(Build.VERSION.SDK_INT > 21 ? R.drawable.jpush_notification_icon : R.drawable.icon_notification)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(chatName)
                        .setTicker(String.format(context.getString(R.string.new_message_tip), chatName, digest))
                        .setContentText(String.format(context.getString(R.string.notification_unread_conversaion_tip), result[0]));
                final Notification n = builder.build();
                // Because the id is fixed, each new message replaces the previous notification
                // instead of adding another.
                compat.notify(EASE_MOB_NEW_MESSAGE_NOTIFY_ID, n);
                if (onlySendNotify) {
                    //取消通知栏消息
                    compat.cancel(EASE_MOB_NEW_MESSAGE_NOTIFY_ID);
                    return;
                }
            }
        });
    }

    /**
     * 返回未读消息数和未读聊天数
     */
    public static void getUnreadMessages(Callback<int[]> callback) {
        int unreadMessages = 0, unreadConversations = 0;
        // For example, conversations with 2, 0 and 5 unread messages give {7, 2}, and with no
        // conversations both counts are 0.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            unreadMessages += conversation.getUnreadMsgCount();
            unreadConversations += conversation.getUnreadMsgCount() > 0 ? 1 : 0;
        }
        // The callback always runs synchronously with error code 0.
        callback.onCallback(new int[]{unreadMessages, unreadConversations}, 0);
    }


    /**
     * Cancels under the same id that sendNotification posts with, so it clears that one
     * notification.
     */
    public static void cancelNotificationMessages(Context context) {
        final NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        //取消通知栏消息
        compat.cancel(EASE_MOB_NEW_MESSAGE_NOTIFY_ID);
    }


    public static void sendTextMsg(String toChatUser, String content) {
        // Creates a text message addressed to toChatUser and hands it to the SDK's chat manager;
        // no result is reported to the caller.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUser));
    }


}
