package com.alnelin.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.alnelin.common.utils.ALog;
import com.alnelin.imageloader.ImageDisplayOptions;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The base of the app's Application: the client type (student or teacher), the toasts, the HTTP
 * client, the default pictures, and a start in two parts: {@link #initUrgentEvent()} on the main
 * thread, then {@link #initOnBackground()} on the background thread, which onCreate waits for so
 * that no screen starts before the app is set up.
 */
public class CommonApplication extends Application {

    private static final String TAG = "CommonApplication";
    private static final String PREFERENCES = "common_application";
    private static final String KEY_CLIENT_TYPE = "client_type";

    private static CommonApplication sInstance;
    private static Handler sMainHandler;
    private static Handler sBackgroundHandler;

    private ToasterFactory mToasterFactory;
    private OkHttpClient mOkHttpClient;
    private ClientType mClientType;

    public static CommonApplication getInstance() {
        return sInstance;
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) sMainHandler = new Handler(Looper.getMainLooper());
        return sMainHandler;
    }

    public static synchronized Handler getBackgroundHandler() {
        if (sBackgroundHandler == null) {
            // The thread is started once and never quit; all background work shares it.
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            sBackgroundHandler = new Handler(thread.getLooper());
        }
        return sBackgroundHandler;
    }

    /**
     * Shows a toast with the factory's toaster, or Android's own toast when the app set none.
     */
    public static void showToast(Context context, String msg, int duration) {
        CommonApplication app = getInstance();
        // Falls back to Android's toast before onCreate has run or while no factory is set.
        if (app != null && app.mToasterFactory != null) {
            app.mToasterFactory.getToaster().show(context, msg, duration);
        } else {
            Toast.makeText(context, msg, duration).show();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        onBaseContextAttached(base);
    }

    public void onBaseContextAttached(Context base) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before either init step so both can use getInstance().
        sInstance = this;
        initUrgentEvent();
        // Blocks the main thread until the background step ends or 60 seconds pass. A
        // RuntimeException is logged, and the latch still counts down, so a failed step doesn't
        // hold onCreate.
        final CountDownLatch done = new CountDownLatch(1);
        getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    initOnBackground();
                } catch (RuntimeException e) {
                    ALog.e(TAG, e);
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            // After the timeout the start goes on while the background step keeps running.
            if (!done.await(60, TimeUnit.SECONDS)) ALog.e(TAG, "Background init did not finish in time");
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * What must be ready before anything else, on the main thread.
     */
    public void initUrgentEvent() {
    }

    /**
     * The rest of the start, on the background thread.
     */
    protected void initOnBackground() {
    }

    public Context getApplication() {
        return this;
    }

    public boolean isMainProcess() {
        return getPackageName().equals(getCurrentProcessName());
    }

    private String getCurrentProcessName() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // The process is matched by pid. On API 28 and up the fallback asks the system;
                // below that it assumes the main process.
                if (info.pid == Process.myPid()) return info.processName;
            }
        }
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : getPackageName();
    }

    /**
     * The client for every request, made once by {@link #initOkHttpClient()}.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) mOkHttpClient = initOkHttpClient();
        return mOkHttpClient;
    }

    protected OkHttpClient initOkHttpClient() {
        return new OkHttpClient();
    }

    public void setDefaultToasterFactory(ToasterFactory factory) {
        mToasterFactory = factory;
    }

    public ToasterFactory getToasterFactory() {
        return mToasterFactory;
    }

    /**
     * The type the user chose, kept across starts; a student until one is chosen.
     */
    public synchronized ClientType getClientType() {
        if (mClientType == null) {
            // valueOf throws when the stored name is not a current constant, so renaming a
            // constant breaks saved values.
            String name = preferences().getString(KEY_CLIENT_TYPE, ClientType.Student.name());
            mClientType = ClientType.valueOf(name);
        }
        return mClientType;
    }

    public synchronized void setClientType(ClientType clientType) {
        // The field is set before the asynchronous apply, so reads see the new type at once.
        mClientType = clientType;
        preferences().edit().putString(KEY_CLIENT_TYPE, clientType.name()).apply();
    }

    private SharedPreferences preferences() {
        return getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Display options with the app's loading and failure pictures.
     */
    public ImageDisplayOptions.Builder getImageLoaderDisplayOptionsBuilder() {
        return new ImageDisplayOptions.Builder()
                .loadingImgResource(getLoadingImgResId())
                .loadFailImgResource(getLoadingFailureResId());
    }

    public int getEmptyURIImgResId() {
        return 0;
    }

    public int getLoadingFailureResId() {
        return 0;
    }

    public int getLoadingImgResId() {
        return 0;
    }

    public int getRectangleEmptyURIImageResId() {
        return 0;
    }

    public int getRectangleLoadingFailureResId() {
        return 0;
    }

    public int getRectangleResIdLoadingImgResId() {
        return 0;
    }

    /**
     * Who uses the app; the name is what the server calls the type (1 for a teacher).
     */
    public enum ClientType {
        /**
         * clientName is the value sent to the server, not the constant's name.
         */
        Student("0"), Teacher("1");

        private final String clientName;

        ClientType(String clientName) {
            this.clientName = clientName;
        }

        public String getClientName() {
            return clientName;
        }
    }

    public interface Toaster {
        void show(Context context, String msg, int duration);

        void cancel();

        /**
         * The listener is called once the toast shown last is gone.
         */
        void onDismiss(DismissListener dismissListener);

        interface DismissListener {
            void onDismiss();
        }
    }

    public interface ToasterFactory {
        Toaster getToaster();
    }
}
