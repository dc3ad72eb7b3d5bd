package com.prilavio.e.util.hybrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge: the page calls the handlers registered here, and native code
 * calls the page's handlers.
 * <p>
 * The page calls a handler with <code>WVJBInterface.callHandler(name, data, callback)</code>: data is
 * a string (JSON text, say), callback the name of the page's global function that takes the
 * handler's result, or empty. {@link #callHandler(String, Object)} runs the page's global function
 * <code>name(data)</code>.
 */
@SuppressLint("AddJavascriptInterface")
public class WVJBWebView extends WebView {

    /** The name the page reaches the bridge by. */
    private static final String BRIDGE_NAME = "WVJBInterface";

    /**
     * Read and written on the main thread only, since page calls are posted there; register
     * handlers on the main thread too.
     */
    private final Map<String, WVJBHandler<Object, Object>> mHandlers = new HashMap<>();

    public WVJBWebView(Context context) {
        super(context);
        // Added in the constructor so the bridge is in place before the first page loads.
        addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
    }

    /**
     * Registers a handler the page can call; it replaces one of the same name.
     */
    public void registerHandler(String name, WVJBHandler<Object, Object> handler) {
        mHandlers.put(name, handler);
    }

    /**
     * Calls the page's handler of that name; nothing happens when the page has none.
     */
    public void callHandler(String name, Object data) {
        // evaluateJavascript() must run on the main thread. The script's value is not wanted, so
        // no callback.
        evaluateJavascript(script(name, data), null);
    }

    /**
     * Hands a call of the page to its handler, on the main thread.
     */
    private void dispatch(String name, Object data, final String callback) {
        // A name with no handler is dropped; the page's callback never runs.
        WVJBHandler<Object, Object> handler = mHandlers.get(name);
        if (handler == null) {
            return;
        }
        // The handler may answer later, but onResult() must then be called on the main thread, as
        // evaluateJavascript() requires.
        handler.handler(data, new WVJBResponseCallback<Object>() {
            @Override
            public void onResult(Object result) {
                // With no callback name, the result is dropped.
                if (callback != null && !callback.isEmpty()) {
                    evaluateJavascript(script(callback, result), null);
                }
            }
        });
    }

    /**
     * The script that calls the page's global function with the argument.
     */
    private static String script(String function, Object arg) {
        String value;
        // Numbers and booleans become literals, anything else a quoted string: 3 gives f(3), "ok"
        // gives f("ok"). Data from the page always arrives as a String.
        if (arg == null) {
            value = "null";
        } else if (arg instanceof Number || arg instanceof Boolean) {
            value = String.valueOf(arg);
        } else {
            value = JSONObject.quote(String.valueOf(arg));
        }
        // The function name is quoted too, so it is only looked up on window and cannot add code.
        // The typeof check makes a missing function a no-op.
        return String.format("(function(){var f=window[%s];if(typeof f==='function'){f(%s);}})();",
                JSONObject.quote(function), value);
    }

    /**
     * What the page sees as {@link #BRIDGE_NAME}; its calls arrive on the JavaScript thread.
     */
    private class BridgeInterface {

        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callback) {
            // Page calls arrive on the JavaScript thread; post() moves them to the main thread,
            // where mHandlers and evaluateJavascript() are used.
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(name, data, callback);
                }
            });
        }
    }

    /**
     * A native handler.
     *
     * @param <T> the type of the data the page sends
     * @param <R> the type of the result given back to the page
     */
    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    /**
     * Gives a handler's result back to the page.
     */
    public interface WVJBResponseCallback<T> {
        void onResult(T result);
    }
}
