package com.alnelin.library.activityies;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alnelin.common.activities.TitleActivity;
import com.alnelin.library.R;
import com.alnelin.library.benas.Platform;
import com.alnelin.library.benas.ShareContent;

/**
 * The share screen, in place of the share service (UMeng share): it lists the platforms and hands
 * the chosen one back in {@link #EXTRA_RESULT_PLATFORM}, without sharing anywhere. After a platform
 * is chosen the user says how the share ended: shared gives RESULT_OK, cancelled RESULT_CANCELED.
 * Leaving the list gives RESULT_CANCELED without a platform.
 */
public class ShareActivity extends TitleActivity {

    /**
     * Key of the Platform in the result Intent. It is set after a choice with both RESULT_OK and
     * RESULT_CANCELED, but never when the list is left.
     */
    public static final String EXTRA_RESULT_PLATFORM = "result.extra.share.platform";

    private static final String EXTRA_CONTENT = "extra.share.content";

    private ShareContent mContent;

    /**
     * Opens the share screen; the result comes to the activity's onActivityResult with requestCode.
     */
    public static void launchMe(Activity activity, ShareContent content, int requestCode) {
        Intent intent = new Intent(activity, ShareActivity.class);
        // ShareContent goes through the Intent as a Parcelable and is read back in onInitExtras.
        intent.putExtra(EXTRA_CONTENT, content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // Null when the screen was opened without content; initViews then leaves the content text
        // unset.
        mContent = extras.getParcelable(EXTRA_CONTENT);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.share_to);
        if (mContent != null) {
            TextView tvContent = findViewById(R.id.tv_activity_share_content);
            tvContent.setText(getString(R.string.format_share_content, mContent.mTitle, mContent.mText, mContent.mTargetUrl));
        }
        // A platform's id is its position in the list, counted from 1.
        LinearLayout llPlatforms = findViewById(R.id.ll_activity_share_platforms);
        String[] names = getResources().getStringArray(R.array.share_platform_names);
        for (int i = 0; i < names.length; i++) {
            TextView tvPlatform = (TextView) getLayoutInflater().inflate(R.layout.view_share_platform_item, llPlatforms, false);
            tvPlatform.setText(names[i]);
            // Ids count from 1, so the first name gets "1"; reordering the name array changes the
            // id of every platform after the change.
            final Platform platform = new Platform(String.valueOf(i + 1));
            // Final copies, so each click listener keeps its own row's platform and name.
            final String name = names[i];
            tvPlatform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askShareResult(platform, name);
                }
            });
            llPlatforms.addView(tvPlatform);
        }
    }

    /**
     * Asks how the share to the platform ended, as the platform's app would tell.
     */
    private void askShareResult(final Platform platform, String name) {
        // The dialog cannot be cancelled, so it ends only through one of its two buttons and the
        // screen always finishes with a platform.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.format_share_to_platform, name))
                .setMessage(R.string.share_result_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.share_succeeded, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWithPlatform(RESULT_OK, platform);
                    }
                })
                .setNegativeButton(R.string.share_cancelled, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWithPlatform(RESULT_CANCELED, platform);
                    }
                })
                .show();
    }

    private void finishWithPlatform(int resultCode, Platform platform) {
        // The platform comes back with either code, so the caller can tell a cancelled share,
        // which has a platform, from leaving the list, which has none.
        setResult(resultCode, new Intent().putExtra(EXTRA_RESULT_PLATFORM, platform));
        finish();
    }
}
