/*
 * Shows the user's collected courses in a two-column grid with paging, and offers an edit mode for
 * checking courses and removing them from the collection. Page loads and removals both go through
 * mCourseRequest, whose replies come back on the activity's handler and are routed in
 * handleResponseMessage by message code. Refresh resets the page index to 1 and load-more advances
 * it; the page number returned with each reply decides whether the adapter's list is replaced or
 * extended. Edit mode is tracked only by the visibility of the back button, which enterEditMode
 * hides and exitEditMode shows again.
 */
package com.prilavio.e.member.collect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.course.CourseDetailsActivity;
import com.prilavio.e.main.home.request.CourseRequest;
import com.prilavio.e.member.collect.adapter.CollectListAdapter;
import com.prilavio.e.member.collect.entity.CollectedCourse;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.widgets.SpacesItemDecoration;

import java.util.List;

/**
 * 已收藏的课程列表界面
 */
public class CollectListActivity extends PLEActivity implements CanRefresh, CanLoadMore, ItemClickSupport.OnItemClickListener {
    @Override
    public void onBeginRefresh() {
        // Refresh starts over from page 1 and passes false, so the pull indicator shows progress
        // instead of the full-screen loading state.
        currentIndex = getPostFirstPageIndex();
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {
        // The reply to this request is appended, because its page number differs from the first
        // page index.
        indexPlusPlus();
        loadData(false);
    }

    @BindView(R.id.ll_activity_collect_list_edit_bar)
    View llEditBar;
    @BindView(R.id.rv_activity_collect_list_list)
    RecyclerView rvList;

    @BindView(R.id.fl_activity_collect_list_empty_tip_container)
    FrameLayout flEmptyTipContainer;

    @BindView(R.id.tv_activity_collect_list_cancel)
    TextView tvCancelEdit;

    @BindView(R.id.tv_activity_collect_list_edit)
    TextView tvEdit;

    @BindView(R.id.tv_activity_collect_list_select_all)
    TextView tvSelectAll;

    private CollectListAdapter mAdapter;

    private CourseRequest mCourseRequest;

    /**
     * Passed with the empty and failure states; it reloads the current page with the full-screen
     * loading state.
     */
    private final View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_collect_list;
    }

    @Override
    protected int getPostFirstPageIndex() {
        return 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.my_collections);
        // The edit and cancel buttons are given the ids that the bindings require, so
        // ButterKnife.bind has to follow these calls. Cancel starts hidden because the screen
        // opens outside edit mode.
        addRightBtn(R.string.edit, R.id.tv_activity_collect_list_edit);
        addLeftButton(R.string.cancel, R.id.tv_activity_collect_list_cancel).setVisibility(View.GONE);
        ButterKnife.bind(this);
        tvCancelEdit.setTextColor(getColor(R.color.black_333, true));
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(layoutManager);

