/*
 * Input screen for a comment or reply that hands the typed text back to the activity that started
 * it. onInitExtras keeps the caller's bundle, stored under EXTRA_KEY_INPUT_BUNDLE, and the result
 * returns it unchanged, so the caller gets back the context it sent. Tapping tvComment checks the
 * text and finishes with RESULT_OK. The caller then reads the result intent with getExtraBundle
 * and getCommentContent.
 */
package com.prilavio.e.discus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.utils.IntentUtils;
import com.prilavio.e.base.BaseInputActivity;
import com.tr.xwy.R;

/**
 * <p>评论或回复 </p>
 */
public class DiscusCommentActivity extends BaseInputActivity implements View.OnClickListener {

    public static final String EXTRA_KEY_INPUT_BUNDLE = "EXTRA.key.input.bundle";
    public static final String KEY_RESULT_CONTENT = "key.result.content";

    private Bundle mExtraBundle;

    @BindView(R.id.et_view_course_comment_input_input)
    EditText etInput;
    @BindView(R.id.tv_view_course_comment_input_comment_or_reply)
    TextView tvComment;

    /**
     * The empty body means none of the status or navigation bar settings passed in are applied on
     * this screen.
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean applyTranslationStatusBar, boolean applyTranslationtNavigationBar, int statusBarColor, int navigationBarColor, boolean applyDarkStatusBar, boolean applyDarkNavigationBar) {
    }

    @Override
    public int getInputBarResId() {
        return R.layout.view_course_comment_input;
    }

    @Override
    protected void bindViews() {
        // Binding must happen first, because tvComment is null until ButterKnife fills it.
        ButterKnife.bind(this);
        tvComment.setOnClickListener(this);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // The value is null if the caller sent no bundle, and it is returned as null in that case.
        mExtraBundle = extras.getBundle(EXTRA_KEY_INPUT_BUNDLE);
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

        // Trimming makes whitespace-only input count as empty: "   " becomes "", a toast is shown
        // and the screen stays open.
        String content = etInput.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            showToast(R.string.comment_content_can_not_be_empty);
        } else {
            // The result uses the same two keys that getCommentContent and getExtraBundle read
            // back on the caller's side.
            setResult(RESULT_OK, IntentUtils.makeIntent(KEY_RESULT_CONTENT, content, EXTRA_KEY_INPUT_BUNDLE, mExtraBundle));
            finish();
        }

    }

    /**
     * 获取extra bundle
     *
     * @param intent 意图
     * @return Bundle
     */
    public static Bundle getExtraBundle(Intent intent) {
        // Called by the caller on the result intent received from this activity.
        return intent.getBundleExtra(EXTRA_KEY_INPUT_BUNDLE);
    }

    /**
     * 获取用户提交的comment内容
     *
     * @param intent 意图
     * @return 提交的内容
     */
    public static String getCommentContent(Intent intent) {
        return intent.getStringExtra(KEY_RESULT_CONTENT);
    }
}
