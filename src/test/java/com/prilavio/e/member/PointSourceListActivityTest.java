package com.prilavio.e.member;

import static com.prilavio.e.account.AccountFlow.click;
import static com.prilavio.e.account.AccountFlow.next;
import static com.prilavio.e.account.AccountFlow.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.account.AccountFlow;
import com.tr.xwy.R;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My points: the balance on the Mine tab and where the points came from.
 */
@RunWith(RobolectricTestRunner.class)
public class PointSourceListActivityTest {

    /** J-I6: the Mine tab shows the signed-in user's balance. */
    @Test
    public void mineTabShowsBalance() {
        MainActivity main = AccountFlow.signedIn("xiaoming");

        assertEquals("积分 120", AccountFlow.minePoints(main));
    }

    /** J-I2: the sources of the points, newest first. */
    @Test
    public void pointSourcesAreListed() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        click(main, R.id.tv_fragment_mine_point_source);
        PointSourceListActivity sources = next(main);
        RecyclerView list = sources.findViewById(R.id.rv_activity_point_source_list_list);

        assertEquals(3, list.getAdapter().getItemCount());
        View first = AccountFlow.row(list, 0);
        assertEquals("兑换橡皮擦", text(first, R.id.tv_view_point_source_list_item_source_type));
        assertEquals("-30", text(first, R.id.tv_view_point_source_list_item_points));
    }
}
