/*
 * Tests the launcher screen and the sign-in rules a signed-out user meets, each starting from a
 * fresh server (setUp). The first test waits for Home's notice text, checks that the tab labels
 * match the main_tab_names array in order, and selects each of the four tabs, checking that the
 * fragment tagged with that tab's class is visible. The others check that Mine's entries, and a
 * failed feedback submit, start an activity with the LOGIN action. tabNames collects tab labels
 * from the tab host's view tree.
 */
package com.zalsara.roc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnelin.common.managements.user.UserManager;
import com.prilavio.e.setting.FeedbackActivity;
import com.prilavio.e.setting.SettingActivity;
import com.prilavio.e.widget.NoticeSwitcherView;
import com.tr.xwy.R;
import com.tr.xwy.server.StandInServer;
import com.tr.xwy.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start: the launcher with its four tabs, and the rules of the framework every screen
 * follows for a signed-out user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The expected action of the intent that opens the login screen; it is compared with the
     * action of the next started activity.
     */
    private static final String LOGIN = "com.tr.xwy.action.LOGIN";

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void startsWithFourTabsAndEachShowsItsFragment() {
        MainActivity main = AppDriver.launch();
        NoticeSwitcherView notice = main.findViewById(R.id.tv_view_fragment_home_banner_header_notice);
        // The notice text arrives after launch, so the test waits until the current line is
        // non-empty before comparing it.
        AppDriver.waitUntil(() -> notice.getCurrentTextView().getText().length() > 0);
        assertEquals("英语演讲比赛开始报名", notice.getCurrentTextView().getText().toString());

        // The list equality checks both the names and their order, which is the depth-first order
        // of the indicators in the tab host.
        assertEquals(Arrays.asList(main.getResources().getStringArray(R.array.main_tab_names)), tabNames(main.getTabHost()));
        for (int i = 0; i < 4; i++) {
            AppDriver.openTab(main, i);
            assertEquals(i, main.getCurrentTab());
            // Each fragment is found by a tag equal to its class's fully qualified name; the
            // simple name serves only as the assertion message.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENTS[i].getName());
            assertTrue(MainActivity.FRAGMENTS[i].getSimpleName(), shown != null && shown.isVisible());
        }
        assertEquals("登录 / 注册", AppDriver.text(main, R.id.tv_fragment_mine_name));
    }

    @Test
    public void aScreenThatNeedsLoginSendsASignedOutUserToLogin() {
        MainActivity main = AppDriver.openTab(AppDriver.launch(), AppDriver.MINE_TAB);
        // Robolectric's getNextStartedActivity removes the intent it returns, so each iteration
        // sees only the intent started by its own click.
        for (int entry : new int[]{R.id.tv_fragment_mine_friends, R.id.ll_fragment_mine_user}) {
            AppDriver.click(main, entry);
            assertEquals(LOGIN, shadowOf(main).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void code300SignsTheUserOutAndOpensLogin() {
        SettingActivity settings = AppDriver.openFromMine(AppDriver.launch("xiaoming"), R.id.tv_fragment_mine_setting);
        FeedbackActivity feedback = AppDriver.open(settings, R.id.tv_activity_setting_roc_feed_back);
        // The reset comes after both screens are open, so only the submit that follows runs
        // against the reset server.
        StandInServer.reset();

        AppDriver.type(feedback, R.id.et_activity_feedback_content, "希望增加听力练习");
        AppDriver.click(feedback, R.id.tv_activity_feedback_submit);

        // The user must be signed out and sent to login, so both are checked.
        assertFalse(UserManager.getInstance().isSigned());
        assertEquals(LOGIN, shadowOf(feedback).getNextStartedActivity().getAction());
    }

    /** The names on the tab indicators, in order. */
    private static List<String> tabNames(View view) {
        // A view with the tab-item id is read as a TextView. Every ViewGroup's children are
        // searched in child order, so nested indicators come out depth-first.
        List<String> names = new ArrayList<>();
        if (view.getId() == R.id.tv_view_tab_item) names.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) names.addAll(tabNames(((ViewGroup) view).getChildAt(i)));
        }
        return names;
    }
}
