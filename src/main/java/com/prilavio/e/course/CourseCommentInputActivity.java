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
 * 评论或回复的输入页
 * 课程、故事的评论共用，输入的内容和启动时带入的数据一起返回
 */
public class CourseCommentInputActivity extends BaseInputActivity implements View.OnClickListener {

    private static final String EXTRA_ACTION_TEXT = "extra.action.text";
    private static final String EXTRA_HINT = "extra.hint";
    private static final String EXTRA_BUNDLE = "extra.bundle";
    private static final String EXTRA_RESULT = "extra.result";

    private String mActionText;
    private String mHint;
    private Bundle mExtraBundle;
    private EditText etInput;

    /**
     * 发表评论
     *
     * @param actionText 发送按钮的文字, 为空时是"评论"
     */
    public static void launchMeForResult(Activity activity, int requestCode, String actionText) {
        launchMeForResult(activity, requestCode, actionText, null, null);
    }

    /**
     * @param actionText 发送按钮的文字, 为空时是"评论"
     * @param hint       输入框提示, 如回复时的"@昵称"
     * @param extras     随结果原样带回的数据
     */
    public static void launchMeForResult(Activity activity, int requestCode, String actionText, String hint, Bundle extras) {
        Intent intent = new Intent(activity, CourseCommentInputActivity.class);
        intent.putExtra(EXTRA_ACTION_TEXT, actionText);
        intent.putExtra(EXTRA_HINT, hint);
        intent.putExtra(EXTRA_BUNDLE, extras);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 获取输入的内容
     */
    public static String getResult(Intent data) {
        return data.getStringExtra(EXTRA_RESULT);
    }

    /**
     * 获取启动时带入的数据
     */
    public static Bundle getExtras(Intent data) {
        return data.getBundleExtra(EXTRA_BUNDLE);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mActionText = extras.getString(EXTRA_ACTION_TEXT);
        mHint = extras.getString(EXTRA_HINT);
        mExtraBundle = extras.getBundle(EXTRA_BUNDLE);
    }

    @Override
    public int getInputBarResId() {
        return R.layout.view_course_comment_input;
    }

    @Override
    protected void bindViews() {
        etInput = findViewById(R.id.et_view_course_comment_input_input);
        TextView tvCommentOrReply = findViewById(R.id.tv_view_course_comment_input_comment_or_reply);
        if (!TextUtils.isEmpty(mHint)) {
            etInput.setHint(mHint);
        }
        if (!TextUtils.isEmpty(mActionText)) {
            tvCommentOrReply.setText(mActionText);
        }
        tvCommentOrReply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 只有空白的内容也不能提交
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.comment_content_can_not_be_empty);
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, content);
        data.putExtra(EXTRA_BUNDLE, mExtraBundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
