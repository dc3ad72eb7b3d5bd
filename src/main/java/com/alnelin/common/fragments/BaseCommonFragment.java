package com.alnelin.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.utils.BaseWeakHandler;
import com.alnelin.common.utils.Response;

/**
 * The template of the app's fragments, hosted by a {@link BaseCommonActivity}. onCreateView runs,
 * in this order: {@link #initArgumentsBeforeOnCreateView(Bundle)},
 * {@link #restoreInstanceOnCreateBefore(Bundle)} (only when restoring), the inflation of
 * {@link #getContentView()} into {@link #mRootView}, {@link #initViews()},
 * {@link #onViewInitialized()}, {@link #shouldLoadData()} and
 * {@link #restoreInstanceOnCreateAfter(Bundle)} (only when restoring).
 * <p>
 * Messages sent to {@link #getHandler()} arrive in {@link #handleMessage(Message)}; request
 * answers go on to {@link #handleResponseMessage(Message, Response)}.
 */
public abstract class BaseCommonFragment extends Fragment {

    /**
     * getClass is the runtime class, so this is the subclass's name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected BaseCommonActivity mActivity;
    protected View mRootView;

    private Handler mHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseCommonActivity throws ClassCastException here.
        mActivity = (BaseCommonActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, for example when the fragment comes back from the back
        // stack.
        initArgumentsBeforeOnCreateView(getArguments());
        if (savedInstanceState != null) restoreInstanceOnCreateBefore(savedInstanceState);
        // Set before initViews so that findViewById works there; calling it before this point
        // throws.
        mRootView = onCreateRootView(inflater, container);
        initViews();
        onViewInitialized();
        // Runs on every view creation, so the data loads again each time the view is made.
        shouldLoadData();
        // Runs after the first load so that restored state is applied last.
        if (savedInstanceState != null) restoreInstanceOnCreateAfter(savedInstanceState);
        return mRootView;
    }

    /**
     * Inflates the layout; PLEFragment wraps it in its pull-to-refresh frame.
     */
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContentView(), container, false);
    }

    /**
     * The arguments, read before the view is made.
     */
    protected void initArgumentsBeforeOnCreateView(Bundle arguments) {
    }

    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {
    }

    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {
    }

    protected abstract int getContentView();

    protected void initViews() {
    }

    protected void onViewInitialized() {
    }

    /**
     * The first load of the fragment's data.
     */
    protected void shouldLoadData() {
    }

    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * The handler to give to requests; its messages come to {@link #handleMessage(Message)} while
     * the fragment is added.
     */
    public Handler getHandler() {
        // Made once per fragment, on first use.
        if (mHandler == null) mHandler = new FragmentHandler(this);
        return mHandler;
    }

    public void handleMessage(Message msg) {
        // Messages without a Response are dropped unless a subclass overrides this.
        if (msg.obj instanceof Response) handleResponseMessage(msg, (Response) msg.obj);
    }

    /**
     * Handles the codes all screens share, as the host activity does; subclasses call super first.
     */
    protected void handleResponseMessage(Message msg, Response response) {
        mActivity.handleSharedCodes(response);
    }

    private static class FragmentHandler extends BaseWeakHandler<BaseCommonFragment> {

        FragmentHandler(BaseCommonFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseCommonFragment fragment = getOutClass();
            // Messages that arrive once the fragment is gone or no longer added are dropped.
            if (fragment != null && fragment.isAdded()) fragment.handleMessage(msg);
        }
    }
}
