package com.prilavio.e.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelin.common.utils.ALog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prilavio.e.chat.bean.GroupInfo;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

/**
 * A group's QR code: scanning it from Home joins the group ("joinGroup://&lt;group id&gt;").
 */
public class GroupQrCodeActivity extends TitleActivity {
    private static final String EXTRA_GROUP_ID = "extra.group.id";
    private static final String EXTRA_GROUP_NAME = "extra.group.name";
    private static final int QR_CODE_SIZE = 600;

    /**
     * groupInfo must not be null, because its name is read here; only the name goes into the
     * intent, not the object.
     */
    public static void launchMe(Activity activity, String groupId, GroupInfo groupInfo) {
        activity.startActivity(new Intent(activity, GroupQrCodeActivity.class)
                .putExtra(EXTRA_GROUP_ID, groupId).putExtra(EXTRA_GROUP_NAME, groupInfo.getName()));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_group_qr_code;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.group_qr_code);
        ((TextView) findViewById(R.id.tv_activity_group_qr_code_name)).setText(getIntent().getStringExtra(EXTRA_GROUP_NAME));
        try {
            BitMatrix matrix = new QRCodeWriter().encode("joinGroup://" + getIntent().getStringExtra(EXTRA_GROUP_ID),
                    BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE);
            int[] pixels = new int[QR_CODE_SIZE * QR_CODE_SIZE];
            // The array is row-major, so index i is column i % 600 and row i / 600; for example, i
            // = 601 is column 1 of row 1. Set modules become black and all others white.
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = matrix.get(i % QR_CODE_SIZE, i / QR_CODE_SIZE) ? Color.BLACK : Color.WHITE;
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, QR_CODE_SIZE, QR_CODE_SIZE, Bitmap.Config.RGB_565);
            ((ImageView) findViewById(R.id.iv_activity_group_qr_code_qr_code)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            // When encoding fails, the error is only logged and the image view keeps its layout
            // state; the group name set above still shows.
            ALog.e(TAG, e);
        }
    }
}
