/*
 * Runs a camera QR scanner screen. The ZXingView reports decoded text back to this activity, which
 * accepts one result, vibrates, returns the text to the caller in a result intent under
 * EXTRA_SCAN_RESULT, and finishes. The camera runs between onResume and onPause, and the
 * flashlight follows a checkbox. An image picked from the gallery is decoded by the same view.
 * rejectScanResult, a reset Runnable posted on the view and a delayed spot restart together drop
 * repeated results for 1500 ms.
 */
package com.prilavio.e.main.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alnelin.common.utils.IntentUtils;
import com.prilavio.e.member.QrCodeActivity;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

import java.io.File;

public class QrCodeScannerActivity extends TitleActivity implements QRCodeView.Delegate {


    /**
     * Key for the decoded text in the result intent; the caller reads the text back with this same
     * key.
     */
    public static final String EXTRA_SCAN_RESULT = "extra.scan.result";

    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    @BindView(R.id.cb_activity_qrcode_sacnner_flash)
    CheckBox cbFlash;

    /**
     * Set when a result is accepted and cleared by resetRejectFlag; while it is true,
     * onScanQRCodeSuccess returns without acting.
     */
    private boolean rejectScanResult;

    private final Runnable resetRejectFlag = new Runnable() {
        @Override
        public void run() {
            rejectScanResult = false;
        }
    };

    /**
     * Milliseconds used both to clear rejectScanResult and to delay the next spot, so both waits
     * end together.
     */
    private final int resetRejectFlagInterval = 1500;

    private static final int REQUEST_CODE_CHOICE_QR_FROM_GALLERY = 2;

    @Override
    protected void initViews() {
        setTitle(R.string.qr_code_scanner);

        ButterKnife.bind(this);

        // Must come after ButterKnife.bind, which fills mZXingView; scan results and camera errors
        // are then delivered to this activity.
        mZXingView.setDelegate(this);
    }


    @Override
    protected void onViewInitialized() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started on every resume and stopped in onPause, so it is held only while
        // the screen is in the foreground.
        mZXingView.startCamera();

        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onPause() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();

        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Null results, and any result that arrives while the flag is set, are dropped. For
        // example, a result at 0 ms is taken, a duplicate at 800 ms is ignored, and the flag
        // clears at 1500 ms.
        if (result == null || rejectScanResult) {
            return;
        }

        rejectScanResult = true;

        vibrate();

        // Removing the callback before posting leaves at most one reset pending, so an earlier
        // post cannot clear the flag early.
        mZXingView.removeCallbacks(resetRejectFlag);
        mZXingView.postDelayed(resetRejectFlag, resetRejectFlagInterval);

        mZXingView.startSpotDelay(resetRejectFlagInterval);

        // setResult comes before finish() so the result is attached before the activity closes.
        setResult(RESULT_OK, IntentUtils.makeIntent(EXTRA_SCAN_RESULT, result));
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast(R.string.cant_open_carmera);
    }

    @OnClick(R.id.fl_activity_qrcode_sacnner_my_qr_code)
    void onMyQrCodeClicked() {
        launchActivity(QrCodeActivity.class);
    }

    @OnClick(R.id.fl_activity_qrcode_sacnner_flash)
    void onFlashClicked() {
        // The checkbox state decides the action: each click inverts it and switches the flashlight
        // to match.
        if (cbFlash.isChecked()) {
            cbFlash.setChecked(false);
            mZXingView.closeFlashlight();
        } else {
            cbFlash.setChecked(true);
            mZXingView.openFlashlight();
        }
    }

    @OnClick(R.id.fl_activity_qrcode_sacnner_gallery)
    void onGalleryClicked() {
        // The picked image comes back through onImageSelected.
        choiceImgFromGallery(REQUEST_CODE_CHOICE_QR_FROM_GALLERY, false);
    }

    @Override
    protected void onImageSelected(Uri file, int requestCode) {
        if (mZXingView != null) {
            // Decodes a still image from the Uri's path instead of the camera preview. The decoded
            // text is reported through the delegate set in initViews, so it passes the same
            // rejectScanResult check. mZXingView is checked because it is set only once the views
            // are bound.
            mZXingView.decodeQRCode(new File(file.getPath()).getAbsolutePath());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcode_sacnner;
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }
}
