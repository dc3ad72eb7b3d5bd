/*
 * Tests the web container, each test starting from a fresh server and a launched MainActivity held
 * in main. Pages are reached through Settings on the Mine tab or Home's activity area, and
 * PageDriver.webView returns the page's WebView. Robolectric's WebView loads nothing, so the tests
 * read its shadow for loaded URLs and reload or back counts, and call its WebViewClient and
 * WebChromeClient directly. longPress and clickMenuItem drive the image menu shown in a popup
 * list, and read turns a stream into one string.
 */
package com.zalsara.roc.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.alnelin.common.activities.ImgDisplayActivity;
import com.prilavio.e.account.LoginActivity;
import com.prilavio.e.setting.SettingActivity;
import com.prilavio.e.util.hybrid.PageDriver;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.misc.consts.URLConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /**
     * Set fresh before each test by setUp.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        main = AppDriver.launch();
    }

    /** Paying for an activity from its page, and the errors the page is told of. */
    @Test
    public void payForAnActivityFromItsPage() {
        // This page opens only after a sign-in, which openActivitiesFromHome performs first.
        WebActivity activities = openActivitiesFromHome();
        WebView page = PageDriver.webView(activities);
        // concatAction adds the path to the configured base URL, so the page address is built the
        // same way the app builds it.
        page.loadUrl(URLConst.getInstance().concatAction("/activitydetail.html?activityId=1&type=0"));

        // A call with no argument is refused with a toast and no payment sheet.
        PageDriver.call(page, "payForActivity", null);
        assertEquals("活动信息有误", AppDriver.toast(activities));

        // A free activity needs no payment: the server says so.
        PageDriver.call(page, "payForActivity", "{\"activityId\":\"2\"}");
        AppDriver.clickText(activities, "微信支付");
        assertEquals("免费内容无需购买", AppDriver.toast(activities));

        // Cancelling the sheet only loads the page again.
        int reloads = shadowOf(page).getReloadInvocations();
        // Against the count taken just before this call, cancelling adds exactly one reload.
        PageDriver.call(page, "payForActivity", "{\"activityId\":\"1\"}");
        AppDriver.clickText(activities, "取消");
        assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());

        // WeChat takes the order and never answers here: only the sheet's closing loads the page
        // again, and no payment result is shown.
        AppDriver.toastGone();
        // The earlier toast has been cleared, so the null check after this attempt sees only what
        // this payment shows.
        PageDriver.call(page, "payForActivity", "{\"activityId\":\"1\"}");
        AppDriver.clickText(activities, "微信支付");
        // settle lets pending work run, so any result this payment would post has arrived before
        // the checks.
        AppDriver.settle();
        // Two reloads in total: one from the cancel and one from this sheet closing.
        assertEquals(reloads + 2, shadowOf(page).getReloadInvocations());
        assertNull(AppDriver.toast(activities));

        // Alipay, when the pay platform confirms it.
        PayTask.setNextResultStatus("9000");
        PageDriver.call(page, "payForActivity", "{\"activityId\":\"1\"}");
        AppDriver.clickText(activities, "支付宝支付");
        // With the result status set to "9000" just before the call, this path must end in the
        // success toast.
        assertEquals("支付成功", AppDriver.toast(activities));
    }

    @Test
    public void privacyPolicyAndUserAgreementOpenWithoutSignIn() {
        // Nothing in this test signs in, so both pages must open for a signed-out user.
        SettingActivity settings = AppDriver.openFromMine(main, R.id.tv_fragment_mine_setting);

        WebActivity privacy = AppDriver.open(settings, R.id.tv_activity_setting_roc_privacy_police);
        WebView page = PageDriver.webView(privacy);
        assertEquals(URLConst.getInstance().concatAction("/app_privacy_policy.html"), shadowOf(page).getLastLoadedUrl());
        // The title bar shows the loading text until the chrome client reports a title; the test
        // reports one itself.
        assertEquals("加载中…", AppDriver.text(privacy, R.id.tv_view_default_title));
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "隐私政策");
        assertEquals("隐私政策", AppDriver.text(privacy, R.id.tv_view_default_title));
        // The close icon must finish the whole activity.
        privacy.findViewById(R.id.iv_roc_web_title_view_close).performClick();
        assertTrue(privacy.isFinishing());

        AppDriver.advance(1000);
        WebActivity agreement = AppDriver.open(settings, R.id.tv_activity_setting_roc_use_agreement);
        assertEquals(URLConst.getInstance().concatAction("/app_agreement.html"), shadowOf(PageDriver.webView(agreement)).getLastLoadedUrl());
    }

    @Test
    public void aPageThatFailsShowsTheErrorPageFromTheAppsFiles() throws Exception {
        WebActivity privacy = openPrivacyPolicy();
        WebView page = PageDriver.webView(privacy);
        String url = shadowOf(page).getLastLoadedUrl();

        // Error code −2 with its description. The page must then load the bundled error page, with
        // code, desc and the failed url appended as query parameters without encoding.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", url);

        String error = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/h5/error.html?code=-2&desc=net::ERR_NAME_NOT_RESOLVED&url=" + url, error);
        // The error page is read straight from the app's assets to check that it exists and
        // carries the failure text.
        assertTrue(read(privacy.getAssets().open("h5/error.html")).contains("页面加载失败"));

        // local: addresses are served from the app's h5 files; others go to the network.
        WebResourceResponse local = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "local:/error.html");
        // The local: scheme is answered from the h5 assets, so the same error page comes back as
        // response data.
        assertTrue(read(local.getData()).contains("页面加载失败"));
        // A null response lets the WebView fetch the request itself, which is how an ordinary http
        // address goes to the network.
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, url));
        // A blocked scheme is not followed.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "baiduboxapp://open?x=1"));
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() {
        WebActivity privacy = openPrivacyPolicy();
        ShadowWebView page = shadowOf(PageDriver.webView(privacy));

        // With history available, back goes one page back and the activity stays open; without
        // history, back finishes it.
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
        WebView page = PageDriver.webView(privacy);
        String image = URLConst.getInstance().concatAction("/files/img/act1.png");
        // The hit test reports an image with this URL, which is what the long press handler reads
        // to build its menu.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));

        longPress(page);
        clickMenuItem("查看图片");
        // Viewing must start the image display activity.
        AppDriver.opened(privacy, ImgDisplayActivity.class);

        longPress(page);
        clickMenuItem("保存图片");
        // Saving enqueues exactly one request with the DownloadManager and shows the downloading
        // toast.
        assertEquals(1, shadowOf((android.app.DownloadManager) privacy.getSystemService(Activity.DOWNLOAD_SERVICE))
                .getRequestCount());
        assertEquals("正在下载…", AppDriver.toast(privacy));
    }

    @Test
    public void fileChooserHandsThePageTheChosenImage() {
        WebActivity privacy = openPrivacyPolicy();
        WebView page = PageDriver.webView(privacy);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();

        // The callback stores whatever Uri array the chooser delivers, so the test can read what
        // the page would receive.
        ValueCallback<Uri[]> callback = chosen::set;
        // Returning true from onShowFileChooser means the app takes the chooser over and will call
        // the callback itself.
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, callback, null));
        // The dialog's second item is chosen, then a picture file is returned to the activity as
        // the result.
        AppDriver.clickDialogItem(1);
        File photo = AppDriver.picture("photo.jpg");
        AppDriver.returnPicture(privacy, photo);

        assertNotNull(chosen.get());
        // The page receives the returned photo as a file Uri in the first position.
        assertEquals(Uri.fromFile(photo), chosen.get()[0]);
    }

    @Test
    public void signedOutUserIsSentToLoginBeforeAPageThatNeedsSignIn() {
        // For a signed-out user the click opens the login screen instead of the page, and nothing
        // else is started after it.
        assertTrue(AppDriver.open(main, R.id.v_fragment_home_activity_click_area) instanceof LoginActivity);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Home's activity area, after signing in on the login screen it opens first. */
    private WebActivity openActivitiesFromHome() {
        // The first click on the activity area opens login, where the user signs in; after a
        // second of simulated time the same click opens the page.
        AppDriver.signIn(AppDriver.open(main, R.id.v_fragment_home_activity_click_area), "xiaoming", "123456");
        AppDriver.advance(1000);
        WebActivity activities = AppDriver.open(main, R.id.v_fragment_home_activity_click_area);
        assertEquals(URLConst.getInstance().concatAction("/activity.html"), shadowOf(PageDriver.webView(activities)).getLastLoadedUrl());
        return activities;
    }

    private WebActivity openPrivacyPolicy() {
        return AppDriver.open(AppDriver.openFromMine(main, R.id.tv_fragment_mine_setting), R.id.tv_activity_setting_roc_privacy_police);
    }

    /** A press, then the long press the WebView's engine reports (Robolectric's engine reports none). */
    private static void longPress(WebView page) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 30, 0));
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        // settle lets the menu popup appear before clickMenuItem looks for it.
        AppDriver.settle();
    }

    private static void clickMenuItem(String title) {
        // The newest popup shown in the application is expected to be the image menu, whose
        // content is a ListView of MenuItems.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView items = (ListView) popup.getContentView();
        // Items are matched by title text and clicked by position, with the position doubling as
        // the row id. If no title matches, the test fails with an AssertionError.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                items.performItemClick(null, i, i);
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("No menu item " + title);
    }

    private static String read(InputStream in) {
        try (Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty stream makes next() throw.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
