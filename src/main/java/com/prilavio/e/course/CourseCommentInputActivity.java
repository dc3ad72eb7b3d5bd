package com.prilavio.e.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prilavio.e.base.BaseInputActivity;
import com.tr.xwy.R;

/**
 * The input for a comment on a course or a story, or a reply to one; the text goes back with the
 * extras it was opened with.
 */
public class CourseCommentInputActivity extends BaseInputActivity implements View.OnClickListener {

    /**
     * The bundle key serves twice: once for the extras the input is opened with, and once for the
     * same extras handed back with the result.
     */
    private static final String EXTRA_ACTION_TEXT = "extra.action.text";
    private static final String EXTRA_HINT = "extra.hint";
    private static final String EXTRA_BUNDLE = "extra.bundle";
    private static final String EXTRA_RESULT = "extra.result";

    private String mActionText;
    private String mHint;
    private Bundle mExtraBundle;
    private EditText etInput;

    /**
     * Opens the input for a new comment.
     *
     * @param actionText the send button's text; empty keeps the layout's
     */
    public static void launchMeForResult(Activity activity, int requestCode, String actionText) {
        launchMeForResult(activity, requestCode, actionText, null, null);
    }

    /**
     * @param actionText the send button's text; empty keeps the layout's
     * @param hint       the input's hint, e.g. "@nickname" for a reply
     * @param extras     handed back with the result as they are
     */
    public static void launchMeForResult(Activity activity, int requestCode, String actionText, String hint, Bundle extras) {
        launchForResult(activity, CourseCommentInputActivity.class, requestCode, actionText, hint, extras);
    }

    /**
     * Takes the class to open, so a subclass opens itself with the same extras and result keys.
     */
    static void launchForResult(Activity activity, Class<? extends CourseCommentInputActivity> cls, int requestCode,
                                String actionText, String hint, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_ACTION_TEXT, actionText);
        intent.putExtra(EXTRA_HINT, hint);
        intent.putExtra(EXTRA_BUNDLE, extras);
        activity.startActivityForResult(intent, requestCode);
        // Passing 0 and 0 turns off the transition animation, so the input bar shows without a
        // screen slide.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The text the user sent.
     */
    public static String getResult(Intent data) {
        // Null when the intent has no result text. Only a RESULT_OK reply from the send button
        // carries it.
        return data.getStringExtra(EXTRA_RESULT);
    }

    /**
     * The extras the input was opened with.
     */
    public static Bundle getExtras(Intent data) {
        return data.getBundleExtra(EXTRA_BUNDLE);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mActionText = extras.getString(EXTRA_ACTION_TEXT);
        mHint = extras.getString(EXTRA_HINT);
        // Null when the input was opened without extras. It then goes back as null.
        mExtraBundle = extras.getBundle(EXTRA_BUNDLE);
    }

    @Override
    public int getInputBarResId() {
        return R.layout.view_course_comment_input;
    }

    @Override
    protected void bindViews() {
        // These ids must exist in the layout from getInputBarResId; a subclass with another bar
        // overrides both.
        bindViews(R.id.et_view_course_comment_input_input, R.id.tv_view_course_comment_input_comment_or_reply);
    }

    /**
     * Finds the input and the send button of the input bar.
     */
    protected void bindViews(int inputId, int sendId) {
        etInput = findViewById(inputId);
        TextView tvSend = findViewById(sendId);
        // An empty or null hint keeps the hint set in the layout.
        if (!TextUtils.isEmpty(mHint)) {
            etInput.setHint(mHint);
        }
        if (!TextUtils.isEmpty(mActionText)) {
            tvSend.setText(mActionText);
        }
        tvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Blank text is not sent.
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.comment_content_can_not_be_empty);
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, content);
        // The opening extras go back unchanged, so the caller can tell which comment or reply the
        // text belongs to.
        data.putExtra(EXTRA_BUNDLE, mExtraBundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
