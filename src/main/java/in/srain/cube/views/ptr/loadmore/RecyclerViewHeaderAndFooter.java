/*
 * A RecyclerView that shows a list of header views before the items of the adapter it is given.
 * setAdapter wraps that adapter in WrapperAdapter. The wrapper serves positions below the header
 * count from mHeaderViews and passes the rest to the inner adapter with the header count
 * subtracted. An observer on the inner adapter adds the header count back to every change notice
 * it relays. The view and the wrapper share the header list, so a header added later is announced
 * as an insertion.
 */
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views above its items. The adapter given to
 * {@link #setAdapter(Adapter)} is wrapped, so adapter positions count the headers first; the
 * items keep their own positions inside their adapter.
 */
public class RecyclerViewHeaderAndFooter extends RecyclerView {

    /**
     * View types of the headers: this plus the header's index
     */
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;

    /**
     * List order is display order: header i is shown at adapter position i.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private WrapperAdapter mWrapperAdapter;

    public RecyclerViewHeaderAndFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a header below the ones already there; it may come before or after the adapter.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapperAdapter != null) {
            // The new header's position is its index, the last header slot, so every item after it
            // moves down by one.
            mWrapperAdapter.notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregisters the old wrapper from its inner adapter, so that adapter's changes stop
        // reaching this view.
        if (mWrapperAdapter != null) {
            mWrapperAdapter.release();
        }
        // A null adapter clears the view without creating a wrapper.
        mWrapperAdapter = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(mWrapperAdapter);
    }

    /**
     * Shows the headers, then the wrapped adapter's items, and passes its change notices on
     * shifted by the headers.
     */
    @SuppressWarnings("unchecked")
    private class WrapperAdapter extends Adapter<ViewHolder> {

        private final Adapter mInner;

        /**
         * Every relayed position adds the current header count: with 2 headers, an inner insert at
         * 0 becomes an insert at 2.
         */
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are relayed one item at a time, each shifted by the header count.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i + getHeaderCount(), toPosition + i + getHeaderCount());
                }
            }
        };

        WrapperAdapter(Adapter inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        @Override
        public int getItemCount() {
            return getHeaderCount() + mInner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 headers, position 1 gets type MIN_VALUE + 1, and position 5 asks the inner
            // adapter about its position 2.
            return position < getHeaderCount() ? HEADER_VIEW_TYPE + position : mInner.getItemViewType(position - getHeaderCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A type inside the header range maps back to its header index. The header view
            // becomes the holder's item view, in an anonymous subclass because ViewHolder is
            // abstract.
            if (viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + getHeaderCount()) {
                return new ViewHolder(mHeaderViews.get(viewType - HEADER_VIEW_TYPE)) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header holders need no binding; only item positions reach the inner adapter, with
            // the headers subtracted.
            if (position >= getHeaderCount()) {
                mInner.onBindViewHolder(holder, position - getHeaderCount());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (position >= getHeaderCount()) {
                mInner.onBindViewHolder(holder, position - getHeaderCount(), payloads);
            }
        }
    }
}
