/*
 * Shows activities in a two-column grid and fetches them with CourseRequest.getActivityList. A
 * load starts on pull-to-refresh, on the fragment becoming visible, or when the detail page
 * returns. Each reply reaches handleResponseMessage under code 3, where an empty list or a failure
 * is replaced by the single NO_ACTIVITY placeholder. Tapping a real activity opens its web detail
 * page for a result. mCourseRequest and the adapter are created in onViewInitialized, so loading
 * relies on that having run first.
 */
package com.prilavio.e.course.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.fragments.ListFragment;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.activity.bean.Activity;
import com.prilavio.e.main.home.request.CourseRequest;
import com.prilavio.e.util.ItemClickSupport;
import com.prilavio.e.widget.GridSpacingItemDecoration;
import com.zalsara.roc.misc.WebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityListFragment extends ListFragment implements CanRefresh, ItemClickSupport.OnItemClickListener, CommonActivity.ActivityResultListener {

    /**
     * Message code that ties the list reply back to handleResponseMessage.
     */
    private static final int HANDLER_WHAT_GET_ACTIVITY_LIST = 3;
    /**
     * Request code for the detail page; any result carrying it reloads the list, whatever the
     * resultCode.
     */
    private static final int REQUEST_CODE_SHOW_ACTIVITY = 256;
    private CourseRequest mCourseRequest;


    /**
     * 活动列表适配器
     */
    private ActivityListAdapter mRecommendCourseListAdapter;

    /**
     * 创建一个实例
     */
    public static ActivityListFragment newInstance() {
        Bundle bundle = new Bundle();
        ActivityListFragment courseListFragment = new ActivityListFragment();
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }


    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registers with the host activity to receive activity results. Any exception is
            // swallowed, and in that case returning from the detail page does not reload the list.
            mActivity.addActivityResultListener(this);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters so the destroyed fragment no longer receives results.
            mActivity.removeActivityResultListener(this);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onBeginRefresh() {
        // Refresh keeps the current content on screen and does not switch to the loading status.
        loadData(false);
    }


    /**
     * The whole list arrives in one reply, so load-more does nothing.
     */
    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void onUserHintVisibleChanged(boolean lastHintVisible, boolean hintVisible) {
        super.onUserHintVisibleChanged(lastHintVisible, hintVisible);
        // A load with the loading status starts only when both the previous and the current hint
        // are visible; a change from hidden to visible alone does not trigger one.
        if (lastHintVisible && hintVisible) {
            loadData(true);
        }
    }

    /**
     * 加载数据
     *
     * @param showStatueBar 是否显示加载状态
     */
    private void loadData(boolean showStatueBar) {
        if (showStatueBar) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        mCourseRequest.getActivityList(HANDLER_WHAT_GET_ACTIVITY_LIST);
    }

    /**
     * Left empty because loading is driven by visibility, refresh and results instead of this
     * hook.
     */
    @Override
    protected void shouldLoadData() {
    }

    @Override
    protected void onViewInitialized() {
        mCourseRequest = new CourseRequest(getHandler());
        RecyclerView recyclerView = getListView();
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // 2 columns with 10dp spacing, matching the span count of the layout manager.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ViewUtils.dp2pxF(10), true));
        // The adapter starts with null data, and content arrives through setData after the first
        // reply.
        recyclerView.setAdapter(mRecommendCourseListAdapter = new ActivityListAdapter(null, mActivity));
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_ACTIVITY_LIST) {
            // Refresh state is settled and the loading status replaced by content before the data
            // is applied, on success and on failure alike.
            handleRefreshState(response, mRecommendCourseListAdapter);
            onContentStatusChanged(PLEHelper.STATUS_CONTENT);
            if (response.isSuccessful) {
                List<Activity> response1 = (List<Activity>) response.response();
                if (response1 == null || response1.isEmpty()) {
                    // A null or empty list becomes a one-item list holding the placeholder. It is
                    // copied into an ArrayList so the adapter gets a modifiable list rather than
                    // the fixed-size singletonList.
                    onActivitiesObtained(new ArrayList<>(Collections.singletonList(Activity.NO_ACTIVITY)));
                } else {
                    onActivitiesObtained(response1);
                }
            } else {
                // A failed request also shows the placeholder card instead of an empty grid.
                onActivitiesObtained(new ArrayList<>(Collections.singletonList(Activity.NO_ACTIVITY)));
            }
        }
    }

    private void onActivitiesObtained(List<Activity> activities) {
        mRecommendCourseListAdapter.setData(activities);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Guards against a click position beyond the adapter's items.
        if (position < mRecommendCourseListAdapter.getCount()) {
            final Activity item = mRecommendCourseListAdapter.getItem(position);
            // The placeholder card does not open a detail page.
            if (item == Activity.NO_ACTIVITY) {
                return;
            }
            // Opens the detail page by short path, with the activity id and type 0 as parameters,
            // and expects a result under REQUEST_CODE_SHOW_ACTIVITY.
            WebActivity.launchMeWithShortUrlForResult(mActivity, "/activitydetail.html", true, REQUEST_CODE_SHOW_ACTIVITY, "activityId", item.getActivityId(), "type", 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SHOW_ACTIVITY) {
            // Reloads without the loading status, so the list is fetched again after the detail
            // page closes.
            loadData(false);
        }
    }
}
