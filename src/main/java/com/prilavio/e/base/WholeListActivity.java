package com.prilavio.e.base;

import android.view.View;

import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

/**
 * A list screen that gets its whole list in one answer: it loads on start (with the loading tip),
 * on a pull, and again from the empty or failure tip.
 */
public abstract class WholeListActivity extends PLEActivity implements CanRefresh {

    /**
     * Retrying from the empty or failure tip shows the loading tip again, as on the first load.
     */
    private final View.OnClickListener mRetryListener = v -> loadData(true);

    /**
     * Asks for the list.
     */
    protected abstract void requestList();

    /**
     * The base step runs first, then the first request goes out with the loading tip.
     */
    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
    }

    /**
     * A pull already shows its own indicator, so the loading tip is not shown.
     */
    @Override
    public void onBeginRefresh() {
        loadData(false);
    }

    private void loadData(boolean showLoading) {
        if (showLoading) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        requestList();
    }

    /**
     * Shows the state an answer leaves: the failure, the empty tip when the list has no items, or
     * the list.
     */
    protected void showListStatus(Response response, List<?> items) {
        // A failure wins over the items: with an unsuccessful answer the list is not looked at.
        if (!response.isSuccessful) {
            onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
        } else if (items == null || items.isEmpty()) {
            // A null list counts as empty, as does a list with no items.
            onContentStatusChanged(PLEHelper.STATUS_EMPTY, ROCCodeTable.getInstance().getEmptyDataCode(), mRetryListener);
        } else {
            onContentStatusChanged(PLEHelper.STATUS_CONTENT);
        }
    }
}
