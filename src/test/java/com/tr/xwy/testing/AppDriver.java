package com.tr.xwy.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alnelin.common.activities.TabActivity;
import com.tr.xwy.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Drives the app in a test as a user would: starts the stand-in server, opens the launcher
 * activity, lets the answers of the server arrive, and follows the screens the app opens.
 */
public final class AppDriver {

    private static final long TIMEOUT_MS = 15000;

    private AppDriver() {
    }

    /** Starts the stand-in server once and puts its store back to the seed. */
    public static void freshServer() {
        StandInServer.start();
        StandInServer.reset();
    }

    /** Opens the activity the launcher opens (MAIN/LAUNCHER in the manifest) and lets it settle. */
    public static Activity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /**
     * Shows the launcher's tab at the index and lets it settle. Under Robolectric the tab host is a
     * shadow that keeps the tab indicators out of the TabWidget, so they can't be tapped.
     */
    public static void openTab(Activity main, int index) {
        ((TabActivity) main).setCurrentTab(index);
        settle();
    }

    /** Builds, shows and settles the activity the intent names. */
    public static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that the activity started last, as Android would. */
    public static <T extends Activity> T next(Activity from) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("No screen was opened from " + from.getClass().getSimpleName());
        return start(intent);
    }

    /**
     * Lets queued work finish: the main looper's messages, and the requests and background tasks
     * of the app, until everything is quiet.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        int quiet = 0;
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            if (busy()) {
                quiet = 0;
            } else {
                quiet++;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("The app did not settle in time");
            sleep(20);
        }
    }

    /** Settles until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("The condition was not met in time");
            sleep(50);
        }
    }

    /** Runs the delayed work of the main looper that is due within the given time. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    private static boolean busy() {
        return !shadowOf(Looper.getMainLooper()).isIdle() || requestsRunning();
    }

    private static boolean requestsRunning() {
        try {
            Class<?> cls = Class.forName("com.alnelin.common.requests.impl.HandlerRequestImpl");
            Field field = cls.getDeclaredField("sThreadPool");
            field.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
            return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
