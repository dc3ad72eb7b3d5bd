/*
 * Loads one tab's wrong-question groups for a class, and a tap on a group opens that group's
 * statistics. newInstance packs the tab type and the class id into the arguments.
 * initArgumentsBeforeOnCreateView reads them back, and loadData and onClicked then use the class
 * id.
 */
package com.prilavio.e.test.wqb.teacher;

import android.os.Bundle;

import com.prilavio.e.test.bean.WrongQuestion;
import com.prilavio.e.test.wqb.student.WrongQuestionBoxActivity;
import com.prilavio.e.test.wqb.student.WrongQuestionBoxListFragment;
import com.alnelin.common.activities.refresh.PLEHelper;

/**
 * One tab of the class's wrong-question groups; a group opens its questions' statistics.
 */
public class ClassWrongQuestionBoxListFragment extends WrongQuestionBoxListFragment {

    private static final String EXTRA_CLASS_ID = "extra.class.id";

    private String mClassId;

    public static ClassWrongQuestionBoxListFragment newInstance(WrongQuestionBoxActivity.WrongQuestionBoxType type, String classId) {
        Bundle bundle = new Bundle();
        // EXTRA_TYPE is the base fragment's key, so the base reads the tab type as usual.
        bundle.putSerializable(EXTRA_TYPE, type);
        bundle.putString(EXTRA_CLASS_ID, classId);
        ClassWrongQuestionBoxListFragment fragment = new ClassWrongQuestionBoxListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgumentsBeforeOnCreateView(Bundle bundle) {
        super.initArgumentsBeforeOnCreateView(bundle);
        if (bundle != null) {
            mClassId = bundle.getString(EXTRA_CLASS_ID);
        }
    }

    @Override
    protected void loadData(boolean showLoading) {
        // The loading state is shown only when the caller asks for it.
        if (showLoading) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        mRequest.getClassWrongQuestionBoxList(mClassId, mType, HANDLER_WHAT_GET_WRONG_QUESTION_BOX_LIST);
    }

    @Override
    public void onClicked(int position, WrongQuestion data) {
        // The int type goes on as text; for example, 2 becomes "2".
        WrongQuestionDetailsActivity.launchMe(mActivity, mClassId, String.valueOf(data.getType()), data.getSourceID());
    }
}
