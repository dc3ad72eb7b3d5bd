/*
 * Lists the videos that match a keyword passed in the launch extras, and opens course details for
 * a tapped row. loadData asks HomeRequest for the first page, and the reply reaches
 * handleResponseMessage. That method clears the refresh and progress state, sets the empty,
 * content or failure status through the PLEActivity base, and hands the list to the adapter. The
 * empty and failure statuses carry mRetryListener, which repeats the request with the loading
 * status shown. The base's empty and success hooks hide or show the content container.
 */
package com.prilavio.e.main.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.course.CourseDetailsActivity;
import com.prilavio.e.main.home.adapter.VideoSearchResultListAdapter;
import com.prilavio.e.main.home.bean.VideoSearchResult;
import com.prilavio.e.main.home.request.HomeRequest;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

public class VideoSearchResultActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener {

    private static final int HANDLER_WHAT_SEARCH = 1;

    /**
     * Key read in onInitExtras; VideoSearchActivity puts the keyword under it.
     */
    public static final String EXTRA_KEYWORD = "extra.keyword";

    @BindView(R.id.rv_activity_video_search_result_list)
    RecyclerView rvList;

    @BindView(R.id.ll_activity_video_search_content_container)
    ViewGroup vgHistoryContainer;

    @BindView(R.id.ll_activity_video_search_result_empty_tip)
    ViewGroup emptyTip;

    private HomeRequest mHomeRequest;

    private String mKeyword;

    /**
     * Retries with showLoading set to true, so the loading status replaces the empty or failure
     * view before the new request goes out.
     */
    private final View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    private VideoSearchResultListAdapter mVideoSearchResultListAdapter;

    @Override
    protected void onInitExtras(@NonNull Bundle extraData) {
        super.onInitExtras(extraData);
        mKeyword = extraData.getString(EXTRA_KEYWORD);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return ((ViewGroup) findViewById(R.id.fl_activity_video_search_result_empty_tip_container));
    }


    @Override
    protected void initViews() {
        super.initViews();

        // Uses mKeyword, which is set in onInitExtras, so onInitExtras must have run before this.
        setTitle(mKeyword);

        ButterKnife.bind(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; its rows are filled when the search response arrives.
        rvList.setAdapter(mVideoSearchResultListAdapter = new VideoSearchResultListAdapter
                (null, this));
    }

    @Override
    protected void onViewInitialized() {
        mHomeRequest = new HomeRequest(getHandler());

        // Row taps go to onItemClicked with the adapter position.
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();

        loadData(true);
    }

    private void loadData(boolean showLoading) {
        if (showLoading) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }

        // Every call asks for the page at getPostFirstPageIndex(), which is 1.
        mHomeRequest.searchVideo(mKeyword, getPostFirstPageIndex(), HANDLER_WHAT_SEARCH);
    }

    @Override
    public void handleEmptyContent(View.OnClickListener refreshListener) {
        // Hides vgHistoryContainer along with the base's empty checks; handleLoadSuccessful shows
        // it again.
        emptyContainerCheck();
        removeTransitionView();
        vgHistoryContainer.setVisibility(View.GONE);
    }

    @Override
    public void handleLoadSuccessful() {
        emptyContainerCheck();
        removeTransitionView();

        vgHistoryContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);

        switch (msg.what) {
            case HANDLER_WHAT_SEARCH: {
                /*
                    清除对应状态
                 */
                handleRefreshState(response);
                // This and handleRefreshState run before the success check, so the refresh and
                // progress indicators stop on failures as well.
                dismissProgressCircle();

                /*
                    处理数据
                 */
                if (response.isSuccessful) {
                    final List<VideoSearchResult> data = (List<VideoSearchResult>) response.response();
                    // A null or empty list shows the empty status with the response's code
                    // description and a retry. The list is still passed on, so an empty first page
                    // reaches setData.
                    if (data == null || data.isEmpty()) {
                        onContentStatusChanged(PLEHelper.STATUS_EMPTY, ROCCodeTable.getInstance()
                                        .getCodeDescription(response),
                                mRetryListener);

                    } else {
                        onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                    }
                    // response.addtional is taken as the page index of this reply.
                    onSearchResult(data, response.addtional);
                } else {
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance()
                                    .getCodeDescription(response),
                            mRetryListener);
                }
                break;
            }
        }
    }


    private void onSearchResult(List<VideoSearchResult> data, int index) {
        // Index 1, the first page, replaces the adapter's data; any other index, such as 2, is
        // appended after the current rows.
        if (index == getPostFirstPageIndex()) {
            mVideoSearchResultListAdapter.setData(data);
        } else {
            mVideoSearchResultListAdapter.addDataToLast(data);
        }
    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View itemView) {
        // The position from ItemClickSupport indexes the adapter directly, and the item's id opens
        // its course details.
        final VideoSearchResult item = mVideoSearchResultListAdapter.getItem(position);
        CourseDetailsActivity.launchMe(this, item.getCId());
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_search_result;
    }

    @Override
    protected int getPostFirstPageIndex() {
        // Pages are counted from 1; both loadData and onSearchResult compare against this value.
        return 1;
    }
}
