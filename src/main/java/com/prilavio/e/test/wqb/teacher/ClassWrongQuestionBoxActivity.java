/*
 * Reuses the student's wrong-question box screen for a teacher viewing one class. The tabs come
 * from WrongQuestionBoxActivity, while each tab's fragment is built here with the class id from
 * the launch intent.
 */
package com.prilavio.e.test.wqb.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prilavio.e.test.wqb.student.WrongQuestionBoxActivity;
import com.tr.xwy.R;

/**
 * A class's wrong-question statistics (teacher): the wrong-question box's three tabs, filled with
 * the groups of the class's students.
 */
public class ClassWrongQuestionBoxActivity extends WrongQuestionBoxActivity {

    private static final String EXTRA_CLASS_ID = "extra.class.id";

    private String mClassId;

    public static void launchMe(Activity activity, String classId) {
        Intent intent = new Intent(activity, ClassWrongQuestionBoxActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // Null when the intent lacks the id; the value is handed on to every tab's fragment.
        mClassId = extras.getString(EXTRA_CLASS_ID);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Comes after the base's view setup, so a title set there is replaced.
        setTitle(R.string.class_wrong_question_statistics);
    }

    @NonNull
    @Override
    protected Fragment createFragment(WrongQuestionBoxType type) {
        // Each tab type gets its own fragment, and all of them carry the same class id.
        return ClassWrongQuestionBoxListFragment.newInstance(type, mClassId);
    }
}
