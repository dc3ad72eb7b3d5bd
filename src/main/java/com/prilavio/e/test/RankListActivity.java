/*
 * Shows the user's own rank and correct rate above a list of ranked users. requestList picks the
 * sign-in request or the subject request by the entry point and posts the answer to the activity's
 * handler. handleResponseMessage then updates the refresh state, fills the header texts and the
 * adapter, and switches between the list and the empty tip. A subclass can replace requestList and
 * reuse HANDLER_WHAT_GET_RANK_LIST to keep that same handling.
 */
package com.prilavio.e.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.utils.Response;
import com.prilavio.e.base.WholeListActivity;
import com.prilavio.e.main.home.request.SignRequest;
import com.prilavio.e.main.home.request.SubjectRequest;
import com.prilavio.e.test.adapter.RankListAdapter;
import com.prilavio.e.test.bean.RankDetail;
import com.tr.xwy.R;

import java.util.Locale;

/**
 * The ranking: the current user's rank and correct rate above the ranking list. The entry point picks
 * the ranking: the BZC (sign-in) one or the test one.
 */
public class RankListActivity extends WholeListActivity {

    /**
     * Passed as a Serializable extra, which every enum is.
     */
    public enum EntryPoint {
        BZC, TEST
    }

    private static final String EXTRA_ENTRY_POINT = "extra.entry.point";
    protected static final int HANDLER_WHAT_GET_RANK_LIST = 1;

    private EntryPoint mEntryPoint;
    private TextView tvMyRank;
    private TextView tvMyCorrectRate;
    private RecyclerView rvList;
    private ViewGroup vgEmptyContainer;
    private RankListAdapter mAdapter;

    public static void launchMe(Activity activity, EntryPoint entryPoint) {
        Intent intent = new Intent(activity, RankListActivity.class);
        intent.putExtra(EXTRA_ENTRY_POINT, entryPoint);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // Null when the intent carries no entry point, as with AfterClassTestRankListActivity's
        // launch.
        mEntryPoint = (EntryPoint) extras.getSerializable(EXTRA_ENTRY_POINT);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.rank_list);
        super.initViews();
        tvMyRank = findViewById(R.id.tv_activity_rank_list_my_rank);
        tvMyCorrectRate = findViewById(R.id.tv_activity_rank_list_my_correct_rate);
        rvList = findViewById(R.id.rv_activity_rank_list_list);
        vgEmptyContainer = findViewById(R.id.fl_activity_rank_list_empty_tip_container);
    }

    @Override
    protected void onViewInitialized() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; onRankDetailObtained supplies the rows.
        rvList.setAdapter(mAdapter = new RankListAdapter(null, this));
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyContainer;
    }

    /**
     * Asks for the ranking; the answer comes under HANDLER_WHAT_GET_RANK_LIST.
     */
    @Override
    protected void requestList() {
        // Only BZC uses the sign-in request; TEST and a null entry point both use the subject
        // request.
        if (mEntryPoint == EntryPoint.BZC) {
            new SignRequest(getHandler()).getRankList(HANDLER_WHAT_GET_RANK_LIST);
        } else {
            new SubjectRequest(getHandler()).getRankList(HANDLER_WHAT_GET_RANK_LIST);
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_RANK_LIST) {
            handleRefreshState(response, mAdapter);
            RankDetail detail = null;
            if (response.isSuccessful) {
                // On failure the header texts keep what they showed before; only the refresh state
                // and the list status change.
                detail = response.response();
                onRankDetailObtained(detail);
            }
            // Nobody ranked yet shows the empty tip.
            showListStatus(response, detail == null ? null : detail.getRank());
        }
    }

    /**
     * A rank of 0 means the user is not ranked, shown as the default rank text.
     */
    private void onRankDetailObtained(RankDetail detail) {
        if (detail != null && detail.getPm() > 0) {
            // Example: a rank of 3 fills format_ranking with 3.
            tvMyRank.setText(String.format(getString(R.string.format_ranking), detail.getPm()));
        } else {
            tvMyRank.setText(R.string.default_current_rank);
        }
        // A missing detail shows a rate of 0. The rate is a fraction, so 0.875 is passed as 87.5,
        // and Locale.US keeps the decimal point a dot on every device.
        float correctRate = detail == null ? 0 : detail.getCorrectRate();
        tvMyCorrectRate.setText(String.format(Locale.US, getString(R.string.formatted_correct_rate_keep_two_scale), correctRate * 100D));
        // A null detail gives null here, the same list showListStatus receives to choose the empty
        // tip.
        mAdapter.setData(detail == null ? null : detail.getRank());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rank_list;
    }
}
