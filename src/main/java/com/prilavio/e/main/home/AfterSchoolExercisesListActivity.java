/*
 * Shows the full grid of after-school exercise groups and sends a tapped item to a web page. The
 * load goes through SubjectRequest. Its reply comes back on the activity's handler tagged
 * HANDLER_WHAT_GET_SUBJECT_LIST and lands in handleResponseMessage. That method fills the adapter
 * and switches the content status among loading, content, empty and failure. The first load and
 * the retry button show the loading status first, while a pull-to-refresh reloads without it. The
 * views are bound by ButterKnife in initViews, so onViewInitialized and every later step rely on
 * those fields.
 */
package com.prilavio.e.main.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.main.home.adapter.AfterSchoolExercisesListAdapter;
import com.prilavio.e.main.home.bean.AfterSchoolExercises;
import com.prilavio.e.main.home.request.SubjectRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

public class AfterSchoolExercisesListActivity extends PLEActivity implements AdapterView.OnItemClickListener, CanRefresh {

    /**
     * Tag sent with the request and matched against msg.what, so replies to other requests sharing
     * the handler are ignored here.
     */
    private static final int HANDLER_WHAT_GET_SUBJECT_LIST = 1;
    private AfterSchoolExercisesListAdapter mAdapter;
    private SubjectRequest mSubjectRequest;

    @BindView(R.id.ll_activity_after_school_exercises_list_empty_container)
    FrameLayout llEmptyContainer;

    @Override
    public void onBeginRefresh() {
        // Passes false, so a pull-to-refresh keeps the current content on screen instead of
        // switching to the loading status.
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {
    }

    @BindView(R.id.lv_activity_after_school_exercises_list_list)
    GridView lvList;

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        // Returns the bound frame, which is null until ButterKnife.bind has run in initViews.
        return llEmptyContainer;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.after_school_exercises);
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        // The adapter starts with no data, so the grid stays blank until a successful reply calls
        // setData.
        lvList.setAdapter(mAdapter = new AfterSchoolExercisesListAdapter(null, this));
        mSubjectRequest = new SubjectRequest(getHandler());
        lvList.setOnItemClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_after_school_exercises_list;
    }


    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // The first load shows the loading status while the request runs.
        loadData(true);
    }

    /**
     * The flag only decides whether the loading status is shown; the request made is the same
     * either way.
     */
    private void loadData(boolean isContentStatusNeedUpdat) {
        if (isContentStatusNeedUpdat) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        //请求数据
        mSubjectRequest.getTaskToSubjectGroup(false, HANDLER_WHAT_GET_SUBJECT_LIST);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);

        if (msg.what == HANDLER_WHAT_GET_SUBJECT_LIST) {

            // Called before any branch, so the refresh state is ended whether the reply succeeded,
            // held nothing or failed.
            handleRefreshState(response, mAdapter);

            if (response.isSuccessful) {
                List<AfterSchoolExercises> result = response.response();
                // A null or empty list counts as empty: the empty status shows the response's code
                // description and a retry button that reloads with the loading status.
                if (result != null && !result.isEmpty()) {
                    onAfterSchoolExercieseListObtained(result);
                    onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                } else {
                    onContentStatusChanged(PLEHelper.STATUS_EMPTY, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
            } else {
                // Failure shows the code description with the same retry listener as the empty
                // case.
                onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
            }
        }
    }


    private void onAfterSchoolExercieseListObtained(List<AfterSchoolExercises> afterSchoolExercises) {
        mAdapter.setData(afterSchoolExercises);
    }

    /**
     * Retry always reloads with the loading status shown, whether it came from the empty or the
     * failure status.
     */
    private final View.OnClickListener mRetryListener = v -> loadData(true);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When gettIsLock() is 1 the item counts as unlocked, and isComplete() equal to 1 sends it
        // to the result page, otherwise to the exercise page. A locked item only shows a toast.
        AfterSchoolExercises item = mAdapter.getItem(position);
        //判断该项是否已经解锁
        if (item.gettIsLock() == 1) {
            //该项已经解锁
            //根据是否完成进行不同的跳转分发
            if (item.isComplete() == 1) {
                //已经完成 跳转到完成结果查看界面
                final int type = 1;
                final int wordList = 2;
                // The result page gets the fixed values tmType 1 and worldList 2 plus the item's
                // question bank id. The exercise page below opens without a result request, so
                // this list is not reloaded when the user returns.
                WebActivity.launchMeWithShortUrl(this, "/complete.html", true, "tmType", type, "worldList", wordList, "warehouseIdGoup", item.getQuestionBankId());
            } else {
                // 跳转到做题界面
                WebActivity.launchMeWithShortUrl(this, "/wordList2.html", true, "warehouseIdGoup", item.getQuestionBankId());
            }
        } else {
            //该项尚未解锁
            showToast(R.string.unlock_tip_for_student);
        }
    }
}
