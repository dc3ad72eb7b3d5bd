/*
 * Shows the member's point sources as a paged list with dividers. shouldLoadData, retry and
 * pull-to-refresh reset currentIndex to page 1 and call loadData, while load-more advances the
 * page first. Each request carries currentIndex, and the reply returns its page in
 * response.addtional. handleResponseMessage compares that page with getReturnFirstPageIndex: page
 * 1 replaces the list and sets the content status, while later pages are appended and leave the
 * status alone. Only a failed first page shows the failure tip with a retry.
 */
package com.prilavio.e.member;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.member.adapter.PointSourceListAdapter;
import com.prilavio.e.member.bean.PointSource;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 积分来源
 */
public class PointSourceListActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener,CanRefresh,CanLoadMore{
    private static final int HANDLER_WHAT_GET_DATA = 0x100;
    @BindView(R.id.rv_activity_point_source_list_list)
    RecyclerView               rvList;
    @BindView(R.id.fl_activity_point_source_list_container)
    ViewGroup                  vgEmptyTipContainer;
    private AccountRequest      mAccountRequest;
    private PointSourceListAdapter mAdapter;
    /**
     * Retry restarts at page 1 with the full loading status.
     */
    private View.OnClickListener mRetryListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentIndex = getPostFirstPageIndex();
            loadData(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_point_source_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.point_source);
        ButterKnife.bind(this);
    }

    @Override
    public void onBeginRefresh() {
        currentIndex = getPostFirstPageIndex();
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {
        // Advances the page before requesting it, for example from 1 to 2.
        indexPlusPlus();
        loadData(false);
    }

    @Override
    protected void onViewInitialized() {
        mAccountRequest = new AccountRequest(getHandler());
        rvList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .sizeResId(R.dimen.divider)
                        .colorResId(R.color.divider_color)
                        .showLastDivider()
                        .build());
        mAdapter = new PointSourceListAdapter(null, this);
        rvList.setAdapter(mAdapter);
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // Resetting here means a repeated load also restarts at page 1 rather than at the last
        // page reached.
        currentIndex = getPostFirstPageIndex();
        loadData(true);
    }

    private void loadData(boolean shouldShowProgress) {
        if (shouldShowProgress) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        // Only currentIndex is sent; the reply's addtional is read back as its page index.
        mAccountRequest.getPointSourceList(currentIndex, HANDLER_WHAT_GET_DATA);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_DATA:
                handleRefreshState(response);
                if (response.isSuccessful) {
                    List<PointSource> data = (List<PointSource>) response.response();
                    // There is no empty check: a page-1 reply with no rows still switches to the
                    // content status and hands its data to setData.
                    if (response.addtional == getReturnFirstPageIndex()) {
                        onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                    }
                    onDataObtained(data, response.addtional);
                } else {
                    // Failed later pages leave the shown rows and the status untouched.
                    if (response.addtional == getReturnFirstPageIndex()){
                        onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                    }
                }
                break;
        }
    }

    /**
     * For example, addtional 1 replaces the rows, and addtional 2 appends after them.
     */
    private void onDataObtained(List<PointSource> data, int pageIndex) {
        if (pageIndex == getReturnFirstPageIndex()) {
            mAdapter.setData(data);
        } else {
            mAdapter.addDataToLast(data);
        }
    }

    /**
     * Both first-page values are 1. The value sent for a fresh load is the one the reply check
     * expects, so the two must change together or a fresh page would be appended instead of
     * replacing the list.
     */
    @Override
    protected int getPostFirstPageIndex() {
        return 1;
    }

    @Override
    protected int getReturnFirstPageIndex() {
        return 1;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }
}
