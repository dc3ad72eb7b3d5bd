/*
 * Displays the list returned by AccountRequest.getMyAppointmentList in a vertical RecyclerView.
 * initViews binds the views, onViewInitialized builds the request object, the adapter and the 10dp
 * spacing, and shouldLoadData starts the first request. The reply comes back through
 * handleResponseMessage, tagged with HANDLER_WHAT_GET_MY_APPOINTMENT_LIST, and then either
 * replaces the adapter's data or shows a failure state with a retry button. Pull-to-refresh and
 * retry both reset currentIndex to the first page and request again; they differ only in whether
 * the loading status is shown.
 */
package com.prilavio.e.member.appointment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.widget.DividerItemDecoration;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

public class MyAppointmentListActivity extends PLEActivity implements CanRefresh {
    /**
     * Tag passed with the request and compared with message.what, so replies to other requests on
     * the same handler are skipped by this screen.
     */
    private static final int HANDLER_WHAT_GET_MY_APPOINTMENT_LIST = 1;
    @BindView(R.id.rv_activity_my_appointment_list_list)
    RecyclerView rvList;
    private AccountRequest mAccountRequest;
    private MyAppointmentListAdapter mMyAppointmentListAdapter;

    @Override
    protected ViewGroup getEmptyContainerView() {
        return findViewById(R.id.ll_activity_my_appointment_list_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.setTitle(R.string.my_appointment);
        // Fills rvList, which stays null until this runs; onViewInitialized uses it, so binding
        // must come first.
        ButterKnife.bind(this);
    }


    @Override
    protected void onViewInitialized() {
        mAccountRequest = new AccountRequest(getHandler());
        // Starts with no list; rows appear once onDataObtained hands over the response.
        mMyAppointmentListAdapter = new MyAppointmentListAdapter(null, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // A transparent drawable with a 10dp intrinsic height turns each divider into an empty
        // 10dp gap between items instead of a visible line.
        decoration.setDrawable(new ColorDrawable(Color.TRANSPARENT) {
            @Override
            public int getIntrinsicHeight() {
                return ViewUtils.dp2pxF(10);
            }
        });
        rvList.addItemDecoration(decoration);
        rvList.setAdapter(mMyAppointmentListAdapter);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
    }

    /**
     * Relies on mAccountRequest from onViewInitialized. With showLoading true, the content area
     * switches to the loading status first; refresh passes false and skips that change.
     */
    private void loadData(boolean showLoading) {
        if (showLoading) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        mAccountRequest.getMyAppointmentList(HANDLER_WHAT_GET_MY_APPOINTMENT_LIST);
    }

    @Override
    protected void handleResponseMessage(Message message, Response response) {
        super.handleResponseMessage(message, response);
        if (message.what == HANDLER_WHAT_GET_MY_APPOINTMENT_LIST) {
            // Runs for success and failure alike, before the content status changes.
            handleRefreshState(response, mMyAppointmentListAdapter);
            if (response.isSuccessful) {
                onDataObtained((List) response.response());
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
            } else {
                // The failure message comes from ROCCodeTable for this response, and the retry
                // button reruns the first-page load.
                onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
            }
        }
    }

    private void onDataObtained(List<MyAppointment> data) {
        mMyAppointmentListAdapter.setData(data);
    }


    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resets paging to the first page before reloading, as onBeginRefresh does.
            currentIndex = getPostFirstPageIndex();
            loadData(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_my_appointment_list;
    }


    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle bundle) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle bundle) {

    }

    @Override
    public void onBeginRefresh() {
        currentIndex = getPostFirstPageIndex();
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {

    }


}
