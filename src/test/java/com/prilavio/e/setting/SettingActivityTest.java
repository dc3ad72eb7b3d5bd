/*
 * Tests the settings screen opened from the Mine tab, with a fresh server before each test and
 * open() giving either a signed-in or a signed-out launch. Cache clean-up is checked against files
 * written into each place it deletes, plus one place it only counts. The version check, the logout
 * and the account entries are checked through the dialogs, toasts and activities they lead to.
 * Logout is followed back to the Mine tab and to a restarted settings screen to see the labels
 * change.
 */
package com.prilavio.e.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.alnelin.common.consts.Const;
import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.account.ClientChoiceActivity;
import com.prilavio.e.base.cache.book.BookCacheRecord;
import com.prilavio.e.base.cache.book.BookUtil;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The settings, reached from the Mine tab: version and cache, the update check, and the account
 * entries.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void showsTheVersionAndClearsTheCachedFilesButKeepsTheCacheRecords() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // These are the four places the clean-up deletes, and write() puts a 1000-byte file in
        // each.
        File[] cleared = {Const.IMG_CACHE_DIR, new File(app.getCacheDir(), "app_webview"), BookUtil.getBaseDir(),
                VideoUtil.getBaseCacheDir()};
        for (File place : cleared) write(new File(place, "a/cached.bin"));
        // counted in the size, not among the places the clean-up deletes
        File kept = new File(app.getDir("cache", Context.MODE_PRIVATE), "a/cached.bin");
        write(kept);
        // A book cache record that must outlive the clean-up.
        BookUtil.addCacheRecord(new BookCacheRecord("1", "7", "2"));

        // Signed out: the version and cache entries need no account.
        SettingActivity settings = open(null);
        assertEquals("当前版本 1.0.0", AppDriver.text(settings, R.id.tv_activity_setting_roc_version_code));

        AppDriver.click(settings, R.id.ll_activity_setting_roc_clean_up);
        AppDriver.confirmDialog();
        // Clearing finishes later, so the test waits for its toast.
        AppDriver.waitUntil(() -> "缓存已清除".equals(AppDriver.toast(settings)));

        // The directories themselves are gone, not only their files.
        for (File place : cleared) assertFalse(place.getPath(), place.exists());
        assertTrue(kept.exists());
        // Worked number: only the kept 1000-byte file is left to count, so the size reads 1000B.
        assertEquals("1000B", AppDriver.text(settings, R.id.tv_activity_setting_roc_cache_size));
        // The record added above can still be found.
        assertNotNull(BookUtil.findCacheRecord("1", "7"));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
        // The server offers 1.0.1 against the installed 1.0.0, so the check raises an update
        // dialog.
        SettingActivity settings = open(null);
        settings.findViewById(R.id.ll_activity_setting_roc_check_version).performClick();
        // The answer to the check comes later, so the test waits for the dialog before reading it.
        AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("发现新版本 1.0.1", dialog.getTitle().toString());
        assertEquals("修复已知问题，提升播放流畅度。", dialog.getMessage().toString());
    }

    /** Logging out ends on the client choice; the Mine tab and the settings offer the login again. */
    @Test
    public void logsOutFromTheSettingsAndOffersLoginAfterwards() {
        MainActivity main = AppDriver.launch("xiaoming");
        SettingActivity settings = AppDriver.openFromMine(main, R.id.tv_fragment_mine_setting);
        assertEquals("退出登录", AppDriver.text(settings, R.id.b_activity_setting_roc_logout));

        settings.findViewById(R.id.b_activity_setting_roc_logout).performClick();
        // The test waits for the sign-out. Then the client choice screen must be the one started,
        // and the settings must be finishing.
        AppDriver.waitUntil(() -> !UserManager.getInstance().isSigned());
        AppDriver.opened(settings, ClientChoiceActivity.class);
        assertTrue(settings.isFinishing());
        // The Mine tab of the same MainActivity now shows the login prompt in place of the user's
        // name.
        assertEquals("登录 / 注册", AppDriver.text(main, R.id.tv_fragment_mine_name));

        // A new settings screen started while signed out labels the same button as login.
        settings = AppDriver.start(new Intent(settings, SettingActivity.class));
        assertEquals("登录", AppDriver.text(settings, R.id.b_activity_setting_roc_logout));
    }

    @Test
    public void bindPhoneAndPasswordChangeOpenTheAccountScreens() {
        SettingActivity settings = open("xiaoming");
        AppDriver.click(settings, R.id.tv_activity_setting_roc_bind_phone);
        // xiaoming already has a phone bound, so no screen starts and a toast says so.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("您已绑定手机号", AppDriver.toast(settings));

        AppDriver.click(settings, R.id.tv_activity_setting_roc_modify_password);
        AppDriver.opened(settings, PasswordModificationActivity.class);
    }

    /** Starts the app, signed in as the account unless it is null, and opens the settings from Mine. */
    private static SettingActivity open(String account) {
        // A null account launches the app signed out.
        return AppDriver.openFromMine(AppDriver.launch(account), R.id.tv_fragment_mine_setting);
    }

    private static void write(File file) throws IOException {
        // Creates the parent folders when they are missing, and fails the test if they cannot be
        // made.
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds 1000 bytes, which the expected cache size counts on.
            out.write(new byte[1000]);
        }
    }
}
