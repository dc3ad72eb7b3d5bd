/*
 * Shows one class's homework list to a teacher and, on tap, a dialog of the students who did and
 * did not finish that homework. The class id travels from launchMe through the intent to
 * onInitExtras, and every request sends it. Both requests go through one SubjectRequest bound to
 * this activity's handler, so both replies arrive in handleResponseMessage, told apart by their
 * what codes. A tap stores the homework in mSelected before its request goes out, because the
 * dialog built from the reply takes its title from that field.
 */
package com.prilavio.e.discus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.WholeListActivity;
import com.prilavio.e.discus.adapter.HomeworkCompleteProgressListAdapter;
import com.prilavio.e.discus.adapter.HomeworkCompleteProgressPeopleListAdapter;
import com.prilavio.e.discus.bean.Homework;
import com.prilavio.e.discus.bean.HomeworkCompleteInfo;
import com.prilavio.e.main.home.request.SubjectRequest;
import com.prilavio.e.test.wqb.teacher.ClassWrongQuestionBoxActivity;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.widgets.LinearSpacesItemDecoration;

import java.util.List;

/**
 * Homework progress (teacher): the class's homework with how many students finished each. Tapping one
 * shows who finished it and who did not.
 */
public class HomeworkCompleteProgressActivity extends WholeListActivity implements RecyclerListAdapter.OnItemClickedListener<Homework> {

    /**
     * Intent key that launchMe writes and onInitExtras reads; the two must stay equal.
     */
    private static final String EXTRA_CLASS_ID = "extra.class.id";
    /**
     * Each request passes its own code, and handleResponseMessage switches on it to tell the list
     * reply from the completion reply.
     */
    private static final int HANDLER_WHAT_GET_HOMEWORK_LIST = 1;
    private static final int HANDLER_WHAT_GET_COMPLETE_INFO = 2;

    private String mClassId;
    private RecyclerView rvList;
    private ViewGroup vgEmptyContainer;
    private SubjectRequest mSubjectRequest;
    private HomeworkCompleteProgressListAdapter mAdapter;
    /**
     * The homework whose completion info was asked for last; titles the people dialog.
     */
    private Homework mSelected;

    /**
     * The class id is the only extra; it scopes the homework list, the completion info and the
     * wrong-question screen.
     */
    public static void launchMe(Activity activity, String classId) {
        Intent intent = new Intent(activity, HomeworkCompleteProgressActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mClassId = extras.getString(EXTRA_CLASS_ID);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.homework_complete_progress);
        super.initViews();
        // The right-hand button opens the wrong-question statistics for the same class id.
        addRightBtn(R.string.class_wrong_question_statistics, R.id.tv_activity_homework_complete_progress_wrong_questions)
                .setOnClickListener(v -> ClassWrongQuestionBoxActivity.launchMe(this, mClassId));
        rvList = findViewById(R.id.rv_activity_homework_complete_progress_list);
        vgEmptyContainer = findViewById(R.id.fl_activity_homework_complete_progress_empty_tip_container);
    }

    @Override
    protected void onViewInitialized() {
        // Replies are posted to this activity's handler and come back through
        // handleResponseMessage.
        mSubjectRequest = new SubjectRequest(getHandler());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new LinearSpacesItemDecoration(ViewUtils.dp2pxF(10)));
        // The adapter starts with no data and is filled only when the list reply succeeds.
        rvList.setAdapter(mAdapter = new HomeworkCompleteProgressListAdapter(null, this));
        mAdapter.setOnItemClickedListener(this);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyContainer;
    }

    @Override
    protected void requestList() {
        // The reply comes back under HANDLER_WHAT_GET_HOMEWORK_LIST.
        mSubjectRequest.getHomeworkProgressList(mClassId, HANDLER_WHAT_GET_HOMEWORK_LIST);
    }

    @Override
    public void onClicked(int position, Homework homework) {
        // Set before the request so the reply can title its dialog; a second tap before the first
        // reply arrives replaces it, and that reply's dialog then bears the newer title.
        mSelected = homework;
        // Dismissed in handleResponseMessage on success and on failure alike.
        showDelayProgressCircle();
        mSubjectRequest.getHomeworkProgressInfoUserList(mClassId, homework.getTId(), HANDLER_WHAT_GET_COMPLETE_INFO);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_HOMEWORK_LIST:
                // Runs on both success and failure, so a failed reply still ends the refresh
                // state.
                handleRefreshState(response, mAdapter);
                // Stays null on failure, so showListStatus gets no list for a failed reply.
                List<Homework> homework = null;
                if (response.isSuccessful) {
                    homework = response.response();
                    mAdapter.setData(homework);
                }
                showListStatus(response, homework);
                break;
            case HANDLER_WHAT_GET_COMPLETE_INFO:
                // Dismissed first so the circle never stays up behind the dialog or the toast.
                dismissProgressCircle();
                if (response.isSuccessful) {
                    showCompleteInfo(response.response());
                } else {
                    // The toast text is the description ROCCodeTable gives for the failed
                    // response.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    /**
     * Shows the students who finished the selected homework and those who did not.
     */
    private void showCompleteInfo(HomeworkCompleteInfo info) {
        // Inflated with no parent because the dialog hosts the view.
        View view = getLayoutInflater().inflate(R.layout.dialog_homework_complete_people, null);
        // Both sections, finished and not finished, are filled the same way from the two lists in
        // the info.
        fillPeople(view, R.id.tv_dialog_homework_complete_people_over, R.id.rv_dialog_homework_complete_people_over,
                R.string.formatted_complete_count, info.getOverInfo());
        fillPeople(view, R.id.tv_dialog_homework_complete_people_not_over, R.id.rv_dialog_homework_complete_people_not_over,
                R.string.formatted_not_complete_people, info.getNotOverInfo());
        new AlertDialog.Builder(this)
                .setTitle(mSelected.getTTitle())
                .setView(view)
                .setPositiveButton(R.string.common_confirm, null)
                .show();
    }

    /**
     * The label is formatRes formatted with the count of people; a null list counts as 0, and 3
     * students give the format applied to 3. The adapter receives the list as it came, null
     * included.
     */
    private void fillPeople(View view, int labelId, int listId, int formatRes, List<HomeworkCompleteInfo.UserInfo> people) {
        int count = people == null ? 0 : people.size();
        ((TextView) view.findViewById(labelId)).setText(getString(formatRes, count));
        ((RecyclerView) view.findViewById(listId)).setAdapter(new HomeworkCompleteProgressPeopleListAdapter(people, this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_homework_complete_progress;
    }
}
