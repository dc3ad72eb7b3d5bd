/*
 * Shows a vertical list of activities in a RecyclerView, with a container for an empty-state tip.
 * onViewInitialized fills the adapter with twelve default-constructed Activity objects and then
 * sets an empty content status. handleEmptyContent places an inflated tip inside
 * vgEmptyTipContainer and wires its click to the reload callback. The refresh and load-more hooks
 * do nothing.
 */
package com.prilavio.e.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilavio.e.activity.adapter.ActivityListAdapter;
import com.prilavio.e.activity.bean.Activity;
import com.prilavio.e.base.PLEActivity;
import com.tr.xwy.R;

import java.util.Arrays;
import com.alnelin.common.activities.refresh.PLEHelper;

/**
 * Description: 活动列表
 */
public class ActivityListActivity extends PLEActivity {
    @BindView(R.id.rv_activity_activity_list_list)
    RecyclerView rvList;

    @BindView(R.id.ll_activity_activity_list_empty_container)
    ViewGroup vgEmptyTipContainer;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.activities);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Arrays.asList returns a fixed-size list, so any add or remove on this adapter's list
        // throws UnsupportedOperationException.
        rvList.setAdapter(new ActivityListAdapter(Arrays.asList(new Activity(), new Activity(),new Activity(),new Activity(),new Activity(),new Activity(),new Activity(),new Activity(),new Activity(),new Activity(),new Activity(),new Activity()),this));
        // The empty status is set regardless of the twelve items just added to the list.
        onContentStatusChanged(PLEHelper.STATUS_EMPTY);
    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }

    @Override
    public void handleEmptyContent(View.OnClickListener reload) {
        removeTransitionView();
        // Inflated with attachToRoot false so the container's layout params apply, then attached
        // once by addView; the whole tip is the click target for reload.
        this.transitionView = getLayoutInflater().inflate(R.layout.view_activity_activity_empty_tip, getEmptyContainerView(), false);
        transitionView.setOnClickListener(reload);
        getEmptyContainerView().addView(transitionView);
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_activity_list;
    }
}
