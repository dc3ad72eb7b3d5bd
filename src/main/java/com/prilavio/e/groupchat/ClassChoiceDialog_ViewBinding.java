package com.prilavio.e.groupchat;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

/**
 * Binds the list view and routes confirm clicks through a debouncing listener so quick repeated
 * taps count as one.
 */
public class ClassChoiceDialog_ViewBinding implements Unbinder {
  private ClassChoiceDialog target;

  private View confirmView;

  @UiThread
  public ClassChoiceDialog_ViewBinding(ClassChoiceDialog target, View source) {
    this.target = target;

    View view;
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_dialog_class_choice_classes, "field 'lvData'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_class_choice_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvData = null;

    // The click listener is detached before the view reference is dropped so the view no longer
    // holds the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
