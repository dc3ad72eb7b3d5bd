package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tr.xwy.R;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Replacement for ultra-ptr's PtrClassicDefaultHeader: a header for PtrFrameLayout with a line
 * telling what a release will do, and a spinner while refreshing. Set it with
 * {@link PtrFrameLayout#setHeaderView(View)} and {@link PtrFrameLayout#addPtrUIHandler(PtrUIHandler)}.
 */
public class PtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {

    private final ProgressBar mProgressBar;
    private final TextView mTitle;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgressBar);
        mTitle = new TextView(context);
        mTitle.setPadding(padding / 2, 0, 0, 0);
        addView(mTitle);
        show(R.string.ptr_pull_down, false);
    }

    private void show(int title, boolean loading) {
        mTitle.setText(title);
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        show(R.string.ptr_pull_down, false);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        show(R.string.ptr_pull_down, false);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        show(R.string.ptr_refreshing, true);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        show(R.string.ptr_refresh_complete, false);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            show(indicator.isOverOffsetToRefresh() ? R.string.ptr_release_to_refresh : R.string.ptr_pull_down, false);
        }
    }
}
