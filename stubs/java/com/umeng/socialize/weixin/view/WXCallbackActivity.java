package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for Umeng share: the screen WeChat answers to. The app has its own
 * (com.alnelin.library.wxapi.WXEntryActivity); this one is only named in its log.
 */
public class WXCallbackActivity extends Activity {
}
