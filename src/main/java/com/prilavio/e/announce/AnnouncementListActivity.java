/*
 * Screen listing campus notices. onViewInitialized sets up a vertical RecyclerView with an
 * AnnounceListAdapter and shows the empty state. When the base class calls shouldLoadData,
 * loadData switches to the loading state and asks HomeRequest for the notices, and replies come
 * back through the activity handler to handleResponseMessage. A successful reply shows the content
 * and hands the list to the adapter; a failed one shows the failure state with a retry listener
 * that reruns loadData. Tapping a row opens a web page for that notice's id.
 */
package com.prilavio.e.announce;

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
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.main.home.bean.PublicNotice;
import com.prilavio.e.main.home.request.HomeRequest;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.widgets.LinearSpacesItemDecoration;

import java.util.List;

/**
 * <p>描述:校园通知界面</p>
 */
public class AnnouncementListActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener {

    /**
     * Message 'what' code that tags the notice request, so handleResponseMessage can tell its
     * reply apart from other handler messages.
     */
    private static final int HANDLER_WHAT_GET_PUBLIC_NOTICE = 1;

    @BindView(R.id.rv_activity_announcement_list_announce_list)
    RecyclerView rvAnnounceList;
    @BindView(R.id.fl_activity_announcement_list_empty_tip_container)
    ViewGroup vgEmptyContainer;

    private AnnounceListAdapter mAnnounceListAdapter;
    private HomeRequest mHomeRequest;

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyContainer;
    }

    /**
     * Swaps in the notice-specific empty layout, inflated into the empty container, and sets the
     * listener on the whole tip view so a tap anywhere on it fires.
     */
    @Override
    public void handleEmptyContent(final View.OnClickListener listener) {
        // Removing the previous transition view first keeps tip views from stacking in the
        // container when the state changes repeatedly.
        removeTransitionView();
        transitionView = getLayoutInflater().inflate(R.layout.view_activity_announcement_list_empty_tip,
                getEmptyContainerView(), false);
        transitionView.setOnClickListener(listener);
        getEmptyContainerView().addView(transitionView);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_announcement_list;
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
    protected void initViews() {
        setTitle(R.string.school_announces);
        super.initViews();
        // rvAnnounceList and vgEmptyContainer stay null until this bind; onViewInitialized uses
        // them, so it needs this step to have run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        // The request is handed this activity's handler, and the same message code given below is
        // how its reply is matched in handleResponseMessage.
        mHomeRequest = new HomeRequest(getHandler());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvAnnounceList.setLayoutManager(layoutManager);
        // 20 dp is converted to pixels for the spacing between notice rows.
        rvAnnounceList.addItemDecoration(new LinearSpacesItemDecoration(ViewUtils.dp2pxF(20)));
        // The adapter starts with a null list; rows appear only once onDataObtained passes in the
        // loaded notices.
        rvAnnounceList.setAdapter(mAnnounceListAdapter = new AnnounceListAdapter(null, this));

        ItemClickSupport.addTo(rvAnnounceList).setOnItemClickListener(this);
        // The empty state stays until shouldLoadData starts the first load.
        onContentStatusChanged(PLEHelper.STATUS_EMPTY);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData();
    }

    void loadData() {
        // Both the first load and each retry pass through the loading state before the request
        // goes out.
        onContentStatusChanged(PLEHelper.STATUS_LOADING);
        mHomeRequest.getPublicNotice(HANDLER_WHAT_GET_PUBLIC_NOTICE);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        // The base class handles the shared reply cases first; messages with other codes pass
        // through here untouched.
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_PUBLIC_NOTICE) {
            if (response.isSuccessful) {
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                // response.obj is cast unchecked to a notice list, so the reply for this message
                // code must carry that type.
                onDataObtained((List<PublicNotice>) response.obj);
            } else {
                // The error text is looked up from the reply through ROCCodeTable, and
                // mRetryListener lets the user run loadData again from the failure view.
                onContentStatusChanged(PLEHelper.STATUS_FAILURE,
                        ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
            }
        }
    }

    private void onDataObtained(List<PublicNotice> publicNotices) {
        mAnnounceListAdapter.setData(publicNotices);
    }

    /** 重新获取数据 */
    private final View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };


    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Opens /ggdetails.html with the tapped notice's nId as a name and value parameter pair;
        // position indexes the adapter's current list.
        WebActivity.launchMeWithShortUrl(this, "/ggdetails.html", false,
                new Object[]{"nId", mAnnounceListAdapter.getItem(position).getNId()});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the click support added in onViewInitialized, so the RecyclerView stops calling
        // back into this activity.
        ItemClickSupport.removeFrom(rvAnnounceList);
    }
}
