package com.prilavio.e.util.hybrid;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.misc.WebActivity;

import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the H5 page's part in the web tests: under Robolectric a WebView runs no script, so the
 * page's calls to the bridge are made here as the page's script makes them.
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

    /** The page of the web screen. */
    public static WebView webView(WebActivity activity) {
        return ((WebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_activity_web_container)).getWebView();
    }
}
