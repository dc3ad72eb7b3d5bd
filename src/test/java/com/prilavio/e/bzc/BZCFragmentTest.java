/*
 * Covers the BZC tab, which shows its word app in the fragment's WebView. Every test launches the
 * main screen on a fresh server, and most then sign in as xiaoming on the login screen that the
 * tab opens. PageDriver.call invokes a named bridge handler as the page would, and the
 * WebViewClient decides which links stay in the tab and which start a WebActivity for result. The
 * result is then fed back to the main screen with receiveResult, and settle lets the tab react.
 * For share points, the test asks the server for the member's points through AccountRequest and
 * compares them with the seed balance.
 */
package com.prilavio.e.bzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.utils.Response;
import com.alnelin.library.activityies.ShareActivity;
import com.alnelin.library.benas.Platform;
import com.prilavio.e.account.LoginActivity;
import com.prilavio.e.test.AfterClassTestRankListActivity;
import com.prilavio.e.test.RankListActivity;
import com.prilavio.e.util.hybrid.PageDriver;
import com.tr.xwy.R;
import com.tr.xwy.server.StandInServer;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.URLConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The BZC tab: the vocabulary web app, its bridge, and the share points of an invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class BZCFragmentTest {

    /**
     * The request code that the invitation's share screen must be started with; the result comes
     * back to the main screen under it.
     */
    private static final int SHARE_REQUEST = 304;
    /**
     * The points xiaoming holds on a fresh server; one counted share adds SHARE_POINTS, so 120 +
     * 10 = 130.
     */
    private static final long SEED_POINTS = 120;
    private static final long SHARE_POINTS = 10;

    /**
     * Replaced in setUp for every test, so no test sees a screen left over from another.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Resets the server before launch, so each test starts from the seeded points and users.
        AppDriver.freshServer();
        main = AppDriver.launch();
    }

    @Test
    public void vocabularyPageOpensAfterLoginAndComesBackToItsStart() {
        signInOnBzcTab();
        WebView page = bzcPage();
        String start = URLConst.getInstance().concatAction("/bzword.html");
        assertEquals(start, shadowOf(page).getLastLoadedUrl());
        // The session cookie for the start page must carry the token as JSESSIONID, so requests
        // made by the page run as the signed-in user.
        assertTrue(CookieManager.getInstance().getCookie(start).contains("JSESSIONID=" + TokenManager.getInstance().getTokeValue()));

        // A link inside the word app stays in the tab; a word list opens a screen of its own.
        String unit = URLConst.getInstance().concatAction("/bzword.html?unit=2");
        // False means the WebView loads the unit page itself and the tab does not take over.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, unit));
        page.loadUrl(unit);
        String wordList = URLConst.getInstance().concatAction("/wordList1.html?unit=2");
        // True means the tab took the link and started a WebActivity for result, which the next
        // line picks up.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, wordList));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        WebActivity words = AppDriver.start(opened.intent);
        assertEquals(wordList, shadowOf(PageDriver.webView(words)).getLastLoadedUrl());

        words.finish();
        // Handing the cancelled result back to the main screen is what sends the tab back to its
        // start page, once settle has run.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        AppDriver.settle();
        assertEquals(start, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void bzcPageClosedOnHomeReloadsTheTab() {
        signInOnBzcTab();
        WebView page = bzcPage();
        page.loadUrl(URLConst.getInstance().concatAction("/bzword.html?unit=3"));

        AppDriver.openTab(main, AppDriver.HOME_TAB);
        // The BZC entry on Home opens its own web screen at the start page; when that screen
        // closes, the tab is reset from unit=3 back to the start.
        main.findViewById(R.id.tv_view_fragment_home_banner_header_bzc).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        WebActivity bzc = AppDriver.start(opened.intent);
        assertEquals(URLConst.getInstance().concatAction("/bzword.html"), shadowOf(PageDriver.webView(bzc)).getLastLoadedUrl());
        bzc.finish();
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        AppDriver.settle();

        assertEquals(URLConst.getInstance().concatAction("/bzword.html"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void invitingFriendsSharesTheInvitationAndEarnsSharePoints() {
        signInOnBzcTab();

        PageDriver.call(bzcPage(), "InviteFriends", null);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SHARE_REQUEST, opened.requestCode);
        ShareActivity share = AppDriver.start(opened.intent);
        String content = ((TextView) share.findViewById(R.id.tv_activity_share_content)).getText().toString();
        assertTrue(content, content.startsWith("一起来学英语\n邀请好友一起学习"));
        // The invitation ends with a link for uid=1, the same member id that points() asks the
        // server about.
        assertTrue(content, content.endsWith(URLConst.getInstance().concatAction("/invite.html?uid=1")));

        AppDriver.clickText(share, "微信好友");
        AppDriver.confirmDialog();
        // Passes the share screen's result, with its platform, back to the main screen, which then
        // asks the server for the share points.
        AppDriver.returnResult(main, share);

        assertEquals(SEED_POINTS + SHARE_POINTS, points());
    }

    @Test
    public void rankingsOpenForThePageTheUserIsOn() {
        signInOnBzcTab();
        WebView page = bzcPage();

        // On the start page, RankFunction opens the general ranking, marked with the BZC entry
        // point.
        PageDriver.call(page, "RankFunction", null);
        Intent rank = shadowOf(main).getNextStartedActivity();
        assertEquals(RankListActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(RankListActivity.EntryPoint.BZC, rank.getSerializableExtra("extra.entry.point"));

        // An after-class test's page ranks that test: there 小明 leads, though 小红 leads overall.
        page.loadUrl(URLConst.getInstance().concatAction("/complete.html?tmType=1&worldList=2&warehouseIdGoup=203"));
        // The same call on an after-class test's complete page opens that test's ranking instead.
        PageDriver.call(page, "RankFunction", null);
        rank = shadowOf(main).getNextStartedActivity();
        assertEquals(AfterClassTestRankListActivity.class.getName(), rank.getComponent().getClassName());
        RankListActivity test = AppDriver.start(rank);
        RecyclerView list = test.findViewById(R.id.rv_activity_rank_list_list);
        // The ranking loads after a request; the test waits for its two rows before it reads them.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("第1名", AppDriver.text(test, R.id.tv_activity_rank_list_my_rank));
        assertEquals("小明", AppDriver.text(AppDriver.row(list, 0), R.id.tv_view_rank_list_item_name));
    }

    @Test
    public void bridgeHelpersAnswerThePage() throws Exception {
        signInOnBzcTab();
        WebView page = bzcPage();

        // Strings come back quoted as JSON, booleans come back bare, and an unknown handler
        // answers null.
        assertEquals("\"" + TokenManager.getInstance().getTokeValue() + "\"", PageDriver.call(page, "getToken", null));
        assertEquals("true", PageDriver.call(page, "isLogin", null));
        PackageInfo info = main.getPackageManager().getPackageInfo(main.getPackageName(), 0);
        assertEquals("\"" + info.versionName + "\"", PageDriver.call(page, "AppVersion", null));
        assertEquals("true", PageDriver.call(page, "darkStatusBar", "true"));
        assertNull(PageDriver.call(page, "noSuchHandler", null));

        PageDriver.call(page, "toLogin", null);
        assertTrue(AppDriver.next(main) instanceof LoginActivity);
    }

    @Test
    public void backFromThePageClosesItsScreen() {
        signInOnBzcTab();
        assertTrue(shadowOf(bzcPage()).getWebViewClient()
                .shouldOverrideUrlLoading(bzcPage(), URLConst.getInstance().concatAction("/wordList1.html")));
        // The word list's screen, started for result when the tab took the link.
        WebActivity words = AppDriver.start(shadowOf(main).getNextStartedActivityForResult().intent);

        PageDriver.call(PageDriver.webView(words), "back", null);

        assertTrue(words.isFinishing());
    }

    @Test
    public void signedOutUserIsSentToLoginByTheTabAndByItsPages() {
        // Signed out, showing the tab starts the login screen, and the page's isLogin answers
        // false.
        AppDriver.openTab(main, AppDriver.BZC_TAB);
        assertTrue(AppDriver.next(main) instanceof LoginActivity);
        assertEquals("false", PageDriver.call(bzcPage(), "isLogin", null));

        // The tab asks again each time it shows.
        AppDriver.openTab(main, AppDriver.HOME_TAB);
        AppDriver.openTab(main, AppDriver.BZC_TAB);
        assertTrue(AppDriver.next(main) instanceof LoginActivity);

        // A word list needs a signed-in user: the login screen opens instead.
        assertTrue(shadowOf(bzcPage()).getWebViewClient()
                .shouldOverrideUrlLoading(bzcPage(), URLConst.getInstance().concatAction("/wordList1.html")));
        assertTrue(AppDriver.next(main) instanceof LoginActivity);
        // After the login screen nothing else was started, so the word list did not open.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Each case sends one share result back to the tab and checks the server's points against the
     * rule in the comment below.
     */
    @Test
    public void sharePointsAreAskedForOnlyOnTheNamedPlatformsAndResults() {
        // {platform, result, points earned}: WeChat and Moments always; QQ and Qzone only when
        // shared; Weibo never.
        Object[][] cases = {
                {"1", Activity.RESULT_CANCELED, true},
                {"2", Activity.RESULT_CANCELED, true},
                {"3", Activity.RESULT_OK, true},
                {"3", Activity.RESULT_CANCELED, false},
                {"4", Activity.RESULT_OK, true},
                {"4", Activity.RESULT_CANCELED, false},
                {"5", Activity.RESULT_OK, false},
        };
        signInOnBzcTab();
        for (Object[] c : cases) {
            // Every case resets the server so it starts at SEED_POINTS, then signs in again
            // through the page's toLogin.
            StandInServer.reset();
            PageDriver.call(bzcPage(), "toLogin", null);
            AppDriver.signIn(AppDriver.next(main), "xiaoming", "123456");

            // The result names its platform with a Platform built from the case's code, under the
            // extra the tab reads.
            Intent result = new Intent().putExtra("result.extra.share.platform", new Platform((String) c[0]));
            shadowOf(main).receiveResult(openShare(), (Integer) c[1], result);
            AppDriver.settle();

            // For example, {"3", RESULT_CANCELED, false} expects 120, and {"1", RESULT_CANCELED,
            // true} expects 120 + 10 = 130.
            long expected = SEED_POINTS + ((Boolean) c[2] ? SHARE_POINTS : 0);
            assertEquals("platform " + c[0] + " result " + c[1], expected, points());
        }
        // Leaving the share screen gives no platform and earns nothing.
        shadowOf(main).receiveResult(openShare(), Activity.RESULT_CANCELED, null);
        // The last case earned nothing and left 120, so a share result without data must leave
        // that balance unchanged.
        AppDriver.settle();
        assertEquals(SEED_POINTS, points());
    }

    /** The page invites friends; gives the share screen's intent. */
    private Intent openShare() {
        PageDriver.call(bzcPage(), "InviteFriends", null);
        // The invitation starts the share screen for result; only its intent is needed to feed a
        // result back.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Shows the tab, and signs in as xiaoming on the login screen it opens. */
    private void signInOnBzcTab() {
        // Signed out, showing the tab starts the login screen; next gives that screen, and the
        // test signs in on it.
        AppDriver.signIn(AppDriver.next(AppDriver.openTab(main, AppDriver.BZC_TAB)), "xiaoming", "123456");
    }

    private WebView bzcPage() {
        // The fragment is looked up by its class name as tag; the assertion fails at once if the
        // tab was never added.
        BZCFragment fragment = (BZCFragment) main.getSupportFragmentManager().findFragmentByTag(BZCFragment.class.getName());
        assertNotNull(fragment);
        return fragment.getWebView();
    }

    /** The signed-in user's points, as the server holds them. */
    private static long points() {
        AtomicReference<Response> answer = new AtomicReference<>();
        // The reply arrives as a Response in the message on the main looper, and waitUntil keeps
        // going until the handler has stored it.
        new AccountRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer.set((Response) msg.obj);
            }
        }).getPointsOfMember(1);
        AppDriver.waitUntil(() -> answer.get() != null);
        // A failed request fails the test with the server's error message instead of reading a
        // missing balance.
        assertTrue(answer.get().errorMsg, answer.get().isSuccessful);
        return answer.get().<Long>response();
    }
}
