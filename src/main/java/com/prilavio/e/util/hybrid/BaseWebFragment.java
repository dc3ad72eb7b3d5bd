package com.prilavio.e.util.hybrid;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alnelin.common.fragments.PLEFragment;

import java.util.Map;

/**
 * The base of the fragments that show a web page: a subclass makes the view, tells where its
 * WebView is, and sets it up in {@link #onWebViewCreated()}.
 */
public abstract class BaseWebFragment extends PLEFragment {

    /**
     * Adds the arguments to the query of the URL.
     *
     * @param args the query arguments, or null
     */
    public static String recombinationUrl(String url, Map<String, String> args) {
        // Empty url, null args or empty args give the url back unchanged.
        if (TextUtils.isEmpty(url) || args == null || args.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> arg : args.entrySet()) {
            // Values are encoded and existing parameters kept; a key already present is added
            // again, not replaced. E.g. "p?a=1" with b = "x y" gives "p?a=1&b=x%20y".
            builder.appendQueryParameter(arg.getKey(), arg.getValue());
        }
        return builder.build().toString();
    }

    /**
     * The view comes from {@link #createView(LayoutInflater, ViewGroup, Bundle)}, not from a layout id.
     */
    @Override
    protected int getContentView() {
        // 0 means no layout id.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is set before onWebViewCreated(), so getWebView() works inside it.
        mRootView = createView(inflater, container, savedInstanceState);
        onWebViewCreated();
        return mRootView;
    }

    /**
     * @return the WebView, or null before the view is made
     */
    public WebView getWebView() {
        return mRootView == null ? null : getWebView(mRootView);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * @param root the view {@link #createView(LayoutInflater, ViewGroup, Bundle)} made
     */
    protected abstract WebView getWebView(View root);

    /**
     * Called once the view is made: sets the WebView up and loads the page.
     */
    public abstract void onWebViewCreated();
}
