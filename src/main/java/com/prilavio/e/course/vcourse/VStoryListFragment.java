/*
 * Shows a paged three-column grid of stories for one course category, passed in as a fragment
 * argument. onViewInitialized builds the request object on the fragment's handler. The first load,
 * pull-to-refresh, load-more, retry and purchase events all call loadData, and each reply returns
 * through handleResponseMessage. That method treats response.addtional as the requested page: page
 * 1 replaces the adapter data and later pages are appended. The fragment is registered on the
 * default EventBus from onCreate until onDestroy, so a purchase event can trigger a reload.
 */
package com.prilavio.e.course.vcourse;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.fragments.ListFragment;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.course.bean.OnlineCourseCategory;
import com.prilavio.e.main.home.request.CourseRequest;
import com.prilavio.e.story.VStorePurchaseActivity;
import com.prilavio.e.story.bean.VStoryGroup;
import com.prilavio.e.story.bean.VStoryPurchasedEvent;
import com.prilavio.e.util.ItemClickSupport;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.widgets.SpacesItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 故事列表
 */
public class VStoryListFragment extends ListFragment implements CanRefresh, CanLoadMore, ItemClickSupport.OnItemClickListener {

    private static final String EXTRA_STORY_TYPE = "extra.story.type";
    /**
     * Message code that tags the list request, so handleResponseMessage can tell its reply apart
     * from other messages on the same handler.
     */
    private static final int HANDLER_WHAT_GET_V_STORE_LIST = 2;

    private CourseRequest mCourseRequest;

    private VStoryListAdapter mVStoryListAdapter;

    private OnlineCourseCategory mStoryType;

    /**
     * The category is stored as a Parcelable argument rather than a field, so it is read back in
     * initArgumentsBeforeOnCreateView whenever the fragment is created from its arguments.
     */
    public static VStoryListFragment newInstance(OnlineCourseCategory courseCategory) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_STORY_TYPE, courseCategory);
        VStoryListFragment vStoryListFragment = new VStoryListFragment();
        vStoryListFragment.setArguments(bundle);
        return vStoryListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops the same subscriber from being registered twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void initArgumentsBeforeOnCreateView(Bundle arguments) {
        if (arguments != null) {
            // loadData calls getKclx on this value, so it must be set before any load starts.
            mStoryType = arguments.getParcelable(EXTRA_STORY_TYPE);
        }
    }

    @Override
    public void onBeginRefresh() {
        // Resets the inherited page counter to 1, so the next onBeginLoadMore, which passes
        // indexPlusPlus(), continues from the first page.
        currentIndex = getPostFirstPageIndex();
        loadData(getPostFirstPageIndex());

    }

    @Override
    public void onBeginLoadMore() {
        loadData(indexPlusPlus());
    }

    @Override
    protected void shouldLoadData() {
        onContentStatusChanged(PLEHelper.STATUS_LOADING);
        loadData(getPostFirstPageIndex());
    }

    /**
     * The parameter shadows the inherited currentIndex field; only the value passed in is sent,
     * with the message code that routes the reply back here.
     */
    private void loadData(int currentIndex) {
        mCourseRequest.getVStoreList(mStoryType.getKclx(), currentIndex, HANDLER_WHAT_GET_V_STORE_LIST);
    }

    @Override
    protected void onViewInitialized() {
        mCourseRequest = new CourseRequest(getHandler());
        RecyclerView recyclerView = getListView();
        // Three stories per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(ViewUtils.dp2pxF(10)));
        recyclerView.setAdapter(mVStoryListAdapter = new VStoryListAdapter(null, mActivity));
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);

        // Only the last adapter position spans the whole row. For example, with 7 items, positions
        // 0 to 5 fill two rows of three and position 6 takes all 3 columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == layoutManager.getItemCount() - 1)
                    return layoutManager.getSpanCount();
                else
                    return 1;
            }
        });
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);

        if (msg.what == HANDLER_WHAT_GET_V_STORE_LIST) {
            // Runs before the success check, so the refresh state is handled for failed replies as
            // well as successful ones.
            handleRefreshState(response, mVStoryListAdapter);
            // On failure, the error view with retry replaces the content only when page 1 failed;
            // a failed later page leaves the loaded stories on screen.
            if (response.isSuccessful) {
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                // Unchecked cast: the reply for this message code is taken to be a list of
                // stories.
                onStoryObtained(response.addtional,
                        ((List<VStoryGroup.VStory>) response.response()));
            } else if (response.addtional == getPostFirstPageIndex()) {
                onContentStatusChanged(PLEHelper.STATUS_FAILURE,
                        ROCCodeTable.getInstance().getCodeDescription(response),
                        mRetryListener);
            }
        }
    }

    private void onStoryObtained(int currentIndex, List<VStoryGroup.VStory> list) {

        // For example, addtional 1 replaces the whole list with the new stories, while addtional 3
        // appends them after those already shown.
        if (currentIndex == getPostFirstPageIndex()) {
            mVStoryListAdapter.setData(list);
        } else {
            mVStoryListAdapter.addDataToLast(list);
        }
    }

    /**
     * Retry always restarts from page 1 and shows the loading state first.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
            loadData(getPostFirstPageIndex());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ItemClickSupport.removeFrom(getListView());
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPurchasedEvent(VStoryPurchasedEvent event) {
        onContentStatusChanged(PLEHelper.STATUS_LOADING);
        // Re-requests the page number held in currentIndex rather than page 1, and the reply takes
        // the same path as any other load.
        loadData(currentIndex);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // The clicked position is used directly as the adapter index.
        VStoryGroup.VStory story = mVStoryListAdapter.getItem(position);
        VStorePurchaseActivity.launchMe(mActivity, story);
    }

    @Override
    protected int getPostFirstPageIndex() {
        // Page numbers start at 1; every first-page comparison in this class relies on this value.
        return 1;
    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }
}
