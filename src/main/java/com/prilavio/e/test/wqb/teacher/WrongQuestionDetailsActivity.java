/*
 * Lists the questions of one wrong-question group with the class's right and wrong answer counts.
 * launchMe packs the class id, source type and source id into the intent, and onInitExtras reads
 * them back. onViewInitialized builds the request and the adapter, and requestList asks for the
 * details with all three values. handleResponseMessage binds the answer and shows either the list
 * or the empty tip.
 */
package com.prilavio.e.test.wqb.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.WholeListActivity;
import com.prilavio.e.main.home.request.SubjectRequest;
import com.prilavio.e.test.bean.WrongQuestionDetails;
import com.prilavio.e.test.wqb.teacher.adapter.WrongQuestionDetailsListAdapter;
import com.tr.xwy.R;
import com.zalsara.roc.misc.widgets.LinearSpacesItemDecoration;

import java.util.List;

/**
 * A wrong-question group's details (teacher): each question with how often the class answered it
 * right and wrong.
 */
public class WrongQuestionDetailsActivity extends WholeListActivity {

    private static final String EXTRA_CLASS_ID = "extra.class.id";
    private static final String EXTRA_TYPE = "extra.type";
    private static final String EXTRA_SOURCE_ID = "extra.source.id";
    /**
     * The message code that ties the request made in requestList to the branch in
     * handleResponseMessage.
     */
    private static final int HANDLER_WHAT_GET_DETAILS = 1;

    private String mClassId;
    /**
     * Kept as text, for example "2", in the form ClassWrongQuestionBoxListFragment passes it.
     */
    private String mType;
    private String mSourceId;
    private RecyclerView rvList;
    private ViewGroup vgEmptyContainer;
    private SubjectRequest mSubjectRequest;
    private WrongQuestionDetailsListAdapter mAdapter;

    public static void launchMe(Activity activity, String classId, String type, String sourceId) {
        Intent intent = new Intent(activity, WrongQuestionDetailsActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mClassId = extras.getString(EXTRA_CLASS_ID);
        mType = extras.getString(EXTRA_TYPE);
        mSourceId = extras.getString(EXTRA_SOURCE_ID);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.wrong_question_details);
        super.initViews();
        rvList = findViewById(R.id.rv_activity_wrong_question_details_list);
        vgEmptyContainer = findViewById(R.id.fl_activity_wrong_question_details_empty_tip_container);
    }

    @Override
    protected void onViewInitialized() {
        // requestList uses this request, so it needs this method to have run first.
        mSubjectRequest = new SubjectRequest(getHandler());
        // Spaces the rows by 10 dp, converted to pixels for the device.
        rvList.addItemDecoration(new LinearSpacesItemDecoration(ViewUtils.dp2pxF(10)));
        // Starts with no rows; they arrive with the first successful answer.
        rvList.setAdapter(mAdapter = new WrongQuestionDetailsListAdapter(null, this));
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyContainer;
    }

    @Override
    protected void requestList() {
        mSubjectRequest.getWrongQuestionDetails(mClassId, mType, mSourceId, HANDLER_WHAT_GET_DETAILS);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_DETAILS) {
            // Called before the success check, so it also sees failed answers.
            handleRefreshState(response, mAdapter);
            List<WrongQuestionDetails> details = null;
            if (response.isSuccessful) {
                details = response.response();
                // On failure the adapter keeps its earlier rows, and details stays null;
                // showListStatus gets that null together with the failed response.
                mAdapter.setData(details);
            }
            showListStatus(response, details);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wrong_question_details;
    }
}
