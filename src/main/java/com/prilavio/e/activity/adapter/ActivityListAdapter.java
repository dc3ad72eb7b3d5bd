/*
 * Supplies rows for a RecyclerView backed by a list of Activity beans through the common
 * RecyclerListAdapter base. createViewHolder inflates one item layout per row and wraps it in a
 * holder that keeps no view references.
 */
package com.prilavio.e.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.prilavio.e.activity.bean.Activity;
import com.tr.xwy.R;

import java.util.List;

/**
 * <p>描述:校园活动 适配器</p>
 */
public class ActivityListAdapter extends RecyclerListAdapter<Activity> {

    public ActivityListAdapter(List<Activity> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself; the
        // parent is passed only so the root's layout params resolve against it.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_activity_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
    }

    static class ViewHolder extends BaseRecyclerViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
