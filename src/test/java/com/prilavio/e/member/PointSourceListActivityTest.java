package com.prilavio.e.member;

import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.account.AccountFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My points: where they came from (the balance is on the Mine tab, see MineFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PointSourceListActivityTest {

    /** The sources of the points, newest first. */
    @Test
    public void pointSourcesAreListed() {
        PointSourceListActivity sources = AppDriver.open(AccountFlow.signedIn("xiaoming"), R.id.tv_fragment_mine_point_source);
        RecyclerView list = sources.findViewById(R.id.rv_activity_point_source_list_list);

        // xiaoming has three sources, newest first, so row 0 is the latest: the eraser redemption.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = AppDriver.row(list, 0);
        assertEquals("兑换橡皮擦", text(first, R.id.tv_view_point_source_list_item_source_type));
        // Spent points are shown with a minus sign.
        assertEquals("-30", text(first, R.id.tv_view_point_source_list_item_points));
    }
}
