/*
 * Shows a paged grid of commodities that can be bought with points for one type id, and converts a
 * tapped item after the user confirms. launchMe passes the type id as EXTRA_TYPE_ID, onInitExtras
 * stores it in mTypeId, and every page request sends it together with currentIndex. The initial
 * load, retry, pull-to-refresh and load-more all go through loadData. Each reply carries its page
 * in response.addtional, so handleResponseMessage replaces the list for page 1 and appends later
 * pages. A conversion reply shows a toast and, on success, posts PointConvertedEvent on the
 * default EventBus.
 */
package com.prilavio.e.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.member.adapter.PointCovertShopListAdapter;
import com.prilavio.e.member.bean.PointConvertedEvent;
import com.prilavio.e.member.bean.PointCovertShop;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.widgets.SpacesItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分兑换商店
 */
public class PointCovertShopListActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener,CanRefresh,CanLoadMore{
    private static final int    HANDLER_WHAT_GET_DATA = 0x100;
    /**
     * Key shared by launchMe and onInitExtras; both sides must use it for the type id to arrive.
     */
    public static final String EXTRA_TYPE_ID = "extra.type.id";
    /**
     * A separate tag for conversion replies, so they are not mistaken for page replies.
     */
    private static final int    HANDLER_WHAT_CONVERT  = 0x101;
    @BindView(R.id.rv_activity_point_covert_shop_list_list)
    RecyclerView               rvList;
    @BindView(R.id.ll_activity_point_covert_shop_list_empty_container)
    ViewGroup                  vgContainer;
    private String mTypeId;
    private AccountRequest            mAccountRequest;
    private PointCovertShopListAdapter mAdapter;
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry starts again at page 1 with the full loading status.
            currentIndex = getPostFirstPageIndex();
            loadData(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_point_covert_shop_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the click helper, so the listener set in onViewInitialized is no longer
        // attached to the list after destroy.
        ItemClickSupport.removeFrom(rvList);
    }

    @Override
    protected int getPostFirstPageIndex() {
        // Pages start at 1. This value is sent for the first request and compared with
        // response.addtional to decide between replacing and appending.
        return 1;
    }

    public static void launchMe(CommonActivity context, String typeId){
        Intent intentLocal = new Intent(context, PointCovertShopListActivity.class);
        intentLocal.putExtra(EXTRA_TYPE_ID, typeId);
        context.startActivity(intentLocal);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.shop_list);
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        // May be null if the extra was not supplied; it is passed unchanged to every page request.
        mTypeId = bundle.getString(EXTRA_TYPE_ID);
    }

    @Override
    public void onBeginRefresh() {
        // Refresh restarts at page 1 without the full-screen loading status.
        currentIndex = getPostFirstPageIndex();
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {
        // currentIndex is advanced before the request, so it asks for the next page; for example,
        // after page 2 it sends 3.
        indexPlusPlus();
        loadData(false);
    }

    @Override
    protected void onViewInitialized() {
        // Reset here so the first load from shouldLoadData asks for page 1.
        currentIndex = getPostFirstPageIndex();
        mAccountRequest = new AccountRequest(getHandler());
        // The layout manager is expected to be a GridLayoutManager set by the layout; the cast
        // fails otherwise.
        final GridLayoutManager manager = (GridLayoutManager) rvList.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last adapter position takes 2 spans and every other position takes 1; with 7
                // items, position 6 gets 2.
                return position == manager.getItemCount() - 1 ? 2 : 1;
            }
        });
        // GridLayoutManager extends LinearLayoutManager, so this cast holds; items are spaced by
        // 10dp.
        rvList.addItemDecoration(new SpacesItemDecoration((LinearLayoutManager) rvList.getLayoutManager(), ViewUtils.dp2pxF(10)));
        mAdapter = new PointCovertShopListAdapter(null, this);
        rvList.setAdapter(mAdapter);
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
    }

    private void loadData(boolean shouldShowProgress) {
        if (shouldShowProgress) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        mAccountRequest.getPointCommodityListByList(mTypeId, currentIndex, HANDLER_WHAT_GET_DATA);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, final View v) {
        // Positions at or past the adapter's data count have no item behind them and are ignored.
        if (position >= mAdapter.getCount()){
            return;
        }
        final PointCovertShop item = mAdapter.getItem(position);
        // Conversion happens only after the user confirms in this dialog; cancel and dismiss do
        // nothing.
        ObjectificationDialog dialog = ObjectificationDialog.newInstance(getString(R.string.confirm_to_convert_this_shop));
        dialog.setActionListener(new ObjectificationDialog.ActionListener() {
            @Override
            public void onConfirm() {
                // The progress circle stays up until the conversion reply is handled in
                // handleResponseMessage.
                showDelayProgressCircle();
                mAccountRequest.convertCommodityByPoints(item.getId(), HANDLER_WHAT_CONVERT);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show(getSupportFragmentManager(), ObjectificationDialog.class.getName());
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgContainer;
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_DATA:
                handleRefreshState(response, mAdapter);
                dismissProgressCircle();
                if (response.isSuccessful) {
                    List<PointCovertShop> data = (List<PointCovertShop>) response.response();
                    // An empty or null first page shows the failure tip with the empty-data text
                    // and a retry. An empty later page falls through to the else branch and is
                    // passed on to be appended.
                    if ((data == null || data.isEmpty()) && response.addtional == getPostFirstPageIndex()) {
                        onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(ROCCodeTable.getInstance().getEmptyDataCode()), mRetryListener);
                    } else {
                        onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                        onDataObtained(response.addtional, data);
                    }
                } else {
                    // A failed later page leaves the list and status as they were; only a failed
                    // first page replaces the content with the failure tip.
                    if (response.addtional == getPostFirstPageIndex()){
                        onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                    }
                }
                break;
            case HANDLER_WHAT_CONVERT:
                dismissProgressCircle();
                if (response.isSuccessful){
                    showToast(R.string.convert_success);
                    // Other screens can react through this event; this list is not reloaded here.
                    EventBus.getDefault().post(new PointConvertedEvent());
                }else{
                    // On failure the toast shows the description of the response's code.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    private void onDataObtained(int addtional, List<PointCovertShop> data) {
        // For example, a reply with addtional 1 replaces the list, and one with addtional 3 is
        // added after the rows already shown.
        if (addtional == getPostFirstPageIndex()) {
            mAdapter.setData(data);
        } else {
            mAdapter.addDataToLast(data);
        }
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }
}
