package com.alnelin.common.activities.emptytip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.requests.BaseCodeTable;

/**
 * A titled screen whose content can be covered by a tip: loading, empty, or a failure. The tip
 * ({@link #transitionView}) goes into {@link #getEmptyContainerView()}.
 */
public abstract class ExactEmptyContentTipActivity extends TitleActivity {

    /** The tip on show, null while the content shows. */
    public View transitionView;

    public ViewGroup getTitleContainer() {
        return flTitleContainer;
    }

    /**
     * The title bar inside the title container.
     */
    public View getTitleLayout() {
        // Child 0 is the title bar, as addTitleHeader inflates it before any button bar is added.
        return flTitleContainer.getChildAt(0);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * The layout of the empty tip.
     */
    public int getEmptyContentResId() {
        return R.layout.common_empty_tip;
    }

    /**
     * Shows the tip container again, which an AdapterView may have hidden as its empty view.
     */
    public void emptyContainerCheck() {
        // Needs getEmptyContainerView() to be non-null, that is, after setContentView.
        getEmptyContainerView().setVisibility(View.VISIBLE);
    }

    public void removeTransitionView() {
        PLEHelper.removeTip(transitionView);
        // Null marks that the content shows.
        transitionView = null;
    }

    public void handleLoadingContent() {
        // At most one tip shows at a time: each handle method removes the current one first.
        removeTransitionView();
        transitionView = PLEHelper.addTip(getEmptyContainerView(), R.layout.common_loading_tip, null, null);
    }

    public void handleLoadSuccessful() {
        removeTransitionView();
    }

    /**
     * Shows the empty tip; a click on it runs reload.
     */
    public void handleEmptyContent(View.OnClickListener reload) {
        removeTransitionView();
        transitionView = PLEHelper.addTip(getEmptyContainerView(), getEmptyContentResId(), null, reload);
    }

    /**
     * Shows the failure tip with the description of the code.
     */
    public void handleLoadFailure(int code) {
        // No retry listener is given, so this failure tip does nothing on a click.
        handleLoadFailure(BaseCodeTable.getInstance().getCodeDescription(code), null);
    }

    /**
     * Shows the failure tip with the message; a click on it runs retry.
     */
    public void handleLoadFailure(String msg, View.OnClickListener retry) {
        removeTransitionView();
        transitionView = PLEHelper.addTip(getEmptyContainerView(), R.layout.common_failure_tip, msg, retry);
    }
}
