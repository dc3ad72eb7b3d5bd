/*
 * Connects DatePickerActivity to its layout. The constructor looks up the two wheels, the
 * container and the content view and stores them in the activity's fields, then routes taps on the
 * confirm and cancel views to onConfirmClicked and onCancelClicked. unbind undoes all of this and
 * may run only once.
 */
package com.zalsara.roc.misc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tr.xwy.R;

public class DatePickerActivity_ViewBinding implements Unbinder {
  private DatePickerActivity target;

  /**
   * Held so unbind can detach the confirm click listener.
   */
  private View view7f0a0514;

  /**
   * Held so unbind can detach the cancel click listener.
   */
  private View view7f0a0513;

  @UiThread
  public DatePickerActivity_ViewBinding(DatePickerActivity target) {
    // Uses the window's decor view as the root, so every bound view must already be part of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatePickerActivity_ViewBinding(final DatePickerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.wpMonth = Utils.findRequiredViewAsType(source, R.id.wp_activity_date_picker_month, "field 'wpMonth'", WheelPicker.class);
    target.wpYear = Utils.findRequiredViewAsType(source, R.id.wp_activity_date_picker_year, "field 'wpYear'", WheelPicker.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_date_picker_container, "field 'flContainer'", FrameLayout.class);
    target.vgContent = Utils.findRequiredViewAsType(source, R.id.ll_activity_date_picker_content, "field 'vgContent'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_date_picker_confirm, "method 'onConfirmClicked'");
    view7f0a0514 = view;
    // The debouncing listener drops a tap that follows another too quickly, which keeps a double
    // tap from running onConfirmClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_date_picker_cancel, "method 'onCancelClicked'");
    view7f0a0513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released before the fields are cleared.
    this.target = null;

    target.wpMonth = null;
    target.wpYear = null;
    target.flContainer = null;
    target.vgContent = null;

    view7f0a0514.setOnClickListener(null);
    view7f0a0514 = null;
    view7f0a0513.setOnClickListener(null);
    view7f0a0513 = null;
  }
}
