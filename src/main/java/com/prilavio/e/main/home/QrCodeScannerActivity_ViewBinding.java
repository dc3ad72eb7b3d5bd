/*
 * Connects a QrCodeScannerActivity to its layout. The constructor finds the required views, stores
 * the scanner and the flash checkbox in the activity's fields, and attaches debouncing click
 * listeners that forward to onMyQrCodeClicked, onFlashClicked and onGalleryClicked. The clicked
 * views are kept in fields so unbind can detach their listeners. unbind also nulls the activity
 * fields and may be called only once.
 */
package com.prilavio.e.main.home;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.tr.xwy.R;

public class QrCodeScannerActivity_ViewBinding implements Unbinder {
  private QrCodeScannerActivity target;

  private View view2131362079;

  private View view2131362077;

  private View view2131362078;

  @UiThread
  public QrCodeScannerActivity_ViewBinding(QrCodeScannerActivity target) {
    // With no root given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeScannerActivity_ViewBinding(final QrCodeScannerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
    // contain all of these ids.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    target.cbFlash = Utils.findRequiredViewAsType(source, R.id.cb_activity_qrcode_sacnner_flash, "field 'cbFlash'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fl_activity_qrcode_sacnner_my_qr_code, "method 'onMyQrCodeClicked'");
    view2131362079 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not launch the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyQrCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_activity_qrcode_sacnner_flash, "method 'onFlashClicked'");
    view2131362077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_activity_qrcode_sacnner_gallery, "method 'onGalleryClicked'");
    view2131362078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeScannerActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.cbFlash = null;

    // Removing the listeners means these views no longer hold references back to the activity.
    view2131362079.setOnClickListener(null);
    view2131362079 = null;
    view2131362077.setOnClickListener(null);
    view2131362077 = null;
    view2131362078.setOnClickListener(null);
    view2131362078 = null;
  }
}
