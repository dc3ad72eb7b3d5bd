package com.alnelin.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder of one {@link ListAdapter} row; the subclass's {@code @BindView} fields are bound here.
 */
public class BaseViewHolder {

    /**
     * The row's root view
     */
    public final View mRootView;

    public BaseViewHolder(View rootView) {
        mRootView = rootView;
        // Bound before the subclass constructor body runs, so the fields are ready there.
        ButterKnife.bind(this, rootView);
    }
}
