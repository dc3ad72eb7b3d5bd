/*
 * Shows the online course categories as a two-column grid and opens the matching list when one is
 * tapped. onViewInitialized must run before any load, because it creates the CourseRequest that
 * loadData uses and the adapter that replies fill. The request is built on the fragment's handler,
 * so each reply comes back through handleResponseMessage tagged with HANDLER_WHAT_GET_TYPE_LIST. A
 * successful reply replaces the adapter's data. A failed one shows a single placeholder category
 * instead. Taps go to onItemClicked, which sends type "0" categories to the story list and every
 * other category to the course list.
 */
package com.prilavio.e.course.vcourse;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.fragments.ListFragment;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.course.VCourseListActivity;
import com.prilavio.e.course.bean.OnlineCourseCategory;
import com.prilavio.e.main.home.request.CourseRequest;
import com.prilavio.e.story.OnlineCourseTypeAdapter;
import com.prilavio.e.story.VStoryListActivity;
import com.prilavio.e.util.ItemClickSupport;
import com.prilavio.e.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnlineCourseTypeListFragment extends ListFragment implements CanRefresh, ItemClickSupport.OnItemClickListener {

    /**
     * Message code that marks replies to the category request, so handleResponseMessage can tell
     * them apart from other messages on the shared handler.
     */
    private static final int HANDLER_WHAT_GET_TYPE_LIST = 2;

    private CourseRequest mCourseRequest;
    private OnlineCourseTypeAdapter mVCourseListAdapter;

    public static OnlineCourseTypeListFragment newInstance() {
        Bundle bundle = new Bundle();
        OnlineCourseTypeListFragment fragment = new OnlineCourseTypeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {
    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the click helper that onViewInitialized attached to the same list view.
        ItemClickSupport.removeFrom(getListView());
    }

    @Override
    public void onBeginRefresh() {
        loadData();
    }

    /**
     * The category list is fetched whole, so there is no next page to load.
     */
    @Override
    public void onBeginLoadMore() {

    }

    @Override
    protected void shouldLoadData() {
        loadData();
    }

    private void loadData() {
        // No page index is sent, so each refresh fetches the full category list again.
        mCourseRequest.getCourseTypeList(HANDLER_WHAT_GET_TYPE_LIST);
    }

    @Override
    protected void onViewInitialized() {
        // Passing the fragment's handler routes the reply to handleResponseMessage on that
        // handler's thread.
        mCourseRequest = new CourseRequest(getHandler());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        getListView().setLayoutManager(gridLayoutManager);
        getListView().addItemDecoration(new GridSpacingItemDecoration(2, ViewUtils.dp2pxF(10), true));
        // Starts empty; data arrives only after the first request completes.
        getListView().setAdapter(mVCourseListAdapter = new OnlineCourseTypeAdapter(null, mActivity));
        ItemClickSupport.addTo(getListView()).setOnItemClickListener(this);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_TYPE_LIST) {
            // The refresh state is updated before the data changes, on both success and failure.
            handleRefreshState(response, mVCourseListAdapter);
            if (response.isSuccessful) {
                // The payload is cast without a check, so the request must deliver a List of
                // OnlineCourseCategory on success.
                mVCourseListAdapter.setData((List<OnlineCourseCategory>) response.response());
            } else {
                // On failure the grid shows one placeholder entry instead of going blank. It is
                // wrapped in an ArrayList because Collections.singletonList is fixed-size.
                mVCourseListAdapter.setData(new ArrayList<>(Collections.singletonList(OnlineCourseCategory.NO_ONLINE_COURSE_TYPE)));
            }
        }
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        // Ignores taps at positions beyond the adapter's item count.
        if (position < mVCourseListAdapter.getCount()) {
            OnlineCourseCategory onlineCourseCategory = mVCourseListAdapter.getItem(position);
            // The placeholder is matched by identity and opens nothing.
            if (onlineCourseCategory == OnlineCourseCategory.NO_ONLINE_COURSE_TYPE) {
                return;
            }
            // Writing "0".equals(...) means a null type does not throw and falls through to the
            // course list.
            if ("0".equals(onlineCourseCategory.getType())) {
                VStoryListActivity.launchMe(mActivity, onlineCourseCategory);
            } else {
                VCourseListActivity.launchMe(mActivity, onlineCourseCategory);
            }
        }
    }
}
