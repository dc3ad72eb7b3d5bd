/*
 * Tests the Mine tab on a fresh server: it shows the signed-in user's name and class, along with
 * the points balance once that arrives, and each of its entries opens its own screen. The entries
 * are clicked in turn on one main activity, and each opened screen is checked by class.
 */
package com.prilavio.e.member;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.prilavio.e.cache.CacheManagementActivity;
import com.prilavio.e.friend.AddFriendActivity;
import com.prilavio.e.friend.FriendListActivity;
import com.prilavio.e.member.appointment.MyAppointmentListActivity;
import com.prilavio.e.member.collect.CollectListActivity;
import com.prilavio.e.member.recent.test.RecentlyTestActivity;
import com.prilavio.e.member.vip.MyVipActivity;
import com.prilavio.e.setting.SettingActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab: the signed-in user with the points balance from the server, and its entries to the
 * user's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    /** The Mine tab shows the signed-in user, the class and the balance. */
    @Test
    public void showsTheUserWithClassAndPointsBalance() {
        MainActivity main = AppDriver.openTab(AppDriver.launch("xiaoming"), AppDriver.MINE_TAB);
        // The balance comes from the server after the tab opens, so the test waits until its text
        // is non-empty.
        AppDriver.waitUntil(() -> AppDriver.text(main, R.id.tv_fragment_mine_points).length() > 0);

        assertEquals("小明", AppDriver.text(main, R.id.tv_fragment_mine_name));
        assertEquals("三年级一班", AppDriver.text(main, R.id.tv_fragment_mine_class));
        assertEquals("积分 120", AppDriver.text(main, R.id.tv_fragment_mine_points));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachEntryOpensItsScreen() {
        MainActivity main = AppDriver.openTab(AppDriver.launch("xiaoming"), AppDriver.MINE_TAB);
        // Pairs each entry's view id with the activity class it should open; the unchecked cast
        // below reads the class back.
        Object[][] entries = {
                {R.id.ll_fragment_mine_user, ProfileEditActivity.class},
                {R.id.tv_fragment_mine_setting, SettingActivity.class},
                {R.id.tv_fragment_mine_qr_code, QrCodeActivity.class},
                {R.id.tv_fragment_mine_vip, MyVipActivity.class},
                {R.id.tv_fragment_mine_point_source, PointSourceListActivity.class},
                {R.id.tv_fragment_mine_collect, CollectListActivity.class},
                {R.id.tv_fragment_mine_appointment, MyAppointmentListActivity.class},
                {R.id.tv_fragment_mine_convert_record, PointCovertRecordListActivity.class},
                {R.id.tv_fragment_mine_recent_test, RecentlyTestActivity.class},
                {R.id.tv_fragment_mine_cache, CacheManagementActivity.class},
                {R.id.tv_fragment_mine_friends, FriendListActivity.class},
                {R.id.tv_fragment_mine_add_friend, AddFriendActivity.class},
        };
        // All entries are clicked on the same main activity, and each click is checked before the
        // next.
        for (Object[] entry : entries) {
            AppDriver.click(main, (Integer) entry[0]);
            AppDriver.opened(main, (Class<? extends Activity>) entry[1]);
        }
    }
}
