/*
 * A Robolectric test of the teacher's wrong-question statistics for a class, reached from the
 * teacher's circle management through the homework progress screen. It takes the lists of the page
 * fragments at indices 1 and 2 from the fragment manager and checks each group's name and count
 * text. It then opens each group's details screen and waits until the number of question rows
 * matches the count the group row shows.
 */
package com.prilavio.e.test.wqb.teacher;

import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.discus.HomeworkCompleteProgressActivity;
import com.prilavio.e.discus.CircleFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The teacher's view of a class's wrong-question statistics, from its homework progress.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassWrongQuestionBoxActivityTest {

    @Test
    public void listsTheStudentsGroupsAndAGroupsQuestions() {
        HomeworkCompleteProgressActivity progress = AppDriver.open(CircleFlow.teacherManage(),
                R.id.ll_activity_discus_manage_homework_complete_progress);
        ClassWrongQuestionBoxActivity box = AppDriver.open(progress, R.id.tv_activity_homework_complete_progress_wrong_questions);

        // The fragment at index 1 holds the homework groups, and the seed puts two groups there.
        RecyclerView homework = box.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.rvhaf_fragment_wrong_question_box_list_list);
        AppDriver.waitUntil(() -> homework.getAdapter().getItemCount() == 2);
        View group = row(homework, 0);
        assertEquals("Unit 1 单词跟读", text(group, R.id.tv_view_wrong_box_list_item_name));
        // The count text "错题 2 道" matches the two question rows that the details screen is then
        // expected to show.
        assertEquals("错题 2 道", text(group, R.id.tv_view_wrong_box_list_item_count));

        WrongQuestionDetailsActivity details = AppDriver.open(box, group);
        RecyclerView questions = details.findViewById(R.id.rv_activity_wrong_question_details_list);
        AppDriver.waitUntil(() -> questions.getAdapter().getItemCount() == 2);
        View first = row(questions, 0);
        assertEquals("apple", text(first, R.id.tv_view_wrong_question_details_list_text_item_content));
        // Each question row carries its own right and wrong answer counts, checked here for the
        // first question.
        assertEquals("答对 20 次", text(first, R.id.tv_view_wrong_question_details_list_text_item_correct_count));
        assertEquals("答错 2 次", text(first, R.id.tv_view_wrong_question_details_list_text_item_incorrect_count));

        // 小红's group of the same homework holds her one question.
        View hers = row(homework, 1);
        assertEquals("错题 1 道", text(hers, R.id.tv_view_wrong_box_list_item_count));
        // The type witness makes the call cast the started screen to WrongQuestionDetailsActivity.
        // If a different screen opened, the test fails here with a ClassCastException.
        RecyclerView herQuestions = AppDriver.<WrongQuestionDetailsActivity>open(box, hers).findViewById(R.id.rv_activity_wrong_question_details_list);
        AppDriver.waitUntil(() -> herQuestions.getAdapter().getItemCount() == 1);

        // The stage-test tab's group shows as many questions as it opens.
        RecyclerView tests = box.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.rvhaf_fragment_wrong_question_box_list_list);
        // Index 2 is the stage-test tab, which holds a single group.
        AppDriver.waitUntil(() -> tests.getAdapter().getItemCount() == 1);
        View test = row(tests, 0);
        assertEquals("错题 1 道", text(test, R.id.tv_view_wrong_box_list_item_count));
        RecyclerView testQuestions = AppDriver.<WrongQuestionDetailsActivity>open(box, test).findViewById(R.id.rv_activity_wrong_question_details_list);
        AppDriver.waitUntil(() -> testQuestions.getAdapter().getItemCount() == 1);
        // The one question of the stage-test group is checked by its content text.
        assertEquals("Good morning.", text(row(testQuestions, 0), R.id.tv_view_wrong_question_details_list_text_item_content));
    }
}
