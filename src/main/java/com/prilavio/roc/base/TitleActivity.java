package com.prilavio.roc.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.tr.xwy.R;

/**
 * The app's titled screen: portrait unless a screen says otherwise, the app's image picker, and a
 * title that can be hidden.
 */
public abstract class TitleActivity extends com.alnelin.common.activities.TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, so the orientation is set before the base class builds
        // the screen.
        if (isForcePortrait()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    /**
     * Whether the screen stays in portrait.
     */
    protected boolean isForcePortrait() {
        return true;
    }

    @Override
    protected Class<? extends ImagePickerListActivity> getImgChoiceActivity() {
        return YLSImagePickerListActivity.class;
    }

    /**
     * The fit bar and the title together.
     */
    public View getTitleContent() {
        // Null when the current layout has no view with this id.
        return findViewById(R.id.ll_common_title_activity_title_content);
    }

    public void hiddenTitle() {
        // GONE rather than INVISIBLE, so the title takes no space and the content moves up.
        flTitleContainer.setVisibility(View.GONE);
    }

    public void showTitle() {
        flTitleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for an image from the camera or the gallery, as it is.
     */
    public void showChoiceImageDialog(int requestCode) {
        showChoiceImageDialog(requestCode, false);
    }

    /**
     * Tells the message, with an OK button.
     */
    public void showAlertDialog(int msgRes) {
        // A null listener makes OK only close the dialog.
        new AlertDialog.Builder(this)
                .setMessage(msgRes)
                .setPositiveButton(R.string.common_confirm, null)
                .show();
    }
}
