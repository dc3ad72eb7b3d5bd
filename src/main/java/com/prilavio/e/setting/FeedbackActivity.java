/*
 * Lets the user type feedback and submit it through MiscRequest. A submit click trims and checks
 * the text, shows a progress circle and sends it with HANDLER_WHAT_FEEDBACK. The reply comes back
 * to handleResponseMessage, which hides the circle and then either closes the screen after a
 * confirmation toast or shows the description of the server's result code.
 */
package com.prilavio.e.setting;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.Response;
import com.prilavio.e.misc.MiscRequest;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

public class FeedbackActivity extends TitleActivity {

    /**
     * Request code passed to feedback and compared with msg.what when the reply arrives.
     */
    private static final int HANDLER_WHAT_FEEDBACK = 1;

    @BindView(R.id.et_activity_feedback_content)
    EditText etFeedbackContent;

    private MiscRequest mMiscRequest;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setTitle(R.string.feedback);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        // Created here rather than at field declaration so it gets the activity's handler.
        mMiscRequest = new MiscRequest(getHandler());
    }

    @OnClick(R.id.tv_activity_feedback_submit)
    void onSubmitClicked() {
        // Trimming first makes input made only of spaces count as empty, so it is never sent.
        String content = etFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.feddback_content_cant_be_empty);
            return;
        }
        showProgressCircle();
        mMiscRequest.feedback(content, HANDLER_WHAT_FEEDBACK);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        // The base class gets each message first; only this screen's request code is handled
        // below.
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_FEEDBACK:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    showToast(R.string.feedback_commited).onDismiss(new CommonApplication.Toaster.DismissListener() {
                        @Override
                        public void onDismiss() {
                            // finish waits until the toast closes, so the user sees the
                            // confirmation before the screen goes.
                            finish();
                        }
                    });
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }
}
