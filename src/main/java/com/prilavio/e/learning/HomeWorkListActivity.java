/*
 * Shows the homework tasks of one book for one class in a list, fetched through BookRequest.
 * Replies come back as handler messages to handleResponseMessage, where msg.what decides whether
 * the reply is the task list or an unlock result. launchMe packs the class id, book id, type and
 * unlock flag into the intent, and onInitExtras reads them back. onViewInitialized builds the
 * request object and adapter that loadData and the click callbacks then share. Tapping an unlocked
 * row opens the word-list web page, and tapping a row's unlock view asks the server to unlock that
 * task, for teachers only.
 */
package com.prilavio.e.learning;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.learning.adapter.TeacherHomeWorkListAdapter;
import com.prilavio.e.learning.bean.BookTask;
import com.prilavio.e.main.home.request.BookRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

/**
 * 教师作业一览
 */
@SuppressWarnings("unchecked")
public class HomeWorkListActivity extends PLEActivity implements ListAdapter.OnItemClickedListener<BookTask>, ListAdapter.ViewClickedListener {
    /**
     * Request codes passed to BookRequest and echoed back in msg.what; they must stay distinct so
     * the two replies are not mixed up.
     */
    private static final int HANDLER_WHAT_GET_BOOK_TASK_LIST = 0x01;
    private static final int HANDLER_WHAT_UNLOCK = 0x02;

    /**
     * Intent keys written by launchMe and read back in onInitExtras; both sides must use these
     * constants.
     */
    private static final String EXTRA_BID = "extra.bid";
    private static final String EXTRA_CID = "extra.cid";
    private static final String EXTRA_CAN_LOCK = "extra.can.unlock";
    private static final String EXTRA_TYPE = "extra.type";

    @BindView(R.id.lv_activity_home_work_list_list)
    ListView lvList;
    @BindView(R.id.ll_activity_home_work_list_empty_tip_container)
    FrameLayout flContainer;

    private TeacherHomeWorkListAdapter mAdapter;
    private BookRequest mBookRequest;

    private String mBId; //课本ID
    private String mCId; //班级ID
    /**
     * Read with getBoolean, so it is false when the launcher left it out; it is handed to the
     * adapter when the adapter is built.
     */
    private boolean mCanLock; //是否可解锁
    /**
     * Passed through unchanged as the type argument of the task-list request.
     */
    private String mType;

    @Override
    protected ViewGroup getEmptyContainerView() {
        return flContainer;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // getString yields null for a missing key, and these values are then sent as they are in
        // the request.
        mBId = extras.getString(EXTRA_BID);
        mCId = extras.getString(EXTRA_CID);
        mType = extras.getString(EXTRA_TYPE);
        mCanLock = extras.getBoolean(EXTRA_CAN_LOCK);
    }

