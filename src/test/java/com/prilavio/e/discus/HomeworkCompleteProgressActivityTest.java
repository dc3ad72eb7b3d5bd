/*
 * Opens the homework progress screen from the teacher's class manage screen and checks the oldest
 * of its five homework rows. It then checks the dialog a tap on that row shows, which lists who
 * finished and who did not.
 */
package com.prilavio.e.discus;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The teacher sees how far a class is with each homework, and who finished one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkCompleteProgressActivityTest {

    @Test
    public void listsTheClasssHomeworkAndWhoFinishedOne() {
        HomeworkCompleteProgressActivity progress = AppDriver.open(CircleFlow.teacherManage(),
                R.id.ll_activity_discus_manage_homework_complete_progress);
        RecyclerView list = progress.findViewById(R.id.rv_activity_homework_complete_progress_list);
        // The list fills in after the screen opens, so the test waits for all 5 rows. The last
        // row, index 4, is the oldest homework.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        View oldest = row(list, 4);
        assertEquals("Unit 1 单词跟读", text(oldest, R.id.tv_view_hoemwork_complete_progress_list_item_title));
        // One student finished and one did not, which matches the class's two students.
        assertEquals("已完成 1 人", text(oldest, R.id.tv_view_hoemwork_complete_progress_list_item_complete_num));
        assertEquals("未完成 1 人", text(oldest, R.id.tv_view_hoemwork_complete_progress_list_item_not_complete_num));

        oldest.performClick();
        // The dialog appears some time after the tap, so the test polls until a dialog exists and
        // is showing.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog people = ShadowDialog.getLatestDialog();
        // The dialog's header text is read through its window's decor view, because text takes a
        // View.
        assertEquals("已完成 1 人", text(people.getWindow().getDecorView(), R.id.tv_dialog_homework_complete_people_over));
        View finished = row(people.findViewById(R.id.rv_dialog_homework_complete_people_over), 0);
        assertEquals("小明", text(finished, R.id.tv_view_homework_complete_progress_people_list_item_name));
        View notFinished = row(people.findViewById(R.id.rv_dialog_homework_complete_people_not_over), 0);
        assertEquals("小红", text(notFinished, R.id.tv_view_homework_complete_progress_people_list_item_name));
    }
}
