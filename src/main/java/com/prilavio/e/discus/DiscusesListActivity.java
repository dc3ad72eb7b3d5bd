/*
 * Shows the user's class discussions in a RecyclerView, and a tap on an item opens that
 * discussion's details. The list can come in the launch intent, and only when it did not does
 * shouldLoadData fetch it. A pull-refresh fetches it again without switching to the loading state.
 * Every reply goes through handleResponseMessage, which ends the refresh and then either replaces
 * the adapter data and shows the content, or shows an empty or failure state. The retry button in
 * both of those states reloads with the loading state. mDiscuses holds the list currently given to
 * the adapter.
 */
package com.prilavio.e.discus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.discus.adapter.DiscusesListAdapter;
import com.prilavio.e.discus.bean.Discus;
import com.prilavio.e.discus.request.DiscusRequest;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.widgets.LinearSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级班友圈列表页面
 */
public class DiscusesListActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener, CanRefresh {
    /**
     * Intent key for the parcelable list that launchMe passes in and onInitExtras reads back.
     */
    private static final String EXTRA_DISCUSES = "extra.discuses";
    private static final int HANDLER_WHAT_GET_DISCUS_LIST = 1;

    @BindView(R.id.rv_activity_discus_list_list)
    RecyclerView rvList;
    private DiscusRequest mDiscusRequest;
    /**
     * Null when the screen was launched without the list extra; shouldLoadData uses that to decide
     * whether to fetch.
     */
    private List<Discus> mDiscuses;

    /**
     * Discuses list
     */
    protected DiscusesListAdapter mDiscusesListAdapter;

    /**
     * Launch me
     *
     * @param commonActivity who launch me
     * @param mDiscuses      discus
     */
    public static void launchMe(CommonActivity commonActivity, List<Discus> mDiscuses) {
        Intent intent = new Intent(commonActivity, DiscusesListActivity.class);
        // putParcelableArrayListExtra needs an ArrayList of Parcelable items, so the list is
        // copied into one; this also means Discus must be Parcelable.
        intent.putParcelableArrayListExtra(EXTRA_DISCUSES, new ArrayList<>(mDiscuses));
        commonActivity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        // Stays null if the extra is absent, and that triggers the network load in shouldLoadData.
        mDiscuses = savedInstanceState.getParcelableArrayList(EXTRA_DISCUSES);
    }

    @Override
    protected void shouldLoadData() {
        // When the list came from the intent, no request is sent at first; only refresh or retry
        // will fetch.
        if (mDiscuses == null) loadData(true);
    }

    @Override
    public void onBeginRefresh() {
        // Passes false so the content already shown stays visible during a pull-refresh instead of
        // switching to the loading state.
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return findViewById(R.id.ll_activity_discus_list_empty_container);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.class_discuses);
        super.initViews();
        // rvList is bound here, and onViewInitialized depends on it being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        mDiscusRequest = new DiscusRequest(getHandler());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new LinearSpacesItemDecoration(ViewUtils.dp2pxF(10f)));
        // The adapter may receive a null list when nothing came from the intent;
        // onDiscusesObtained supplies the data later through setData.
        rvList.setAdapter(mDiscusesListAdapter = new DiscusesListAdapter(mDiscuses, this));
        // Item taps go to onItemClicked; onDestroy detaches this support again with removeFrom.
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);
    }

    /**
     * Retry action attached to both the empty and the failure states; it reloads with the loading
     * state shown.
     */
    private final View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    private void loadData(boolean showLoading) {
        // Example: the first load and retry pass true and show the loading state, while a
        // pull-refresh passes false and leaves the content status unchanged.
        if (showLoading) onContentStatusChanged(PLEHelper.STATUS_LOADING);
        mDiscusRequest.getDiscusList(HANDLER_WHAT_GET_DISCUS_LIST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ItemClickSupport.removeFrom(rvList);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        //launch details of discus
        Discus discus = mDiscusesListAdapter.getItem(position);
        DiscusDetailsActivity.launchMe(this, discus);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);

        if (msg.what == HANDLER_WHAT_GET_DISCUS_LIST) {
            // Called before looking at the outcome, so the refresh indicator stops on success, on
            // an empty list and on failure alike.
            refreshComplete();
            if (response.isSuccessful) {
                @SuppressWarnings("unchecked")
                List<Discus> discuses = (List<Discus>) response.response();
                // A null list and an empty list are treated the same way: both show the empty
                // state with the empty-data code and a retry button.
                if (discuses == null || discuses.isEmpty()) {
                    onContentStatusChanged(PLEHelper.STATUS_EMPTY, ROCCodeTable.getInstance().getEmptyDataCode(), mRetryListener);
                } else {
                    onDiscusesObtained(discuses);
                    onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                }
            } else {
                // The failure state shows the description that ROCCodeTable derives from the
                // response, together with a retry button.
                onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
            }
        }
    }

    /**
     * Replaces both the held list reference and the adapter's data, so the next tap reads from the
     * new list.
     */
    private void onDiscusesObtained(List<Discus> discuses) {
        this.mDiscuses = discuses;
        mDiscusesListAdapter.setData(discuses); //向adapter中插入数据并且更新UI布局
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_discuses_list;
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }
}
