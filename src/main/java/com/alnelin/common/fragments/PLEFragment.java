package com.alnelin.common.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.common.R;
import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * The fragment form of PLEActivity: pull to refresh (when it is a {@link CanRefresh}), load more
 * at the end of its RecyclerView (when it is a {@link CanLoadMore}), the content states, and
 * {@link #onUserHintVisibleChanged(boolean, boolean)} when the user comes to see it or leaves it
 * in tabs and pagers.
 */
public abstract class PLEFragment extends BaseCommonFragment implements PtrHandler {

    private PLEHelper mPleHelper;
    private ViewGroup mEmptyContainer;
    private View mTipView;
    private boolean mUserVisible;
    private boolean mEverVisible;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.common_ple_fragment, container, false);
        mEmptyContainer = root.findViewById(R.id.fl_common_ple_fragment_empty_container);
        // Pull to refresh is on only when the fragment implements CanRefresh; this fragment is the
        // PtrHandler either way.
        mPleHelper = new PLEHelper(root, this, this instanceof CanRefresh);
        // Attached (true) into the helper's content, so the root returned already holds the
        // subclass layout.
        inflater.inflate(getContentView(), mPleHelper.getContent(), true);
        // Only a CanLoadMore fragment watches the end of the list; others never get
        // onBeginLoadMore.
        if (this instanceof CanLoadMore) {
            mPleHelper.watchLoadMore(new Runnable() {
                @Override
                public void run() {
                    onBeginLoadMore();
                }
            });
        }
        return root;
    }

    /**
     * The container of the content tips; fragments with one of their own return it, or null to
     * show none.
     */
    protected ViewGroup getEmptyContainerView() {
        return mEmptyContainer;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchUserVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchUserVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchUserVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchUserVisible();
    }

    private void dispatchUserVisible() {
        // Seen only when all three hold: resumed, the pager's hint is on, and not hidden by a
        // fragment transaction. Each of the four callbacks above recomputes this, since any one of
        // them can change it.
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden();
        // Only changes are passed on, so onResume after setUserVisibleHint(true) tells the
        // subclass once, not twice.
        if (visible == mUserVisible) return;
        mUserVisible = visible;
        // mEverVisible is never reset, so isFirstTime is true on the first visible edge only.
        boolean firstTime = visible && !mEverVisible;
        if (visible) mEverVisible = true;
        onUserHintVisibleChanged(visible, firstTime);
    }

    /**
     * The user came to see this fragment (its page or tab shows) or left it.
     *
     * @param isFirstTime the fragment shows for the first time
     */
    public void onUserHintVisibleChanged(boolean isVisible, boolean isFirstTime) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return mPleHelper.canRefresh(content);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onBeginRefresh();
    }

    public void onBeginRefresh() {
    }

    public void onBeginLoadMore() {
    }

    public void refreshComplete() {
        mPleHelper.refreshComplete();
    }

    /**
     * Ends the refresh or load-more this answer belongs to, as in PLEActivity.
     */
    public void handleRefreshState(Response response) {
        // With no adapter, endLoad's answer is dropped and no toast shows.
        mPleHelper.endLoad(response, null);
    }

    /**
     * As {@link #handleRefreshState(Response)}; a failed load-more is told in a toast while the
     * adapter still shows items.
     */
    public void handleRefreshState(Response response, Object adapter) {
        // A true answer from endLoad shows the toast, with the server's message or else the code's
        // description.
        if (mPleHelper.endLoad(response, adapter)) {
            mActivity.showToast(BaseCodeTable.getInstance().getCodeDescription(response));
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
     * Shows a content state in {@link #getEmptyContainerView()}, as PLEActivity does.
     */
    public void onContentStatusChanged(int status, String msg, View.OnClickListener listener) {
        // The old tip is always removed first, so at most one tip shows, even when the new status
        // shows none.
        PLEHelper.removeTip(mTipView);
        mTipView = null;
        ViewGroup container = getEmptyContainerView();
        // With no container nothing shows, but the old tip is still gone.
        if (container == null) return;
        switch (status) {
            case PLEHelper.STATUS_EMPTY:
                mTipView = PLEHelper.addTip(container, R.layout.common_empty_tip, null, listener);
                break;
            case PLEHelper.STATUS_LOADING:
                mTipView = PLEHelper.addTip(container, R.layout.common_loading_tip, null, null);
                break;
            case PLEHelper.STATUS_FAILURE:
                mTipView = PLEHelper.addTip(container, R.layout.common_failure_tip, msg, listener);
                break;
            // Any other status leaves the container with no tip.
            default:
        }
    }
}
