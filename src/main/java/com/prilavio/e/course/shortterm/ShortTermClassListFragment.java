/*
 * Shows short-term classes in a two-column grid and reloads them when the fragment becomes fully
 * visible, when a refresh starts, or when a detail page opened from here returns.
 * onViewInitialized has to run before any load, because it creates the CourseRequest and adapter.
 * Replies reach handleResponseMessage through the fragment's handler. That method passes a
 * non-empty list to the adapter, or otherwise a one-item list holding
 * ShortTermClass.NO_SHORT_TERM_CLASS.
 */
package com.prilavio.e.course.shortterm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.fragments.ListFragment;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.main.home.request.CourseRequest;
import com.prilavio.e.util.ItemClickSupport;
import com.prilavio.e.widget.GridSpacingItemDecoration;
import com.zalsara.roc.misc.WebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortTermClassListFragment extends ListFragment implements CanRefresh, ItemClickSupport.OnItemClickListener, CommonActivity.ActivityResultListener {

    private static final int HANDLER_WHAT_GET_STC_LIST = 1;
    /**
     * Request code for the detail page; only this code triggers a reload in onActivityResult.
     */
    private static final int REQUEST_CODE_SHOW_ACTIVITY = 256;

    private ShortTermClassListAdapter mShortTermClassListAdapter;
    private CourseRequest mCourseRequest;

    public static ShortTermClassListFragment newInstance() {
        Bundle arg = new Bundle();
        ShortTermClassListFragment fragment = new ShortTermClassListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Listens for activity results so that returning from the detail page reloads the
            // list; exceptions are swallowed, and then no such reloads happen.
            mActivity.addActivityResultListener(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mActivity.removeActivityResultListener(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBeginRefresh() {
        loadData();
    }

    @Override
    public void onUserHintVisibleChanged(boolean isVisibleToUser, boolean isVisible) {
        super.onUserHintVisibleChanged(isVisibleToUser, isVisible);
        // Fetches again on every transition to fully visible, so each return to this page
        // refreshes the classes.
        if (isVisibleToUser && isVisible) {
            loadData();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        mCourseRequest.getSTCList(HANDLER_WHAT_GET_STC_LIST);
    }


    /**
     * The whole list arrives in one request, so load-more has nothing to do.
     */
    @Override
    public void onBeginLoadMore() {

    }

    @Override
    protected void onViewInitialized() {

        // The request replies to this fragment's handler, tagged with the what code given to
        // getSTCList.
        mCourseRequest = new CourseRequest(getHandler());
        RecyclerView listView = getListView();
        listView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        listView.addItemDecoration(new GridSpacingItemDecoration(2, ViewUtils.dp2pxF(10), true));
        mShortTermClassListAdapter = new ShortTermClassListAdapter(null, mActivity);
        listView.setAdapter(mShortTermClassListAdapter);
        ItemClickSupport.addTo(listView).setOnItemClickListener(this);

    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);

        switch (msg.what) {
            case HANDLER_WHAT_GET_STC_LIST:
                // Called on both success and failure so the refresh state ends either way.
                handleRefreshState(response, mShortTermClassListAdapter);
                if (response.isSuccessful) {
                    List<ShortTermClass> stcList = (List<ShortTermClass>) response.response();
                    if (stcList != null && !stcList.isEmpty()) {
                        onActivitiesObtained(stcList);
                    } else {
                        // A null or empty list still yields one placeholder card; the ArrayList
                        // copy hands the adapter a modifiable list rather than the fixed
                        // singleton.
                        onActivitiesObtained(new ArrayList<>(Collections.singletonList(ShortTermClass.NO_SHORT_TERM_CLASS)));
                    }
                } else {
                    onActivitiesObtained(new ArrayList<>(Collections.singletonList(ShortTermClass.NO_SHORT_TERM_CLASS)));
                }
                break;
        }
    }

    private void onActivitiesObtained(List<ShortTermClass> stcList) {
        mShortTermClassListAdapter.setData(stcList);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {

        // Skips click positions at or beyond the adapter's current count.
        if (position < mShortTermClassListAdapter.getCount()) {
            ShortTermClass item = mShortTermClassListAdapter.getItem(position);
            // The placeholder carries no activity id, so tapping it does nothing.
            if (item == ShortTermClass.NO_SHORT_TERM_CLASS) return;
            // Sends type 2 with the activity id to the same detail page that the event list opens
            // with type 1.
            WebActivity.launchMeWithShortUrlForResult(mActivity, "/activitydetail.html", true, REQUEST_CODE_SHOW_ACTIVITY, "activityId", item.getActivityId(), "type", 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_SHOW_ACTIVITY) {
            loadData();
        }
    }
}
