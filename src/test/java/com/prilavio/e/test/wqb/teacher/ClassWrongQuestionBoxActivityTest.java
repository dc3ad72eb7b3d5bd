package com.prilavio.e.test.wqb.teacher;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.discus.HomeworkCompleteProgressActivity;
import com.prilavio.e.main.home.HomeFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J-E8 (teacher) a class's wrong-question statistics, from its homework progress.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassWrongQuestionBoxActivityTest {

    @Test
    public void listsTheStudentsGroupsAndAGroupsQuestions() {
        HomeworkCompleteProgressActivity progress = HomeFlow.openHomeworkProgress();
        progress.findViewById(R.id.tv_activity_homework_complete_progress_wrong_questions).performClick();
        ClassWrongQuestionBoxActivity box = AppDriver.next(progress);

        RecyclerView homework = box.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.rvhaf_fragment_wrong_question_box_list_list);
        AppDriver.waitUntil(() -> homework.getAdapter().getItemCount() == 2);
        View group = HomeFlow.row(homework, 0);
        assertEquals("Unit 1 单词跟读", HomeFlow.text(group, R.id.tv_view_wrong_box_list_item_name));
        assertEquals("错题 2 道", HomeFlow.text(group, R.id.tv_view_wrong_box_list_item_count));

        group.performClick();
        WrongQuestionDetailsActivity details = AppDriver.next(box);
        RecyclerView questions = details.findViewById(R.id.rv_activity_wrong_question_details_list);
        AppDriver.waitUntil(() -> questions.getAdapter().getItemCount() == 2);
        View first = HomeFlow.row(questions, 0);
        assertEquals("apple", HomeFlow.text(first, R.id.tv_view_wrong_question_details_list_text_item_content));
        assertEquals("答对 20 次", HomeFlow.text(first, R.id.tv_view_wrong_question_details_list_text_item_correct_count));
        assertEquals("答错 2 次", HomeFlow.text(first, R.id.tv_view_wrong_question_details_list_text_item_incorrect_count));
    }
}
