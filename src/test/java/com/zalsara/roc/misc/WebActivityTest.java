package com.zalsara.roc.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.alnelin.common.activities.ImgDisplayActivity;
import com.prilavio.e.account.LoginActivity;
import com.prilavio.e.setting.SettingActivity;
import com.prilavio.e.util.RocToast;
import com.prilavio.e.util.hybrid.PageDriver;
import com.prilavio.e.util.hybrid.WebFragment;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.misc.consts.URLConst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The web container: pages opened from Home and Settings, payment from an activity's page, the
 * error page, local pages, images on a page, and the file chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final int MINE_TAB = 3;

    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        main = (MainActivity) AppDriver.launch();
    }

    /** Lets the last toast go, as its timer does (RocToast shows one toast at a time). */
    @After
    public void tearDown() {
        AppDriver.advance(3500);
    }

    @Test
    public void payForAnActivityFromItsPage() {
        WebActivity activities = openActivitiesFromHome();
        WebView page = webViewOf(activities);
        page.loadUrl(URLConst.getInstance().concatAction("/activitydetail.html?activityId=1&type=0"));

        // WeChat: its stand-in answers that the user cancelled; the page is loaded again.
        int reloads = shadowOf(page).getReloadInvocations();
        PageDriver.call(page, "payForActivity", "{\"activityId\":\"1\"}");
        PageDriver.click(activities, "微信支付");
        assertTrue(shadowOf(page).getReloadInvocations() > reloads);

        // Alipay, when the pay platform confirms it.
        PayTask.setNextResultStatus("9000");
        PageDriver.call(page, "payForActivity", "{\"activityId\":\"1\"}");
        PageDriver.click(activities, "支付宝支付");
        assertEquals("支付成功", toastOf(activities));
    }

    @Test
    public void activityPaymentErrorsAreTold() {
        WebActivity activities = openActivitiesFromHome();
        WebView page = webViewOf(activities);

        PageDriver.call(page, "payForActivity", null);
        assertEquals("活动信息有误", toastOf(activities));

        // A free activity needs no payment: the server says so.
        PageDriver.call(page, "payForActivity", "{\"activityId\":\"2\"}");
        PageDriver.click(activities, "微信支付");
        assertEquals("免费内容无需购买", toastOf(activities));

        // Cancelling the sheet only loads the page again.
        int reloads = shadowOf(page).getReloadInvocations();
        PageDriver.call(page, "payForActivity", "{\"activityId\":\"1\"}");
        PageDriver.click(activities, "取消");
        assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void privacyPolicyAndUserAgreementOpenWithoutSignIn() {
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.tv_activity_setting_roc_privacy_police).performClick();
        WebActivity privacy = AppDriver.next(settings);
        WebView page = webViewOf(privacy);
        assertEquals(URLConst.getInstance().concatAction("/app_privacy_policy.html"), shadowOf(page).getLastLoadedUrl());
        assertEquals("加载中…", titleOf(privacy));
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "隐私政策");
        assertEquals("隐私政策", titleOf(privacy));
        privacy.findViewById(R.id.iv_roc_web_title_view_close).performClick();
        assertTrue(privacy.isFinishing());

        AppDriver.advance(1000);
        settings.findViewById(R.id.tv_activity_setting_roc_use_agreement).performClick();
        WebActivity agreement = AppDriver.next(settings);
        assertEquals(URLConst.getInstance().concatAction("/app_agreement.html"), shadowOf(webViewOf(agreement)).getLastLoadedUrl());
    }

    @Test
    public void aPageThatFailsShowsTheErrorPageFromTheAppsFiles() throws Exception {
        WebActivity privacy = openPrivacyPolicy();
        WebView page = webViewOf(privacy);
        String url = shadowOf(page).getLastLoadedUrl();

        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", url);

        String error = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/h5/error.html?code=-2&desc=net::ERR_NAME_NOT_RESOLVED&url=" + url, error);
        assertTrue(read(privacy.getAssets().open("h5/error.html")).contains("页面加载失败"));

        // local: addresses are served from the app's h5 files; others go to the network.
        WebResourceResponse local = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "local:/error.html");
        assertTrue(read(local.getData()).contains("页面加载失败"));
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, url));
        // A blocked scheme is not followed.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "baiduboxapp://open?x=1"));
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() {
        WebActivity privacy = openPrivacyPolicy();
        ShadowWebView page = shadowOf(webViewOf(privacy));

        page.setCanGoBack(true);
        privacy.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());

        page.setCanGoBack(false);
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void longPressOnAnImageSavesOrShowsIt() {
        WebActivity privacy = openPrivacyPolicy();
        WebView page = webViewOf(privacy);
        String image = URLConst.getInstance().concatAction("/files/img/act1.png");
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));

        longPress(page);
        clickMenuItem("查看图片");
        Intent shown = shadowOf(privacy).getNextStartedActivity();
        assertEquals(ImgDisplayActivity.class.getName(), shown.getComponent().getClassName());

        longPress(page);
        clickMenuItem("保存图片");
        assertEquals(1, shadowOf((android.app.DownloadManager) privacy.getSystemService(Activity.DOWNLOAD_SERVICE))
                .getRequestCount());
        assertEquals("正在下载…", toastOf(privacy));
    }

    @Test
    public void fileChooserHandsThePageTheChosenImage() {
        WebActivity privacy = openPrivacyPolicy();
        WebView page = webViewOf(privacy);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();

        ValueCallback<Uri[]> callback = chosen::set;
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, callback, null));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);
        AppDriver.settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(privacy).getNextStartedActivityForResult();
        Uri file = Uri.fromFile(new File(privacy.getCacheDir(), "photo.jpg"));
        shadowOf(privacy).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        AppDriver.settle();

        assertNotNull(chosen.get());
        assertEquals(file, chosen.get()[0]);
    }

    @Test
    public void signedOutUserIsSentToLoginBeforeAPageThatNeedsSignIn() {
        main.findViewById(R.id.v_fragment_home_activity_click_area).performClick();
        assertTrue(PageDriver.next(main) instanceof LoginActivity);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Home's activity area, after signing in on the login screen it opens first. */
    private WebActivity openActivitiesFromHome() {
        main.findViewById(R.id.v_fragment_home_activity_click_area).performClick();
        PageDriver.signIn(PageDriver.next(main), "xiaoming");
        AppDriver.advance(1000);
        main.findViewById(R.id.v_fragment_home_activity_click_area).performClick();
        WebActivity activities = AppDriver.next(main);
        assertEquals(URLConst.getInstance().concatAction("/activity.html"), shadowOf(webViewOf(activities)).getLastLoadedUrl());
        return activities;
    }

    private SettingActivity openSettings() {
        main.getTabHost().setCurrentTab(MINE_TAB);
        AppDriver.settle();
        main.findViewById(R.id.tv_fragment_mine_setting).performClick();
        return AppDriver.next(main);
    }

    private WebActivity openPrivacyPolicy() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_activity_setting_roc_privacy_police).performClick();
        return AppDriver.next(settings);
    }

    /** A press, then the long press the WebView's engine reports (Robolectric's engine reports none). */
    private static void longPress(WebView page) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 30, 0));
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        AppDriver.settle();
    }

    private static void clickMenuItem(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                items.performItemClick(null, i, i);
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("No menu item " + title);
    }

    private static WebView webViewOf(WebActivity activity) {
        return ((WebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_activity_web_container)).getWebView();
    }

    private static String titleOf(WebActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_view_default_title)).getText().toString();
    }

    private static String toastOf(androidx.fragment.app.FragmentActivity activity) {
        RocToast.ToastDialog toast = (RocToast.ToastDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(RocToast.ToastDialog.class.getName());
        return toast == null ? null : toast.getText();
    }

    private static String read(InputStream in) {
        try (Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
