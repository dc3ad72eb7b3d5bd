package com.prilavio.e.util.hybrid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelin.common.managements.user.UserManager;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the H5 page's part in the web tests: under Robolectric a WebView runs no script, so the
 * page's calls to the bridge are made here as the page's script makes them. Also opens the screens
 * the app starts by action, and signs in on the login screen.
 */
public final class PageDriver {

    /** The page's function that takes the handlers' answers. */
    private static final String ANSWER = "onAnswer";
    private static final Pattern ANSWER_ARG = Pattern.compile("\\{f\\((.*)\\);}}\\)\\(\\);$");

    private PageDriver() {
    }

    /**
     * Calls the handler as the page does, through WVJBInterface, and lets the app work.
     *
     * @return the JavaScript value the app answered the page with, or null when it ran no answer
     */
    public static String call(WebView webView, String handler, String data) {
        ShadowWebView shadow = shadowOf(webView);
        Object bridge = shadow.getJavascriptInterface("WVJBInterface");
        String before = shadow.getLastEvaluatedJavascript();
        try {
            Method method = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
            method.setAccessible(true);
            method.invoke(bridge, handler, data, ANSWER);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppDriver.settle();
        String after = shadow.getLastEvaluatedJavascript();
        if (after == null || after == before || !after.contains(ANSWER)) {
            return null;
        }
        Matcher m = ANSWER_ARG.matcher(after);
        return m.find() ? m.group(1) : null;
    }

    /** Opens the screen the app started last, also one it started by action (login). */
    public static <T extends Activity> T next(Activity from) {
        AppDriver.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("No screen was opened from " + from.getClass().getSimpleName());
        return open(intent);
    }

    /** Starts the activity the intent names or resolves to. */
    public static <T extends Activity> T open(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return AppDriver.start(intent);
    }

    /** Signs in on the login screen and takes the main screen it opens afterwards. */
    public static void signIn(Activity login, String account) {
        ((EditText) login.findViewById(R.id.et_activity_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText("123456");
        login.findViewById(R.id.tv_activity_login_login).performClick();
        AppDriver.waitUntil(() -> UserManager.getInstance().isSigned() && login.isFinishing());
        shadowOf(login).getNextStartedActivity();
    }

    /** The shown view whose text is exactly the text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the shown view with the text in the activity. */
    public static void click(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("No \"" + text + "\" on " + activity.getClass().getSimpleName());
        view.performClick();
        AppDriver.settle();
    }
}
