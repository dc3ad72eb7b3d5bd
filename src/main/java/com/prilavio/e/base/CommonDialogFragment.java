/*
 * Base for dialog fragments that build their own Dialog from a layout and get request replies
 * through a handler. onCreateDialog runs in a fixed order: read arguments, create the dialog with
 * the transparent style, set the layout, capture the root view, then call initViews,
 * setupWindowAttrs and onViewInitialized. Replies posted to getHandler reach handleMessage.
 * handleResponseMessage drops them once the fragment is detached, or sends the user to login or
 * phone binding for the matching error codes.
 */
package com.prilavio.e.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.BaseWeakHandler;
import com.alnelin.common.utils.Response;
import com.tr.xwy.R;

public abstract class CommonDialogFragment extends DialogFragment {
    private static final String TAG = "CommonDialogFragment";
    protected Dialog mDialog;
    protected View mRootView;
    protected BaseCommonActivity mActivity;
    private FragmentWeakHandler mHandler;

    @Override
    public void onAttach(Context context) {
        // The cast means the host context must be a BaseCommonActivity; any other context makes
        // attach fail with a ClassCastException.
        mActivity = ((BaseCommonActivity) context);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initArguments(getArguments());
        mDialog = new Dialog(getContext(), R.style.transparentDialog);
        int contentViewId = getContentView();
        mDialog.setContentView(contentViewId);
        Window window = mDialog.getWindow();

        // The first child of the window's decor view is kept as mRootView for subclasses to search
        // in.
        mRootView = ((ViewGroup) window.getDecorView()).getChildAt(0);
        // initViews runs before setupWindowAttrs and onViewInitialized, so subclasses can already
        // use their views when adjusting the window.
        initViews();
        setupWindowAttrs(window);
        onViewInitialized();
        return mDialog;
    }

    /** 在Fragment 关联到Activity 之后 调用*/
    protected abstract void initViews();

    /** 获取 布局的 Id */
    protected abstract int getContentView();

    /** 视图初始化完成*/
    protected abstract void onViewInitialized();

    /** 初始化Arguments */
    protected void initArguments(@Nullable Bundle arguments) {}

    protected void setupWindowAttrs(Window window) {}

    /**
     * Built on first use and then reused, so every request from this fragment posts to the same
     * handler.
     */
    protected BaseWeakHandler getHandler() {
        if (mHandler == null) {
            mHandler = new FragmentWeakHandler(this);
        }
        return mHandler;
    }

    /**
     * Messages whose obj is not a Response are ignored.
     */
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Response) {
            handleResponseMessage(msg, (Response) msg.obj);
        }
    }

    protected void handleResponseMessage(Message msg, Response response) {
        // Replies that arrive after detach, or while there is no host, are only logged and go no
        // further.
        if (isDetached() || getHost() == null) {
            discardResponse(response);
            return;
        }

        // For the not-logged-in code the user session is ended first, and the login screen opens
        // only if the host activity asks for a login check.
        if (response.errorCode == BaseCodeTable.getInstance().getNotLoginCode()) {
            UserManager.getInstance().onUserExited();

            if (mActivity != null && mActivity.isNeedLoginJudge()) {
                mActivity.launchLoginActivity(null, false, true);
            }
        } else if (response.errorCode == BaseCodeTable.getInstance().getNotBindPhoneCode()) {
            // mActivity is set in onAttach, and the detach check above has passed, so the host
            // activity is available here.
            mActivity.launchBindPhoneActivity(null, false, true);
        }
    }

    protected void discardResponse(Response response) {
        ALog.d(TAG, "Discard Response " + response);
    }


    static class FragmentWeakHandler extends BaseWeakHandler<CommonDialogFragment> {

        public FragmentWeakHandler(CommonDialogFragment outClass) {
            super(outClass);
        }

        @Override
        public void handleMessage(Message msg) {
            // When getOutClass returns null the fragment is no longer reachable, and the message
            // is dropped.
            CommonDialogFragment outClass = getOutClass();
            if (outClass != null) {
                outClass.handleMessage(msg);
            }
        }
    }
}
