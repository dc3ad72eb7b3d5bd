package com.belmemex.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tr.xwy.testing.AppDriver;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push, with the app started: a pushed notification is shown by the app, and its tap comes back
 * through the callback screen, which hands it on as the "opened" broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @Test
    public void aPushedNotificationIsShownAndItsTapHandedOn() {
        AppDriver.freshServer();
        Activity main = AppDriver.launch();
        // The app's receiver listens on the application context, so broadcasts go from here.
        Context app = RuntimeEnvironment.getApplication();
        // Broadcast as the push service does, to the app's receiver.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "作业提醒")
                .putExtra(JPushInterface.EXTRA_ALERT, "今天的英语作业还没有完成")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"hw\":3}")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        // Lets the receiver run and post its notification before it is looked up.
        AppDriver.settle();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the id the push carried, 7.
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("作业提醒", shadowOf(shown).getContentTitle().toString());
        assertEquals("今天的英语作业还没有完成", shadowOf(shown).getContentText().toString());
        // A second push before the first is tapped leaves the first its own id and extra.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "班级通知")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"hw\":4}")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        AppDriver.settle();

        // The tap is played by starting the intent saved in the first notification's
        // PendingIntent, which is the callback screen.
        Activity callback = AppDriver.start(shadowOf(shown.contentIntent).getSavedIntent());
        AppDriver.settle();
        // The callback screen shows nothing: it finishes once it has handed the tap on.
        assertTrue(callback.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is the one the callback sent; the earlier ones are the two pushes.
        Intent opened = sent.get(sent.size() - 1);
        assertEquals(JPushInterface.ACTION_NOTIFICATION_OPENED, opened.getAction());
        // Id 7 and {"hw":3} show the first notification kept its own data after the second push
        // (id 8, {"hw":4}).
        assertEquals(7, opened.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0));
        assertEquals("{\"hw\":3}", opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }
}
