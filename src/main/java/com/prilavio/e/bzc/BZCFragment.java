/*
 * Shows the standard-word web page in an embedded web view and keeps it current. The constructor
 * fixes the start URL in the fragment arguments. onCreate subscribes to EventBus and to the host
 * activity's results, and onDestroy undoes both. A link whose path ends in wordList1.html opens in
 * a separate WebActivity for a result, and either that result or a BZCPageClosedEvent makes
 * reload() load the start URL again. Becoming visible while signed out opens the login screen.
 */
package com.prilavio.e.bzc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.main.home.bean.BZCPageClosedEvent;
import com.prilavio.e.util.hybrid.ProgressWebView;
import com.prilavio.e.util.hybrid.WebFragment;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.URLConst;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 表准词页面
 *
 */
public class BZCFragment extends WebFragment implements CommonActivity.ActivityResultListener {

    /**
     * 跳转到标准词
     */
    private static final int REQUEST_CODE_BZC = 0x100;

    public BZCFragment() {
        final Bundle bundle = new Bundle();
        // The start page is passed to the web fragment through the extra.web.url argument key.
        bundle.putString("extra.web.url", recombinationUrl(URLConst.getInstance().concatAction("/bzword.html"), null));

        setArguments(bundle);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The isRegistered check avoids the exception EventBus raises when the same subscriber
            // registers twice; any other failure is swallowed so the page still opens.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            //Ignore
        }

        try {
            // Registering here lets onActivityResult see results of requests started on the host
            // activity, such as REQUEST_CODE_BZC, which is launched on mActivity rather than on
            // the fragment.
            mActivity.addActivityResultListener(this);
        } catch (Exception e) {
            //IGNORE
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            //Ignore
        }

        try {
            // Removing the listener keeps the activity from calling back into a destroyed
            // fragment.
            mActivity.removeActivityResultListener(this);
        } catch (Exception e) {
            //IGNORE
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bzc, container, false);
        // These inherited fields are assigned by hand before ButterKnife binding, and reload()
        // reads mProgressWebView.
        mProgressWebView = (ProgressWebView) view.findViewById(R.id.pwv_fragment_bzc_web_view);
        mEmptyContainer = (ViewGroup) view.findViewById(R.id.fl_fragment_bzc_empty_tip_container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        final Uri uri = Uri.parse(url);
        final String path = uri.getPath();
        // getPath excludes the query, so a link to .../wordList1.html?x=1 is still diverted; a URI
        // with no path falls through to the default handling.
        if (path != null && path.endsWith("wordList1.html")) {
            // Returning true stops this web view from loading the link itself, and the request
            // code lets onActivityResult recognise the return.
            WebActivity.launchMeForResult(mActivity, url, true, REQUEST_CODE_BZC);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onUserHintVisibleChanged(boolean visible, boolean oldUserVisibleHint) {
        super.onUserHintVisibleChanged(visible, oldUserVisibleHint);
        // Only the change to visible is checked, so each time the page is shown while signed out
        // the login screen is launched again.
        if (visible) {
            if (!UserManager.getInstance().isSigned()) {
                mActivity.launchLoginActivity();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so a cancelled return also reloads the page.
        if (requestCode == REQUEST_CODE_BZC) {
            reload();
        }
    }

    /**
     * Any BZCPageClosedEvent posted on the default bus between onCreate and onDestroy reloads this
     * page.
     */
    @Subscribe
    public void onEvent(BZCPageClosedEvent event) {
        reload();
    }

    private void reload() {
        // Loads getUrl() again instead of calling WebView.reload(). It does nothing while the view
        // is not yet created and swallows any error.
        try {
            WebView webView = null;
            if (mProgressWebView != null) {
                webView = mProgressWebView.getWebView();
            }
            if (webView != null) {
                webView.loadUrl(getUrl());
            }
        } catch (Exception e) {
            //Ignore it
        }
    }
}