        mAdapter = new CollectListAdapter(null, this);
        mAdapter.setCheckMode(2);
        rvList.setAdapter(mAdapter);
        // The last position takes both columns and fills a row on its own; with 5 items, positions
        // 0 to 3 sit two per row and position 4 spans the row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (layoutManager.getItemCount() - 1 == position) { //最后一条
                    return 2;
                }
                return 1;
            }
        });
        rvList.addItemDecoration(new SpacesItemDecoration(layoutManager, ViewUtils.dp2pxF(12)));
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return flEmptyTipContainer;
    }

    @Override
    protected void onViewInitialized() {
        // Needs the handler, so it is built here; loadData dereferences it, so it must exist
        // before any load.
        mCourseRequest = new CourseRequest(getHandler());
    }

    @Override
    protected void shouldLoadData() {
        loadData(true);
    }

    /**
     * currentIndex is sent as the page number; showLoading is true for the first load and for
     * retries, which switch the screen to the loading state first.
     */
    void loadData(boolean showLoading) {
        if (showLoading) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        mCourseRequest.getCollectedCourses(currentIndex, HANDLER_WHAT_GET_COLLECTED_COURS_LIST);
    }

    @OnClick(R.id.tv_activity_collect_list_cancel)
    void onCancelEditClicked() {
        exitEditMode();
    }

    @OnClick(R.id.tv_activity_collect_list_edit)
    void onEditClicked() {
        enterEditMode();
    }

    /**
     * Hiding the back button is what makes isEditMode return true; the edit bar holds select-all
     * and delete.
     */
    private void enterEditMode() {
        tvCancelEdit.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
        getTvBack().setVisibility(View.GONE);
        llEditBar.setVisibility(View.VISIBLE);
        mAdapter.setEditMode(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // While editing, back leaves edit mode instead of closing the screen.
        if (isEditMode()) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    private void exitEditMode() {
        tvCancelEdit.setVisibility(View.GONE);
        tvEdit.setVisibility(View.VISIBLE);
        getTvBack().setVisibility(View.VISIBLE);
        llEditBar.setVisibility(View.GONE);
        // Unchecks every course before leaving, so no selection carries into the next edit
        // session; this also resets the select-all button.
        doAllCheckOperation(false);
        mAdapter.setEditMode(false);
        mAdapter.notifyDataSetChanged();
    }

    boolean isEditMode() {
        // Correct only while enterEditMode and exitEditMode are the only code here that changes
        // the back button's visibility.
        return getTvBack().getVisibility() == View.GONE;
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_COLLECTED_COURS_LIST:
                handleRefreshState(response);
                if (response.isSuccessful) {
                    // On success the reply holds one page of courses, and addtional carries the
                    // page number it belongs to.
                    List<CollectedCourse> datas = (List<CollectedCourse>) response.response();
                    onDataObtained(datas, response.addtional);
                    // Emptiness is judged on the whole adapter, so an empty later page still
                    // leaves earlier pages on screen.
                    if (mAdapter.getCount() > 0) {
                        onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                    } else {
                        // A successful result with nothing listed shows state 1 with the empty-data
                        // code and the retry listener.
                        onContentStatusChanged(PLEHelper.STATUS_EMPTY, ROCCodeTable.getInstance().getEmptyDataCode(), mRetryListener);
                    }
                } else {
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
                break;
            case HANDLER_WHAT_REMOVE_COLLECTION:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // The "id" parameter is the comma-joined string sent by onDeleteClicked; "7,9"
                    // splits into "7" and "9", each matching course leaves the adapter's list, and
                    // the grid is redrawn once.
                    String[] itemIds = String.valueOf(response.getParameterByKey("id")).split(",");
                    for (String id : itemIds) {
                        CollectedCourse toRemove = mAdapter.findItemById(id);
                        mAdapter.getDatas().remove(toRemove);
                    }
                    mAdapter.notifyDataSetChanged();
                    showToast(R.string.remove_success);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    private void onDataObtained(List<CollectedCourse> datas, int index) {
        // Page 1 replaces the list so a refresh drops stale rows; a reply for page 3 is appended
        // after pages 1 and 2.
        if (index == getPostFirstPageIndex()) {
            mAdapter.setData(datas);
        } else {
            mAdapter.addDataToLast(datas);
        }
    }

    @OnClick(R.id.tv_activity_collect_list_select_all)
    void onSelectAllClicked() {
        // Acts as a toggle: only a fully checked list is unchecked, and a partly checked one is
        // checked completely.
        if (isCheckedAll()) {
            doAllCheckOperation(false);
        } else {
            doAllCheckOperation(true);
        }
    }

    /**
     * 完成所有item的勾选或反勾选
     *
     * @param checkOrUncheck true:勾选，false:反勾选
     */
    private void doAllCheckOperation(boolean checkOrUncheck) {
        List<CollectedCourse> courses = mAdapter.getDatas();
        if (courses != null) {
            for (CollectedCourse course : courses) {
                mAdapter.check(course.getCId(), checkOrUncheck);
            }
            mAdapter.notifyDataSetChanged();
            updateSelectAllButtonText();
        }
    }

    /**
     * 是否全选
     *
     * @return true:全选，false:不是
     */
    private boolean isCheckedAll() {
        List<CollectedCourse> courses = mAdapter.getDatas();
        // A null or empty list counts as not all checked, so the button keeps its select-all text
        // when nothing is listed.
        if (courses != null && !courses.isEmpty()) {
            for (CollectedCourse course : courses) {
                if (!mAdapter.isChecked(course.getCId())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_activity_collect_list_delete)
    void onDeleteClicked() {
        List<String> checkedItem = mAdapter.getCheckItems();
        // Returning here also keeps deleteCharAt below from running on an empty builder.
        if (checkedItem.isEmpty()) {
            showToast(R.string.choice_items_to_remove);
            return;
        }
        // Joins the ids with commas and drops the trailing one: "7" and "9" give "7,9," and then
        // "7,9".
        StringBuilder sb = new StringBuilder();
        for (String id : checkedItem) {
            sb.append(id);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        showConfirmDialog(R.string.confirm_to_remove_courses_collect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request goes out only after the user confirms; the progress circle is
                // dismissed when the removal reply arrives.
                showDelayProgressCircle();
                mCourseRequest.removeFromCollectedCourses(sb.toString(), HANDLER_WHAT_REMOVE_COLLECTION);
            }
        });
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        CollectedCourse collectedCourse = mAdapter.getItem(position);
        // In edit mode a tap flips that course's check, redraws just that row and refreshes the
        // select-all button; outside edit mode it opens the course details by course id.
        if (mAdapter.isEditMode()) {
            String cid = collectedCourse.getCId();
            boolean newState = !mAdapter.isChecked(cid);
            mAdapter.check(cid, newState);
            mAdapter.notifyItemChanged(position);
            updateSelectAllButtonText();
        } else {
            CourseDetailsActivity.launchMe(this, collectedCourse.getCId());
        }
    }

    /**
     * Message codes that route each reply in handleResponseMessage; the two values must differ.
     */
    private static final int HANDLER_WHAT_GET_COLLECTED_COURS_LIST = 0x101;
    private static final int HANDLER_WHAT_REMOVE_COLLECTION = 0x102;

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    /**
     * 更新全选按钮文字
     */
    private void updateSelectAllButtonText() {
        if (isCheckedAll()) {
            tvSelectAll.setText(R.string.cancel_all_select);
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_switch_box_checked, 0, 0, 0);
        } else {
            tvSelectAll.setText(R.string.select_all);
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_switch_box_normal, 0, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ItemClickSupport.removeFrom(rvList);
    }

}