    /**
     * Entry point for other screens; the extras it writes are the only source of the fields set in
     * onInitExtras.
     */
    public static void launchMe(CommonActivity activity, String classId, String bookId, String type, boolean canUnlock) {
        Intent intent = new Intent(activity, HomeWorkListActivity.class);
        intent.putExtra(EXTRA_CID, classId);
        intent.putExtra(EXTRA_BID, bookId);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CAN_LOCK, canUnlock);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.after_class_homework);
        // Binds lvList and flContainer; they stay null until this runs, so anything that touches
        // them must come after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        // Replies to requests arrive on this handler as messages for handleResponseMessage.
        mBookRequest = new BookRequest(getHandler());
        // The adapter starts with no data, and rows appear only after onTaskObtained. mCanLock
        // must already be read from the extras, because the adapter takes it here at construction.
        mAdapter = new TeacherHomeWorkListAdapter(null, this, mCanLock);
        lvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickedListener(this);
        mAdapter.setOnViewClickedListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_work_list;
    }

    @Override
    protected void shouldLoadData() {
        loadData(true);
    }

    /**
     * Retry after a failure repeats the first load, so the loading status is shown again.
     */
    private View.OnClickListener mRetryListener = (view) -> {
        loadData(true);
    };

    /**
     * isFirst only controls whether the loading status is shown; the request is the same either
     * way, and every caller here passes true.
     */
    private void loadData(boolean isFirst) {
        if (isFirst)
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        mBookRequest.getBookTaskList(mCId, mBId, mType, HANDLER_WHAT_GET_BOOK_TASK_LIST);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_BOOK_TASK_LIST:
                // Runs for both outcomes, before the success check, so the adapter's refresh state
                // is settled whether or not data arrived.
                handleRefreshState(response, mAdapter);
                if (response.isSuccessful) {
                    onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                    // The payload is cast unchecked to a task list and replaces the adapter's data
                    // rather than adding to it.
                    onTaskObtained(((List<BookTask>) response.response()));
                } else {
                    // On failure the error text comes from the code table, and the retry action
                    // runs mRetryListener.
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
                break;
            case HANDLER_WHAT_UNLOCK:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    showToast(R.string.unlock_successful);
                    // The unlocked task is found by the id carried in response.obj; if no row
                    // matches, only the toast shows and the list stays unchanged.
                    BookTask bookTask = mAdapter.findItemById(String.valueOf(response.obj));
                    if (bookTask != null) {
                        // A lock value of 1 is what onClicked treats as openable;
                        // notifyDataSetChanged redraws the row.
                        bookTask.setTIsLock(1);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    private void onTaskObtained(List<BookTask> tasks) {
        mAdapter.setData(tasks);
    }

    @Override
    public void onClicked(int position, BookTask bookTask) {
        // Positions outside 0 to count minus 1 are ignored, and the passed task is replaced by the
        // adapter's item at that position.
        if (position >= 0 && position < mAdapter.getCount()) {
            bookTask = mAdapter.getItem(position);
            // A lock value of 0 means the task is still locked, so the user only gets a tip worded
            // for a student or a teacher client.
            if (bookTask.getTIsLock() == 0) {
                if (CommonApplication.getInstance().getClientType() == CommonApplication.ClientType.Student)
                    showToast(R.string.unlock_tip_for_student);
                else
                    showToast(R.string.unlock_tip_for_teacheer);
            } else {
                // The array alternates keys and values; completed tasks also pass the task id,
                // giving two pairs instead of one.
                if (bookTask.getIsComplete() == 1) {//已经完成
                    WebActivity.launchMeWithShortUrl(this, "/wordList2.html", true, new Object[]{"khtestSubId", bookTask.getTId(), "warehouseIdGoup", bookTask.getQuestionBankId()});
                } else {
                    WebActivity.launchMeWithShortUrl(this, "/wordList2.html", true, new Object[]{"warehouseIdGoup", bookTask.getQuestionBankId()});
                }
            }
        }
    }

    @Override
    public void onViewClicked(int position, View view) {
        // Only the unlock view reacts; clicks on other views inside a row do nothing here.
        if (view.getId() == R.id.ll_view_activity_book_details_list_teacher_item_unlock) {
            BookTask bookTask = mAdapter.getItem(position);
            // Only teacher clients send the unlock request; any other client type gets the student
            // tip.
            boolean allowAction = CommonApplication.getInstance().getClientType() == CommonApplication.ClientType.Teacher;
            if (allowAction) {
                // The progress circle is dismissed in the HANDLER_WHAT_UNLOCK branch, on both
                // success and failure.
                showDelayProgressCircle();
                mBookRequest.unlock(bookTask.getClassId(), bookTask.getTId(), HANDLER_WHAT_UNLOCK);
            } else {
                showToast(R.string.unlock_tip_for_student);
            }
        }
    }

    /**
     * Refresh and load-more gestures do nothing; data reloads only through shouldLoadData or
     * retry.
     */
    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {

    }
}
