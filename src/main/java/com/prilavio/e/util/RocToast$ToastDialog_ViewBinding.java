/*
 * Binds the toast dialog's text view from its root view by id, failing when that view is absent,
 * and on unbind drops the reference to the dialog and its bound view.
 */
package com.prilavio.e.util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public final class RocToast$ToastDialog_ViewBinding implements Unbinder {
  private RocToast.ToastDialog target;

  @UiThread
  public RocToast$ToastDialog_ViewBinding(RocToast.ToastDialog target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_view_fly_toast_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    RocToast.ToastDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
