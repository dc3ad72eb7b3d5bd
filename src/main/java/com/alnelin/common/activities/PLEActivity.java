package com.alnelin.common.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.common.activities.emptytip.ExactEmptyContentTipActivity;
import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * A paged list screen: pull to refresh (when it is a {@link CanRefresh}), load more at the end of
 * its RecyclerView (when it is a {@link CanLoadMore}) and the content states of
 * {@link #onContentStatusChanged(int, String, View.OnClickListener)}. Every answer of a refresh
 * or load-more goes to {@link #handleRefreshState(Response)}.
 */
public abstract class PLEActivity extends ExactEmptyContentTipActivity implements PtrHandler {

    /** The page to ask for next. */
    public int currentIndex;

    private PLEHelper mPleHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the first page number is in place for anything the base
        // onCreate starts.
        currentIndex = getPostFirstPageIndex();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ViewGroup wrapContent(ViewGroup contentFrame) {
        // Called from TitleActivity.setContentView, so mPleHelper is null until setContentView
        // runs, and every method using it throws before then. Pull to refresh is on only for a
        // CanRefresh.
        mPleHelper = new PLEHelper(contentFrame, this, this instanceof CanRefresh);
        return mPleHelper.getContent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Placed after super.setContentView, which made mPleHelper through wrapContent.
        if (this instanceof CanLoadMore) {
            mPleHelper.watchLoadMore(new Runnable() {
                @Override
                public void run() {
                    onBeginLoadMore();
                }
            });
        }
    }

    /**
     * The number of the first page in a request.
     */
    protected int getPostFirstPageIndex() {
        return 1;
    }

    /**
     * The number the server gives back for the first page.
     */
    protected int getReturnFirstPageIndex() {
        // Override when the server numbers its pages otherwise than the request does.
        return getPostFirstPageIndex();
    }

    public void indexPlusPlus() {
        // Callers advance it after a page has loaded; nothing here resets it to the first page.
        currentIndex++;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Hands the PtrHandler call to the ViewGroup overload, which is the one subclasses
        // override.
        return checkCanDoRefresh((ViewGroup) frame, content, header);
    }

    /**
     * A pull refreshes when nothing in the content can scroll up and no page is loading.
     */
    public boolean checkCanDoRefresh(ViewGroup parent, View child, View header) {
        return mPleHelper.canRefresh(child);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onBeginRefresh();
    }

    /**
     * The content was pulled down (see {@link CanRefresh}).
     */
    public void onBeginRefresh() {
    }

    /**
     * The list reached its end (see {@link CanLoadMore}).
     */
    public void onBeginLoadMore() {
    }

    /**
     * Stops the refresh of the pull-to-refresh frame.
     */
    public void refreshComplete() {
        mPleHelper.refreshComplete();
    }

    /**
     * Ends the refresh or load-more this answer belongs to; a load-more that found an empty page
     * loads no more until the next answer of another load.
     */
    public void handleRefreshState(Response response) {
        mPleHelper.endLoad(response, null);
    }

    /**
     * As {@link #handleRefreshState(Response)}; a failed load-more is told in a toast while the
     * adapter still shows items, as the failure tip is only for an empty list.
     */
    public void handleRefreshState(Response response, Object adapter) {
        // True only for a failed load-more while the adapter still has items.
        if (mPleHelper.endLoad(response, adapter)) {
            showToast(BaseCodeTable.getInstance().getCodeDescription(response));
        }
    }

    public void onContentStatusChanged(int status) {
        onContentStatusChanged(status, (String) null, null);
    }

    /**
     * @param code a code whose description is the message
     */
    public void onContentStatusChanged(int status, int code, View.OnClickListener listener) {
        onContentStatusChanged(status, BaseCodeTable.getInstance().getCodeDescription(code), listener);
    }

    /**
     * Shows a content state: {@link PLEHelper#STATUS_EMPTY} the empty tip, {@link
     * PLEHelper#STATUS_LOADING} the loading tip, {@link PLEHelper#STATUS_CONTENT} the content,
     * {@link PLEHelper#STATUS_FAILURE} the message. A click on the empty or failure tip runs the
     * listener.
     */
    public void onContentStatusChanged(int status, String msg, View.OnClickListener listener) {
        switch (status) {
            case PLEHelper.STATUS_EMPTY:
                handleEmptyContent(listener);
                break;
            case PLEHelper.STATUS_LOADING:
                handleLoadingContent();
                break;
            case PLEHelper.STATUS_CONTENT:
                handleLoadSuccessful();
                break;
            case PLEHelper.STATUS_FAILURE:
                handleLoadFailure(msg, listener);
                break;
            // Any other status changes nothing.
            default:
        }
    }

    /**
     * Fails the screen at once when a condition it needs is not met, e.g. a missing extra.
     */
    public void Assert(boolean condition) {
        // TAG is the runtime class name, so the message names the screen that failed.
        if (!condition) throw new IllegalStateException(TAG + ": assertion failed");
    }
}
