/*
 * Invisible activity opened when a posted push notification is tapped: it rebroadcasts the
 * notification's extras under the opened-notification action and closes at once, so
 * PushManager.MessageReceiver can pass the tap to listeners.
 */
package com.belmemex.jpush;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alnelin.common.activities.CommonActivity;

/**
 * 接收通知点击事件
 */
public class NotificationOpenEventCallBackActivity extends CommonActivity {

    /**
     * Both bar overrides are left empty, so this activity does no bar styling.
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean is_api_19_Above, boolean is_api_21_Above, int status_bar_color, int navigation_bar_color, boolean status_bar_is_font_dark, boolean navigation_bar_is_font_dark) {

    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(Tint tint) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtras(getIntent().getExtras());
        sendBroadcast(intent);
        finish();
    }
}
