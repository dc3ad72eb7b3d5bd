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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Push, with the app started: what the push service broadcasts reaches the listeners, ranked by
 * their priority, and a tapped notification comes back through the callback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    private final List<String> calls = new ArrayList<>();
    private final Listener low = new Listener("low", 0);
    private final Listener high = new Listener("high", 5);
    private Activity main;

    @Before
    public void setUp() throws ReflectiveOperationException {
        AppDriver.freshServer();
        main = AppDriver.launch();
        // As in a new process: the manager of an earlier test in this JVM kept that test's context.
        Field instance = PushManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        PushManager.getInstance().registerMessageListener(low, false);
        PushManager.getInstance().registerMessageListener(high, false);
        PushManager.getInstance().init(main.getApplication());
        AppDriver.settle();
        calls.clear();
    }

    @After
    public void tearDown() {
        PushManager.getInstance().unregisterMessageListener(low);
        PushManager.getInstance().unregisterMessageListener(high);
    }

    @Test
    public void registrationMessageAndTappedNotificationReachTheListenersHighestFirst() {
        push(new Intent(JPushInterface.ACTION_REGISTRATION_ID));
        String id = JPushInterface.getRegistrationID(main);
        assertTrue(!id.isEmpty());
        assertEquals(Arrays.asList("high registered " + id, "low registered " + id), calls);

        calls.clear();
        push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra("cn.jpush.android.MESSAGE", "明天停课").putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1}"));
        assertEquals(Arrays.asList("high message 明天停课 {\"type\":1}", "low message 明天停课 {\"type\":1}"), calls);

        calls.clear();
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "作业提醒")
                .putExtra(JPushInterface.EXTRA_ALERT, "今天的英语作业还没有完成")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"hw\":3}"));
        assertEquals(Arrays.asList("high notified 7 {\"hw\":3}", "low notified 7 {\"hw\":3}"), calls);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("作业提醒", shadowOf(shown).getContentTitle().toString());

        calls.clear();
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Activity callback = AppDriver.start(tap);
        AppDriver.settle();
        assertTrue(callback.isFinishing());
        assertEquals(Arrays.asList("high opened 7 {\"hw\":3}", "low opened 7 {\"hw\":3}"), calls);
    }

    @Test
    public void aListenerThatReturnsFalseStopsTheLowerRankedOnes() {
        high.consume = true;
        push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra("cn.jpush.android.MESSAGE", "明天停课"));
        assertEquals(Arrays.asList("high message 明天停课 null"), calls);
    }

    /** Broadcasts as the push service does, to the app's receiver. */
    private static void push(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        AppDriver.settle();
    }

    private class Listener extends PushManager.SimpleMessageListener {
        private final String name;
        private final int priority;
        boolean consume;

        Listener(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public boolean onRegistrationId(String id) {
            calls.add(name + " registered " + id);
            return true;
        }

        @Override
        public boolean onMessage(String message, String extra) {
            calls.add(name + " message " + message + " " + extra);
            return !consume;
        }

        @Override
        public boolean onNotify(int id, String extra) {
            calls.add(name + " notified " + id + " " + extra);
            return true;
        }

        @Override
        public boolean onNotificationOpened(int id, String extra) {
            calls.add(name + " opened " + id + " " + extra);
            return true;
        }
    }
}
