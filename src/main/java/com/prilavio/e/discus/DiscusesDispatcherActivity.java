/*
 * Fetches the user's class discussion list and sends them to the right screen. A student with
 * exactly one entry goes straight to that entry's details, and any other non-empty result opens
 * the list screen. The activity has no layout of its own. shouldLoadData shows a progress
 * indicator and sends the request through the activity handler, and handleResponseMessage does the
 * routing when the reply arrives. The screen closes itself after it launches the next screen,
 * after a failure or empty-list toast is dismissed, or when the user cancels the progress dialog.
 */
package com.prilavio.e.discus;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.utils.Response;
import com.prilavio.e.discus.bean.Discus;
import com.prilavio.e.discus.request.DiscusRequest;
import com.tr.xwy.R;

import java.util.List;

/**
 * 班级班友圈起始页
 * 当学生只有一个班级信息的时候，直接进入班级班友圈，否则进入班级列表页面
 */

public class DiscusesDispatcherActivity extends BaseCommonActivity {

    /**
     * Tags the list request so that handleResponseMessage can tell its reply apart from other
     * messages.
     */
    private static final int HANDLER_WHAT_GET_DISCUS_LIST = 1;
    private DiscusRequest mDiscusRequest;

    @Override
    protected int getContentView() {
        // Returns 0 as the layout id because this screen only redirects and never shows content of
        // its own.
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void onViewInitialized() {
        // The request posts its replies to this activity's handler, and they arrive in
        // handleResponseMessage; shouldLoadData uses this object, so it must exist first.
        mDiscusRequest = new DiscusRequest(getHandler());
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // The progress indicator shown here is dismissed as soon as the list reply arrives,
        // whatever its outcome.
        showDelayProgressCircle();
        mDiscusRequest.getDiscusList(HANDLER_WHAT_GET_DISCUS_LIST);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_DISCUS_LIST) {
            dismissProgressCircle();
            // A failed request shows the not-joined-any-classes toast and closes the screen once
            // the toast is gone.
            if (response.isSuccessful) {
                //noinspection unchecked
                List<Discus> discuses = (List<Discus>) response.response();
                if (discuses != null) {
                    if (!discuses.isEmpty()) {
                        // Routing examples: a student with 1 entry goes to details, a teacher with
                        // 1 entry gets the list, and a student with 3 entries also gets the list.
                        boolean isStudent = CommonApplication.getInstance().getClientType() == CommonApplication.ClientType.Student;
                        if (isStudent && discuses.size() == 1) {
                            DiscusDetailsActivity.launchMe(this, discuses.get(0));
                        } else {
                            DiscusesListActivity.launchMe(this, discuses);
                        }

                        // Finishing right after the launch takes this redirect screen off the back
                        // stack, so Back does not return to a blank page.
                        finish();
                    } else {
                        // A successful but empty list shows a toast, and the screen closes only
                        // after that toast is dismissed.
                        showToast(R.string.discus_get_failure).onDismiss(new CommonApplication.Toaster.DismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                    }
                }
            } else {
                showToast(R.string.not_join_any_classes).onDismiss(new CommonApplication.Toaster.DismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            }

        }
    }

    /**
     * when user cancel progress dialog
     */
    @Override
    public void onUserCancelProgressDialog() {
        // If the user cancels the progress dialog, the dispatch is abandoned by closing the
        // screen; a reply that arrives later has nothing left to route.
        finish();
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean setPaddingTop, boolean setPaddingBottom, int paddingTopWithStatusBar, int paddingBottomWithNavigationBar, boolean applyResetColorToStatusBar, boolean applyResetColorToNavigationBar) {

    }
}
