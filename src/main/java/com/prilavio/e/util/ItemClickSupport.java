package com.prilavio.e.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tr.xwy.R;

/**
 * Item clicks for a RecyclerView: every attached row gets a click listener that reports the row's
 * adapter position (header rows included) to the one {@link OnItemClickListener}.
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // v is a row the attach listener set up, so it is a child of mRecyclerView.
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
            // NO_POSITION when the row was removed or the adapter changed after the tap; such
            // clicks are dropped.
            if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Set again on every attach, so recycled rows keep reporting. It replaces any click
            // listener the row had.
            view.setOnClickListener(mOnClickListener);
        }

        // Nothing to do: a detached row keeps the listener until it is reattached or removeFrom()
        // clears it.
        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag keeps one support per list, so addTo() returns this one rather than stacking
        // listeners.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /**
     * @return the support of the list, added now if it has none
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(view);
    }

    /**
     * Stops reporting the list's item clicks.
     */
    public static void removeFrom(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support != null) {
            view.removeOnChildAttachStateChangeListener(support.mAttachListener);
            // Clears attached rows only; rows detached at this moment keep the listener but are
            // not set again.
            for (int i = 0; i < view.getChildCount(); i++) {
                view.getChildAt(i).setOnClickListener(null);
            }
            // A click already queued then finds no listener and does nothing.
            support.mOnItemClickListener = null;
            view.setTag(R.id.item_click_support, null);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * @param position the adapter position of the row
         */
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
