package com.prilavio.e.member.vip;

import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.account.AccountFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My VIP cards.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVipActivityTest {

    private static ViewPager openCards(MainActivity main) {
        MyVipActivity vip = AppDriver.open(main, R.id.tv_fragment_mine_vip);
        return vip.findViewById(R.id.vp_activity_my_vip_cards);
    }

    /**
     * A member of type 0 sees the first card, with its avatar, and the next level's; the cards
     * follow the stored user's member type: type 1 or more shows all three.
     */
    @Test
    public void memberSeesCardsOfLevel() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        ViewPager cards = openCards(main);

        // Member type 0 gives two cards: the member's own and the next level's.
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("青铜会员", text(cards.getChildAt(0), R.id.tv_fragment_vip_card_name));
        assertEquals("Bronze VIP", text(cards.getChildAt(0), R.id.tv_fragment_vip_card_foreign));
        // The avatar loads asynchronously, so the drawable is polled.
        AppDriver.waitUntil(() -> ((ImageView) cards.getChildAt(0).findViewById(R.id.iv_fragment_vip_card_avatar)).getDrawable() != null);
        // The card names its avatar by the number "drawable://2131231387".
        assertEquals("icon_vip1_avatar", cards.getResources().getResourceEntryName(2131231387));

        SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
        // Only the stored user is changed, since the card count follows it.
        user.setMemberType(1);
        UserManager.getInstance().updateUser(user);
        // The screen is reopened because the pager is built when the screen opens.
        assertEquals(3, openCards(main).getAdapter().getCount());
    }
}
