/*
 * Takes a written reason for a report and sends it, with the id passed in at launch, through the
 * account request; the answer returns on the activity's handler. A blank reason stops with a
 * toast. Success shows a toast and closes the screen once it goes away, and failure shows the
 * server's code text and leaves the typed reason for another try.
 */
package com.prilavio.e.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.Response;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

/**
 * A report: the user writes why a user or a group is reported and sends it.
 */
public class ReportActivity extends TitleActivity {
    /**
     * What is reported: a user (1) or a group (2).
     */
    private static final int TYPE_USER = 1;
    private static final String EXTRA_TYPE = "extra.type";
    private static final String EXTRA_ID = "extra.id";
    /**
     * Tags the report call so handleResponseMessage picks its answer out of the others arriving on
     * the same handler.
     */
    private static final int HANDLER_WHAT_REPORT = 1;

    private EditText etContent;
    private AccountRequest mAccountRequest;

    /**
     * @param type 1 a user, 2 a group
     * @param id   the uid or the group id
     */
    public static void launchMe(Activity activity, int type, String id) {
        activity.startActivity(new Intent(activity, ReportActivity.class)
                .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_ID, id));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    protected void initViews() {
        // A missing type counts as a user report; any value other than 1 titles the screen as a
        // group report.
        setTitle(getIntent().getIntExtra(EXTRA_TYPE, TYPE_USER) == TYPE_USER ? R.string.report_user : R.string.report_group);
        etContent = findViewById(R.id.et_activity_report_content);
        addRightBtn(R.string.submit, R.id.tv_activity_report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a reason made only of spaces counts as empty and is refused.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(R.string.report_reason_cant_be_null);
                    return;
                }
                showDelayProgressCircle();
                // The progress circle stays up until the answer reaches handleResponseMessage.
                mAccountRequest.reportGroup(getIntent().getStringExtra(EXTRA_ID), content, HANDLER_WHAT_REPORT);
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        // Bound to the activity's handler, so answers arrive as messages for
        // handleResponseMessage.
        mAccountRequest = new AccountRequest(getHandler());
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_REPORT) {
            dismissProgressCircle();
            if (response.isSuccessful) {
                // The screen closes only after the toast is gone, so the user sees the
                // confirmation.
                showToast(R.string.report_successful).onDismiss(new CommonApplication.Toaster.DismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            } else {
                showToast(ROCCodeTable.getInstance().getCodeDescription(response));
            }
        }
    }
}
