/*
 * Tests the collected-courses screen, reached from the Mine tab through open(). Edit mode shows an
 * edit bar with select-all and delete. Delete needs at least one chosen row and then a confirm
 * dialog before the server removes anything. Reopening the screen from the same MainActivity
 * checks that the removal was kept on the server and not only in the adapter.
 */
package com.prilavio.e.member.collect;

import static com.tr.xwy.testing.AppDriver.click;
import static com.tr.xwy.testing.AppDriver.text;
import static com.tr.xwy.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.account.AccountFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My collected courses: edit, select all, remove.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

    private static CollectListActivity open(MainActivity main) {
        return AppDriver.open(main, R.id.tv_fragment_mine_collect);
    }

    /** The chosen collections are removed on the server and from the list. */
    @Test
    public void selectedCollectionsAreRemoved() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        CollectListActivity collects = open(main);
        RecyclerView list = collects.findViewById(R.id.rv_activity_collect_list_list);
        // xiaoming has one collected course, and both tests rely on that.
        assertEquals(1, list.getAdapter().getItemCount());

        click(collects, R.id.tv_activity_collect_list_edit);
        assertTrue(collects.findViewById(R.id.ll_activity_collect_list_edit_bar).isShown());
        click(collects, R.id.tv_activity_collect_list_select_all);
        // With every row chosen, the select-all label switches to its cancel-all text.
        assertEquals("取消全选", text(collects, R.id.tv_activity_collect_list_select_all));
        click(collects, R.id.tv_activity_collect_list_delete);
        AppDriver.confirmDialog();

        assertEquals("移除成功", toast(collects));
        assertEquals(0, list.getAdapter().getItemCount());
        // A newly opened screen loads the list again, so an empty count here shows the server
        // dropped the collection.
        RecyclerView reopened = open(main).findViewById(R.id.rv_activity_collect_list_list);
        assertEquals(0, reopened.getAdapter().getItemCount());
    }

    /** Removing with nothing chosen is refused; a row's tap in edit mode chooses it. */
    @Test
    public void removingNeedsChosenRows() {
        CollectListActivity collects = open(AccountFlow.signedIn("xiaoming"));
        RecyclerView list = collects.findViewById(R.id.rv_activity_collect_list_list);
        click(collects, R.id.tv_activity_collect_list_edit);

        click(collects, R.id.tv_activity_collect_list_delete);
        // Delete with no row chosen is refused with a toast.
        assertEquals("请选择要移除的课程", toast(collects));

        AppDriver.row(list, 0).performClick();
        assertEquals(View.VISIBLE, AppDriver.row(list, 0).findViewById(R.id.iv_view_collect_list_item_selected).getVisibility());
        // With only one row, choosing it by a tap chooses all, so the label switches to cancel-all
        // just as select-all made it do.
        assertEquals("取消全选", text(collects, R.id.tv_activity_collect_list_select_all));
    }
}
