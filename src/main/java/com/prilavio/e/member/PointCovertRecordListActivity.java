/*
 * Shows the member's point conversion records as one unpaged list with dividers. onViewInitialized
 * creates the AccountRequest on the activity's handler and attaches an adapter with no data.
 * shouldLoadData then calls loadData, which sets the loading status and sends the request tagged
 * HANDLER_WHAT_GET_DATA. The reply comes back through handleResponseMessage, which shows the list,
 * an empty tip or a failure tip; the two tips offer a retry that repeats loadData. loadData uses
 * mAccountRequest, so onViewInitialized must have run before any load.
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

import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.member.adapter.PointCovertRecordListAdapter;
import com.prilavio.e.member.bean.PointCovertRecord;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 积分兑换记录
 */
public class PointCovertRecordListActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener {
    /**
     * Tag given to the request and matched against msg.what, so this reply is told apart from
     * other messages reaching handleResponseMessage.
     */
    private static final int HANDLER_WHAT_GET_DATA = 0x100;
    /**
     * Built on the activity's handler so its replies arrive in handleResponseMessage; it stays
     * null until onViewInitialized runs.
     */
    private AccountRequest mAccountRequest;
    @BindView(R.id.rv_activity_point_covert_record_list_list)
    RecyclerView               rvList;
    @BindView(R.id.fl_activity_point_covert_record_list_empty_tip_container)
    ViewGroup                  vgEmptyTipContainer;
    private PointCovertRecordListAdapter mAdapter;
    /**
     * Shown with the empty and failure tips; tapping it runs the full load again, including the
     * loading status.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_point_covert_record_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.convert_record);
        // Fills rvList and vgEmptyTipContainer through the generated binding; both stay null until
        // this runs, so any use of them must come after.
        ButterKnife.bind(this);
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
        // Starts with no data; onDataObtained fills it once a non-empty reply arrives.
        mAdapter = new PointCovertRecordListAdapter(null, this);
        rvList.setAdapter(mAdapter);
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData();
    }

    private void loadData() {
        onContentStatusChanged(PLEHelper.STATUS_LOADING);
        mAccountRequest.getConvertRecordList(HANDLER_WHAT_GET_DATA);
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
                if (response.isSuccessful) {
                    // The payload must be a List or this cast throws; the element type is not
                    // checked here.
                    List<PointCovertRecord> data = (List<PointCovertRecord>) response.response();
                    // A null list and an empty list are treated the same way: both show the empty
                    // tip with the description of the empty-data code.
                    if (data != null && !data.isEmpty()) {
                        onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                        onDataObtained(data);
                    } else {
                        onContentStatusChanged(PLEHelper.STATUS_EMPTY, ROCCodeTable.getInstance().getCodeDescription(ROCCodeTable.getInstance().getEmptyDataCode()), mRetryListener);
                    }
                } else {
                    // The failure text comes from the response's own code, and the retry listener
                    // reloads from scratch.
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
                break;
        }
    }

    private void onDataObtained(List<PointCovertRecord> data) {
        mAdapter.setData(data);
    }

    /**
     * The class implements neither CanRefresh nor CanLoadMore, and these callbacks do nothing;
     * each load is a single request with no page index.
     */
    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void onBeginRefresh() {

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
