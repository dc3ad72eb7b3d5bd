/*
 * Shows events in a two-column grid and reloads them when the fragment becomes fully visible, when
 * a refresh starts, or when a detail page opened from here returns. onViewInitialized must run
 * before any load, because it creates the CourseRequest and adapter. Replies come back through the
 * fragment's handler into handleResponseMessage. That method hands a non-empty list to the
 * adapter, or otherwise a one-item list holding EnglishEvent.NO_EVENTS.
 */
package com.prilavio.e.course.englishevents;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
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

public class EnglishEventListFragment extends ListFragment implements CanRefresh, ItemClickSupport.OnItemClickListener, CommonActivity.ActivityResultListener {

    private static final int HANDLER_WHAT_GET_EVENTS_LIST = 1;
    /**
     * Request code for the detail page; onActivityResult reloads the list only for this code.
     */
    private static final int REQUEST_CODE_SHOW_ACTIVITY = 256;

    private EnglishEventsListAdapter mEnglishEventsListAdapter;
    private CourseRequest mCourseRequest;

    public static EnglishEventListFragment newInstance() {
        Bundle arg = new Bundle();
        EnglishEventListFragment fragment = new EnglishEventListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registers for activity results so that returning from the detail page triggers a
            // reload; any exception here is swallowed, and the fragment then gets no such reloads.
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
        // Reloads on every change to fully visible, not only the first one, so coming back to this
        // page refetches the list.
        if (isVisibleToUser && isVisible) {
            loadData();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        mCourseRequest.getEnglishEventsList(HANDLER_WHAT_GET_EVENTS_LIST);
    }


    /**
     * There is no paging: the whole list comes from one request, so load-more does nothing.
     */
    @Override
    public void onBeginLoadMore() {

    }

    @Override
    protected void onViewInitialized() {

        // The request is bound to this fragment's handler, so its replies arrive as messages with
        // the what code passed to getEnglishEventsList.
        mCourseRequest = new CourseRequest(getHandler());
        RecyclerView listView = getListView();
        listView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        listView.addItemDecoration(new GridSpacingItemDecoration(2, ViewUtils.dp2pxF(10), true));
        mEnglishEventsListAdapter = new EnglishEventsListAdapter(null, mActivity);
        listView.setAdapter(mEnglishEventsListAdapter);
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
            case HANDLER_WHAT_GET_EVENTS_LIST:
                // Runs for success and failure alike, so the refresh state is updated whatever the
                // outcome.
                handleRefreshState(response, mEnglishEventsListAdapter);
                if (response.isSuccessful) {
                    List<EnglishEvent> englishEventList = (List<EnglishEvent>) response.response();
                    if (englishEventList != null && !englishEventList.isEmpty()) {
                        onActivitiesObtained(englishEventList);
                    } else {
                        // A null or empty list still shows one placeholder card; wrapping it in an
                        // ArrayList gives the adapter a modifiable list instead of the fixed
                        // singleton.
                        onActivitiesObtained(new ArrayList<>(Collections.singletonList(EnglishEvent.NO_EVENTS)));
                    }
                } else {
                    onActivitiesObtained(new ArrayList<>(Collections.singletonList(EnglishEvent.NO_EVENTS)));
                }
                break;
        }
    }

    private void onActivitiesObtained(List<EnglishEvent> englishEventList) {
        mEnglishEventsListAdapter.setData(englishEventList);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {

        // Ignores click positions beyond the adapter's current count.
        if (position < mEnglishEventsListAdapter.getCount()) {
            EnglishEvent item = mEnglishEventsListAdapter.getItem(position);
            // The placeholder has no activity id, so taps on it open nothing.
            if (item == EnglishEvent.NO_EVENTS) return;
            // Passes type 1 with the activity id; the short-term class list opens the same page
            // with type 2.
            WebActivity.launchMeWithShortUrlForResult(mActivity, "/activitydetail.html", true, REQUEST_CODE_SHOW_ACTIVITY, "activityId", item.getActivityId(), "type", 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_SHOW_ACTIVITY) {
            loadData();
        }

    }

}
