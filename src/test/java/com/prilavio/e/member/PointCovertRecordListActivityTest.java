/*
 * Checks the redemption-record list that opens from the Mine tab for the signed-in user xiaoming,
 * whose seeded data gives exactly one record.
 */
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
 * My redemption records.
 */
@RunWith(RobolectricTestRunner.class)
public class PointCovertRecordListActivityTest {

    /** Each record shows the commodity, its code and whether it was handed over. */
    @Test
    public void recordsAreListed() {
        PointCovertRecordListActivity records = AppDriver.open(AccountFlow.signedIn("xiaoming"), R.id.tv_fragment_mine_convert_record);
        RecyclerView list = records.findViewById(R.id.rv_activity_point_covert_record_list_list);

        // There is a single row, so row 0 is the seeded record whose name, code and hand-over mark
        // follow.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = AppDriver.row(list, 0);
        assertEquals("橡皮擦", text(row, R.id.tv_view_point_covert_record_list_item_shop_name));
        assertEquals("兑换码：EX0001", text(row, R.id.tv_view_point_covert_record_list_item_convert_code));
        // A VISIBLE mark is how a row shows that the commodity was handed over, and the seeded
        // record is expected to be in that state.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_view_point_covert_record_list_item_is_exchanged).getVisibility());
    }
}
