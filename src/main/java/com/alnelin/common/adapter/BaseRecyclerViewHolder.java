package com.alnelin.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Holder of one {@link RecyclerListAdapter} row; the subclass's {@code @BindView} fields are bound
 * here.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // Bound before the subclass constructor body runs, so that body can use the fields.
        ButterKnife.bind(this, itemView);
    }
}
