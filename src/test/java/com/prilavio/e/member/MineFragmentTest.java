package com.prilavio.e.member;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
import com.zalsara.roc.app.StartFlow;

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
        StartFlow.fresh();
    }

    @Test
    public void showsTheUserWithClassAndPointsBalance() {
        StartFlow.signIn("xiaoming");
        MainActivity main = StartFlow.openMine();
        AppDriver.waitUntil(() -> StartFlow.text(main, R.id.tv_fragment_mine_points).length() > 0);

        assertEquals("小明", StartFlow.text(main, R.id.tv_fragment_mine_name));
        assertEquals("三年级一班", StartFlow.text(main, R.id.tv_fragment_mine_class));
        assertEquals("积分 120", StartFlow.text(main, R.id.tv_fragment_mine_points));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        StartFlow.signIn("xiaoming");
        MainActivity main = StartFlow.openMine();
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
        for (Object[] entry : entries) {
            Intent next = StartFlow.clickToNext(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
    }
}
