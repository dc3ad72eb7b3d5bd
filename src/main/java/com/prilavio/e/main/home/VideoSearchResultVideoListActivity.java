/*
 * Shows the detail list for one video id. launchMe puts the id into the intent, onInitExtras reads
 * it back, and shouldLoadData asks HomeRequest for the list. The reply reaches
 * handleResponseMessage, which either hands the VideoDetails object to the sticky-header adapter
 * and switches to the content status, or shows the failure status with a retry listener that
 * repeats the request. mHomeRequest and mAdapter are created in onViewInitialized, so that step
 * must come before any load.
 */
package com.prilavio.e.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.main.home.adapter.VideoSearchResultVideoListAdapter;
import com.prilavio.e.main.home.bean.VideoDetails;
import com.prilavio.e.main.home.request.HomeRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class VideoSearchResultVideoListActivity extends PLEActivity {

    private static final int HANDLER_WHAT_GET_SEARCH_VIDEO_LIST = 0x10;
    /**
     * The key is private, so within these files the id is supplied only through launchMe.
     */
    private static final String EXTRA_VID = "extra.vid";

    private HomeRequest mHomeRequest;

    @BindView(R.id.slhlv_activity_video_search_result_video_list_data)
    StickyListHeadersListView mListView;

    @BindView(R.id.fl_activity_video_search_result_video_list_empty_tip_container)
    ViewGroup vgContainer;

    private String mVid;
    private VideoSearchResultVideoListAdapter mAdapter;
    /**
     * Repeats the request for mVid when the failure view's retry is used.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    /**
     * Builds the intent from the calling activity and starts it; vid is read back unchanged as
     * mVid in onInitExtras.
     */
    public static void launchMe(CommonActivity commonActivity, String vid) {
        Intent intent = new Intent(commonActivity, VideoSearchResultVideoListActivity.class);
        intent.putExtra(EXTRA_VID, vid);
        commonActivity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extraData) {
        super.onInitExtras(extraData);

        mVid = extraData.getString(EXTRA_VID);
    }

    @Override
    protected void shouldLoadData() {
        // Needs mHomeRequest, which onViewInitialized creates.
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        // The reply is posted to this activity's handler under HANDLER_WHAT_GET_SEARCH_VIDEO_LIST,
        // the code handleResponseMessage checks for.
        mHomeRequest.getSearchVideoList(mVid, HANDLER_WHAT_GET_SEARCH_VIDEO_LIST);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        // Returns whatever ButterKnife.bind stored in initViews; before that binding runs, it is
        // null.
        return vgContainer;
    }

    @Override
    protected void initViews() {
        super.initViews();

        ButterKnife.bind(this);

    }

    @Override
    protected void onViewInitialized() {
        mHomeRequest = new HomeRequest(getHandler());
        // The adapter is created once and reused; onDataObtained replaces its content through
        // setData.
        mAdapter = new VideoSearchResultVideoListAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);

        if (msg.what == HANDLER_WHAT_GET_SEARCH_VIDEO_LIST) {

            // Every success shows the content status, with no separate empty case, so even a null
            // VideoDetails is handed to the adapter.
            if (response.isSuccessful) {
                final VideoDetails videoDetails = (VideoDetails) response.response();
                onDataObtained(videoDetails);
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
            } else {
                // The failure text is the response's code description, and the retry listener
                // calls loadData again.
                onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable
                                .getInstance().getCodeDescription(response),
                        mRetryListener);

            }
        }
    }

    private void onDataObtained(VideoDetails videoDetails) {
        mAdapter.setData(videoDetails);
    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_search_result_video_list;
    }
}
