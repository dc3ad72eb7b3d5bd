package com.alnelin.common.activities.refresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.R;
import com.alnelin.common.utils.Response;

import java.util.Collection;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * What the pull-to-refresh, load-more and empty-content screens (PLEActivity, PLEFragment) share:
 * the content states and tips; an instance holds a screen's pull-to-refresh frame and its
 * refresh and load-more state.
 */
public final class PLEHelper {

    /** Content states of onContentStatusChanged: nothing to show. */
    public static final int STATUS_EMPTY = 1;
    /** Loading: a loading tip covers the content. */
    public static final int STATUS_LOADING = 2;
    /** Loaded: the content shows. */
    public static final int STATUS_CONTENT = 3;
    /** Failed: the reason, with a retry on a click. */
    public static final int STATUS_FAILURE = 4;

    /**
     * Set when a load-more starts and cleared only by endLoad; while set, a pull does not refresh
     * and no second load-more starts.
     */
    private final PtrFrameLayout mPtrFrame;
    private boolean mLoadingMore;
    /**
     * Set only by endLoad; the answer of a refresh clears it, so load-more works again after a
     * refresh.
     */
    private boolean mNoMorePage;

    /**
     * Adds a tip to the container.
     *
     * @param msg      shown in the tip's text when the layout has one (tv_common_content_tip_msg)
     * @param listener runs when the tip is clicked, may be null
     */
    public static View addTip(ViewGroup container, int layoutRes, CharSequence msg, View.OnClickListener listener) {
        // Inflated with attachToRoot false so that the tip gets the container's layout params and
        // is added just once, below.
        View tip = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
        TextView tvMsg = tip.findViewById(R.id.tv_common_content_tip_msg);
        if (tvMsg != null && msg != null) tvMsg.setText(msg);
        if (listener != null) tip.setOnClickListener(listener);
        // Shown even if the container was hidden, or the tip would not be seen.
        container.setVisibility(View.VISIBLE);
        container.addView(tip);
        return tip;
    }

    public static void removeTip(View tip) {
        // A tip that is null or already removed is left as it is.
        if (tip != null && tip.getParent() instanceof ViewGroup) ((ViewGroup) tip.getParent()).removeView(tip);
    }

    /**
     * Puts a pull-to-refresh frame into the parent, below its other children, and keeps the
     * refresh and load-more state of the screen; the screen's layout goes into {@link #getContent()}.
     *
     * @param enabled whether the frame can be pulled
     */
    public PLEHelper(ViewGroup parent, PtrHandler handler, boolean enabled) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching so the frame can go in at index 0 further down.
        mPtrFrame = (PtrFrameLayout) inflater.inflate(R.layout.common_ptr_frame, parent, false);
        final TextView header = (TextView) inflater.inflate(R.layout.common_ptr_header, mPtrFrame, false);
        mPtrFrame.setHeaderView(header);
        // The header text follows the frame's states: pull on reset and prepare, refreshing while
        // loading, complete at the end.
        mPtrFrame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                header.setText(R.string.common_ptr_pull);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                header.setText(R.string.common_ptr_pull);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                header.setText(R.string.common_ptr_refreshing);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                header.setText(R.string.common_ptr_complete);
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            }
        });
        mPtrFrame.setPtrHandler(handler);
        mPtrFrame.setEnabled(enabled);
        // Index 0 puts the frame under the parent's other children, so tips and views added later
        // draw over it.
        parent.addView(mPtrFrame, 0);
    }

    /**
     * The view of the frame the screen's layout goes into.
     */
    public ViewGroup getContent() {
        return mPtrFrame.findViewById(R.id.fl_common_ptr_frame_content);
    }

    /**
     * Runs onLoadMore each time the user scrolls the first RecyclerView of the content to its end,
     * unless a refresh or load-more is going on or the last load-more found no more page.
     */
    public void watchLoadMore(final Runnable onLoadMore) {
        RecyclerView list = findList(getContent());
        // With no RecyclerView in the content, load-more never runs.
        if (list == null) return;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that reaches the bottom counts; canScrollVertically(1) is
                // false once nothing is left below.
                if (dy > 0 && !recyclerView.canScrollVertically(1)
                        && !mLoadingMore && !mNoMorePage && !mPtrFrame.isRefreshing()) {
                    // Set before the callback, so the many onScrolled calls at the bottom start
                    // one load only.
                    mLoadingMore = true;
                    onLoadMore.run();
                }
            }
        });
    }

    /**
     * A pull refreshes when nothing in the content can scroll up and no page is loading.
     */
    public boolean canRefresh(View content) {
        // A pull during a load-more does not start a refresh.
        return !mLoadingMore && canPullDown(content);
    }

    /**
     * Stops the refresh of the pull-to-refresh frame.
     */
    public void refreshComplete() {
        // Calling it with no refresh going on does nothing.
        if (mPtrFrame.isRefreshing()) mPtrFrame.refreshComplete();
    }

    /**
     * Ends the refresh or load-more this answer belongs to; a load-more that found an empty page
     * loads no more until the next answer of another load.
     *
     * @return whether it was a load-more that failed while the adapter still shows items, to be
     * told in a toast, as the failure tip is only for an empty list
     */
    public boolean endLoad(Response response, Object adapter) {
        refreshComplete();
        // Read before clearing, since both results depend on whether this answer was a load-more.
        boolean loadingMore = mLoadingMore;
        // A load-more that gets [] sets it true; the answer of the next refresh sets it back to
        // false.
        mNoMorePage = loadingMore && isLastPage(response);
        mLoadingMore = false;
        // Example: a failed load-more over 3 items gives true; over 0 items it gives false, and
        // the failure tip shows.
        return loadingMore && !response.isSuccessful && getItemCount(adapter) > 0;
    }

    /**
     * True when no visible view in the content can scroll further up, so that a pull down means
     * a refresh.
     */
    private static boolean canPullDown(View view) {
        // A view that is not visible cannot block a pull.
        if (view.getVisibility() != View.VISIBLE) return true;
        // -1 is upward; one scrollable child anywhere in the tree is enough to block the pull.
        if (view.canScrollVertically(-1)) return false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!canPullDown(group.getChildAt(i))) return false;
            }
        }
        return true;
    }

    private static RecyclerView findList(View view) {
        // Depth first, in child order; the first list found is the one watched.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /**
     * True for a successful answer whose data is an empty list: a load-more found no next page.
     */
    private static boolean isLastPage(Response response) {
        // A null or non-Collection obj never counts as the last page.
        return response.isSuccessful && response.obj instanceof Collection && ((Collection<?>) response.obj).isEmpty();
    }

    /**
     * The number of items of a RecyclerView adapter or a list adapter, 0 for anything else.
     */
    private static int getItemCount(Object adapter) {
        // Any other adapter counts as 0 items, so endLoad then returns false.
        if (adapter instanceof RecyclerView.Adapter) return ((RecyclerView.Adapter<?>) adapter).getItemCount();
        if (adapter instanceof Adapter) return ((Adapter) adapter).getCount();
        return 0;
    }
}
