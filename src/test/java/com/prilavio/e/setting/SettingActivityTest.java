package com.prilavio.e.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alnelin.common.consts.Const;
import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.account.ClientChoiceActivity;
import com.prilavio.e.base.cache.book.BookCacheRecord;
import com.prilavio.e.base.cache.book.BookUtil;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.StartFlow;
import com.zalsara.roc.misc.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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
        StartFlow.fresh();
    }

    @Test
    public void showsTheVersionAndClearsTheCachedFilesButKeepsTheCacheRecords() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File[] cleared = {Const.IMG_CACHE_DIR, new File(app.getCacheDir(), "app_webview"), BookUtil.getBaseDir(),
                VideoUtil.getBaseCacheDir()};
        for (File place : cleared) write(new File(place, "a/cached.bin"));
        // counted in the size, not among the places the clean-up deletes
        File kept = new File(app.getDir("cache", Context.MODE_PRIVATE), "a/cached.bin");
        write(kept);
        BookUtil.addCacheRecord(new BookCacheRecord("1", "7", "2"));

        SettingActivity settings = StartFlow.openSettings(null);
        assertEquals("当前版本 1.0.0", StartFlow.text(settings, R.id.tv_activity_setting_roc_version_code));

        settings.findViewById(R.id.ll_activity_setting_roc_clean_up).performClick();
        AppDriver.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> "缓存已清除".equals(StartFlow.toastText(settings)));

        for (File place : cleared) assertFalse(place.getPath(), place.exists());
        assertTrue(kept.exists());
        assertEquals("1000B", StartFlow.text(settings, R.id.tv_activity_setting_roc_cache_size));
        assertNotNull(BookUtil.findCacheRecord("1", "7"));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
        SettingActivity settings = StartFlow.openSettings(null);
        settings.findViewById(R.id.ll_activity_setting_roc_check_version).performClick();
        AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("发现新版本 1.0.1", dialog.getTitle().toString());
        assertEquals("修复已知问题，提升播放流畅度。", dialog.getMessage().toString());
    }

    @Test
    public void logsOutFromTheSettingsAndOffersLoginAfterwards() {
        SettingActivity settings = StartFlow.openSettings("xiaoming");
        TextView logout = settings.findViewById(R.id.b_activity_setting_roc_logout);
        assertEquals("退出登录", logout.getText().toString());

        logout.performClick();
        AppDriver.waitUntil(() -> !UserManager.getInstance().isSigned());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ClientChoiceActivity.class.getName(), next.getComponent().getClassName());

        settings = AppDriver.start(new Intent(settings, SettingActivity.class));
        assertEquals("登录", StartFlow.text(settings, R.id.b_activity_setting_roc_logout));
    }

    @Test
    public void bindPhoneAndPasswordChangeOpenTheAccountScreens() {
        SettingActivity settings = StartFlow.openSettings("xiaoming");
        assertNull(StartFlow.clickToNext(settings, R.id.tv_activity_setting_roc_bind_phone));
        assertEquals("您已绑定手机号", StartFlow.toastText(settings));

        Intent next = StartFlow.clickToNext(settings, R.id.tv_activity_setting_roc_modify_password);
        assertEquals(PasswordModificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thePrivacyPolicyAndTheAgreementOpenTheirPages() {
        SettingActivity settings = StartFlow.openSettings(null);
        assertPage(StartFlow.clickToNext(settings, R.id.tv_activity_setting_roc_privacy_police), "/app_privacy_policy.html");
        assertPage(StartFlow.clickToNext(settings, R.id.tv_activity_setting_roc_use_agreement), "/app_agreement.html");
    }

    private static void assertPage(Intent next, String page) {
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        boolean found = false;
        for (String key : next.getExtras().keySet()) {
            Object value = next.getExtras().get(key);
            found |= value instanceof String && ((String) value).endsWith("/foreignlanguages" + page);
        }
        assertTrue(page, found);
    }

    private static void write(File file) throws IOException {
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1000]);
        }
    }
}
