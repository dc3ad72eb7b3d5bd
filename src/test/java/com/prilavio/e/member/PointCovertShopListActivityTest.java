/*
 * Drives the points shop as a signed-in user. openShop goes from the Mine tab's first category row
 * to the shop list, and redeem taps a commodity and answers the confirm dialog it raises. The
 * first test spends points and follows the new record into the record list. The second shows that
 * a refused redemption and a cancelled one leave the balance alone. Both keep the same
 * MainActivity so they can read the balance back from its Mine tab after the shop screens have
 * opened.
 */
package com.prilavio.e.member;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static com.tr.xwy.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.account.AccountFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The points shop, opened from the Mine tab's list of shop categories (the stationery, type 1):
 * redeeming a commodity, after a confirm, with enough points.
 */
@RunWith(RobolectricTestRunner.class)
public class PointCovertShopListActivityTest {

    private static RecyclerView openShop(MainActivity main) {
        RecyclerView categories = main.findViewById(R.id.rv_fragment_mine_point_shop);
        // Row 0 must be the stationery category. Asserting its label first makes a reordered
        // category list fail here, not later in a shop with other goods.
        assertEquals("文具", text(row(categories, 0), R.id.tv_view_fragment_point_category_list_item_text));
        PointCovertShopListActivity shop = AppDriver.open(main, row(categories, 0));
        return shop.findViewById(R.id.rv_activity_point_covert_shop_list_list);
    }

    /** Clicks the commodity and answers the confirm dialog. */
    private static PointCovertShopListActivity redeem(RecyclerView list, int position, boolean confirm) {
        // This cast holds only while the RecyclerView was inflated with the activity itself as its
        // context.
        PointCovertShopListActivity shop = (PointCovertShopListActivity) list.getContext();
        AppDriver.click(row(list, position));
        // The dialog is looked up with its class name as the fragment tag, so it must be shown
        // under that tag. assertNotNull catches a tap that raised no dialog.
        ObjectificationDialog dialog = (ObjectificationDialog) shop.getSupportFragmentManager()
                .findFragmentByTag(ObjectificationDialog.class.getName());
        assertNotNull(dialog);
        assertEquals("确定用积分兑换该商品吗？", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_dialog_objectification_msg));
        // confirm picks which of the dialog's two buttons is clicked.
        AppDriver.click(dialog.getDialog().findViewById(confirm ? R.id.tv_view_dialog_buttons_confirm : R.id.tv_view_dialog_buttons_cancel));
        return shop;
    }

    /** A confirmed redemption spends the points and adds a record. */
    @Test
    public void commodityIsRedeemedForPoints() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        RecyclerView list = openShop(main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("卡通铅笔", text(row(list, 0), R.id.tv_view_point_covert_shop_list_item_title));
        assertEquals("50积分", text(row(list, 0), R.id.tv_view_point_covert_shop_list_item_point));

        PointCovertShopListActivity shop = redeem(list, 0, true);

        assertEquals("兑换成功", toast(shop));
        // Worked number: the row-0 pencil costs 50 points and the balance ends at 70, so xiaoming
        // starts with 120.
        assertEquals("积分 70", AccountFlow.minePoints(main));
        PointCovertRecordListActivity records = AppDriver.open(main, R.id.tv_fragment_mine_convert_record);
        RecyclerView recordList = records.findViewById(R.id.rv_activity_point_covert_record_list_list);
        // The count is the seeded record plus the new one. The new one is listed first, so row 0
        // is the pencil.
        assertEquals(2, recordList.getAdapter().getItemCount());
        assertEquals("卡通铅笔", text(row(recordList, 0), R.id.tv_view_point_covert_record_list_item_shop_name));
    }

    /** Without enough points the server refuses and nothing is spent; a cancel sends nothing. */
    @Test
    public void notEnoughPointsOrCancelSpendsNothing() {
        MainActivity main = AccountFlow.signedIn("xiaohong");
        RecyclerView list = openShop(main);

        // Row 1 costs more than xiaohong's 60 points, so the server refuses it.
        PointCovertShopListActivity shop = redeem(list, 1, true);
        assertEquals("积分不足", toast(shop));
        AppDriver.toastGone();
        redeem(list, 0, false);

        // The balance is still 60, because neither the refusal nor the cancel spent anything.
        assertEquals("积分 60", AccountFlow.minePoints(main));
    }
}
