/*
 * Connects QrCodeActivity's four view fields by id and type, with no click handlers, and sets them
 * back to null in unbind. A missing id or a wrong view type makes construction fail, with the
 * quoted field name in the error.
 */
package com.prilavio.e.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnelin.common.widgets.RoundedImageView;
import com.tr.xwy.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
    private QrCodeActivity target;

    @UiThread
    public QrCodeActivity_ViewBinding(QrCodeActivity target) {
        // The decor view is the root, so the lookup covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
        this.target = target;

        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_activity_qr_code_qr_code, "field 'ivQrCode'", ImageView.class);
        target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_activity_qr_code_add_friend, "field 'tvAddFriend'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_activity_qr_code_username, "field 'tvUsername'", TextView.class);
        target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_activity_qr_code_avatar, "field 'rivAvatar'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QrCodeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrCode = null;
        target.tvAddFriend = null;
        target.tvUsername = null;
        target.rivAvatar = null;
    }
}
