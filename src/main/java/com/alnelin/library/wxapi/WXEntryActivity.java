/*
 * Receives WeChat callbacks through the Umeng share SDK. Both onCreate and onNewIntent fetch the
 * WeChat handler from UMShareAPI, initialize it with the WeChat platform config and pass the
 * intent to its WX API with this activity as listener. The two single-letter overloads then
 * forward their argument to the handler's event handler and finish the activity.
 */
package com.alnelin.library.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alnelin.common.activities.CommonActivity;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.umeng.weixin.handler.UmengWXHandler;
import com.umeng.weixin.umengwx.a;
import com.umeng.weixin.umengwx.b;
import com.umeng.weixin.umengwx.e;

public class WXEntryActivity extends CommonActivity implements e {
    /**
     * The tag uses the SDK's WXCallbackActivity name, so log lines read as if they came from that
     * class.
     */
    private final String TAG = WXCallbackActivity.class.getSimpleName();

    protected UmengWXHandler mWxHandler = null;

    /**
     * Both tint overrides are left empty, so this activity applies none of the base class's status
     * or navigation bar styling.
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(Tint tint) {
        //do nothing
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean enable, boolean enable1, int statusColor, int navColor, boolean applyLightStatusBar, boolean applyLightNavigationBar) {
        // donothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxHandler = (UmengWXHandler) UMShareAPI.get(getApplicationContext()).getHandler(SHARE_MEDIA.WEIXIN);
        mWxHandler.onCreate(getApplicationContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
        mWxHandler.getWXApi().handleIntent(getIntent(), this);
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        Log.d(TAG, "### WXCallbackActivity   onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the one that
        // first created the activity.
        setIntent(intent);
        mWxHandler = (UmengWXHandler) UMShareAPI.get(getApplicationContext()).getHandler(SHARE_MEDIA.WEIXIN);
        mWxHandler.onCreate(getApplicationContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
        mWxHandler.getWXApi().handleIntent(intent, this);
    }

    @Override
    public void a(a response) {
        if (mWxHandler != null) {
            mWxHandler.getWXEventHandler().a(response);
        }
        finish();
    }

    @Override
    public void a(b event) {
        SLog.I("WXCallbackActivity 分发回调");
        if (mWxHandler != null && event != null) {
            // Dispatch errors are logged instead of thrown, so that finish() below still runs.
            try {
                mWxHandler.getWXEventHandler().a(event);
            } catch (Exception e) {
                SLog.error(e);
            }
        }

        finish();

    }
}
