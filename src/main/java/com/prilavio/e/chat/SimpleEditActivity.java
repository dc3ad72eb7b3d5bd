/*
 * Shows one text field under a title passed at launch and caps its length. The right button
 * returns the trimmed text as an OK result to the caller's onActivityResult. Leaving by back sets
 * no result, so the caller gets RESULT_CANCELED.
 */
package com.prilavio.e.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

/**
 * Edits one text, e.g. a group's notice, and gives it back as the result
 * ("extra.result.content").
 */
public class SimpleEditActivity extends TitleActivity {
    private static final String EXTRA_TITLE = "extra.title";
    private static final String EXTRA_MAX_LENGTH = "extra.max.length";
    private static final String RESULT_EXTRA_CONTENT = "extra.result.content";

    private EditText etContent;

    /**
     * @param maxLength the most characters the text may have
     */
    public static void launchMeForResult(Activity activity, int requestCode, String title, int maxLength) {
        Intent intent = new Intent(activity, SimpleEditActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MAX_LENGTH, maxLength);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_simple_edit;
    }

    @Override
    protected void initViews() {
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        etContent = findViewById(R.id.et_activity_simple_edit_content);
        // Without the max-length extra the limit is 0, so nothing can be typed; launchMeForResult
        // always sets it.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getIntent().getIntExtra(EXTRA_MAX_LENGTH, 0))});
        addRightBtn(R.string.complete, R.id.tv_activity_simple_edit_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming can leave an empty string, which is still returned as RESULT_OK; the
                // caller has to handle that.
                setResult(RESULT_OK, new Intent().putExtra(RESULT_EXTRA_CONTENT, etContent.getText().toString().trim()));
                finish();
            }
        });
    }
}
