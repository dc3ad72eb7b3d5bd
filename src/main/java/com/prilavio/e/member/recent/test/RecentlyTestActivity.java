/*
 * Screen listing recent tests page by page. onViewInitialized builds the request object and an
 * empty adapter. The first load, pull-to-refresh and load-more each set the page counter and call
 * loadData, which sends a request tagged with one message code. The reply reaches
 * handleResponseMessage, which replaces the list for page 1, appends for later pages, and switches
 * between the content, empty and failure views.
 */
package com.prilavio.e.member.recent.test;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.main.home.request.SubjectRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.widgets.LinearSpacesItemDecoration;

import java.util.List;

public class RecentlyTestActivity extends PLEActivity implements CanRefresh, CanLoadMore {


    /**
     * Tags the request so its reply can be told apart in handleResponseMessage.
     */
    private static final int HANDLER_WHAT_GET_RECENTLY_TESTS = 1;

    @BindView(R.id.rv_activity_recently_test_list)
    RecyclerView rvList;

    @BindView(R.id.fl_activity_recently_test_empty_tip_container)
    FrameLayout flEmptyTipContainer;

    private SubjectRequest mSubjectRequest;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.recently_test);
        // Fills rvList and flEmptyTipContainer; code touching them must run after this.
        ButterKnife.bind(this);
    }

    @Override
    public void onBeginRefresh() {
        //重置计数器为第一页
        currentIndex = getPostFirstPageIndex();
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {
        indexPlusPlus();
        loadData(false);
    }

    @Override
    protected void onViewInitialized() {
        // The request reports back through the activity's handler rather than through a callback.
        mSubjectRequest = new SubjectRequest(getHandler());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new LinearSpacesItemDecoration(ViewUtils.dp2pxF(10)));
        // Starts with null data; rows appear once the first reply calls setData.
        mAdapter = new RecentlyTestListAdapter(null, this);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        //重置页数为起始页数
        currentIndex = getPostFirstPageIndex();
        loadData(true);
    }

    /**
     * The flag is true only for the first load and for retries, which show the loading view.
     * Refresh and load-more pass false and leave the current list on screen. This relies on
     * mSubjectRequest having been created in onViewInitialized.
     */
    private void loadData(boolean isShouldLoadData) {
        if (isShouldLoadData) {
            // 2: loading
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        mSubjectRequest.recentlyTests(currentIndex, HANDLER_WHAT_GET_RECENTLY_TESTS);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return flEmptyTipContainer;
    }

    private RecentlyTestListAdapter mAdapter;

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);

        if (msg.what == HANDLER_WHAT_GET_RECENTLY_TESTS) {
            handleRefreshState(response, mAdapter);

            if (response.isSuccessful) {
                List<RecentTest> responses = response.response();
                // The page comes from response.addtional, the page the reply belongs to, not from
                // currentIndex; addtional 1 replaces the list and 2 appends to it.
                onRecentlyDataObtained(responses, response.addtional);

                // The empty view appears only for an empty first page; an empty later page keeps
                // the list in the content state.
                if ((responses == null || responses.isEmpty()) && response.addtional == getPostFirstPageIndex()) {
                    //数据为空,并且当前的真实页数为第一页
                    onContentStatusChanged(PLEHelper.STATUS_EMPTY, ROCCodeTable.getInstance().getCodeDescription(ROCCodeTable.getInstance().getEmptyDataCode()), mRetryListener);
                } else {
                    onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                }
            } else {
                // Failures on later pages leave the screen as it is, so rows already loaded stay
                // visible.
                if (response.addtional == getPostFirstPageIndex()) {
                    //当前为第一页
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
            }
        }
    }

    private void onRecentlyDataObtained(List<RecentTest> recentTests, int currentIndex) {
        if (currentIndex == getPostFirstPageIndex()) {
            mAdapter.setData(recentTests);
        } else {
            mAdapter.addDataToLast(recentTests);
        }
    }

    /**
     * Retries reuse whatever page currentIndex holds and show the loading view.
     */
    private final View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_recently_test;
    }

    /**
     * Page numbering starts at 1, and both the first request and the replace-or-append choice
     * compare against this value.
     */
    @Override
    protected int getPostFirstPageIndex() {
        return 1;
    }


    @Override
    protected boolean isLightStatusBar() {
        return true;
    }


    /**
     * No state is restored; both restore hooks are left empty.
     */
    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }
}
