/*
 * Copies the three row views of a class-choice list item into the fields of an Adapter.VH holder,
 * looked up by resource id. unbind later sets those fields back to null.
 */
package com.prilavio.e.groupchat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ClassChoiceDialog$Adapter$VH_ViewBinding implements Unbinder {
  private ClassChoiceDialog.Adapter.VH target;

  @UiThread
  public ClassChoiceDialog$Adapter$VH_ViewBinding(ClassChoiceDialog.Adapter.VH target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the row layout, so
    // view_class_choice_dialog_list_item must contain all three ids.
    target.vDivider = Utils.findRequiredView(source, R.id.v_view_class_choice_dialog_list_item_divider, "field 'vDivider'");
    target.cbIsChecked = Utils.findRequiredViewAsType(source, R.id.cb_view_class_choice_dialog_list_item_is_checked, "field 'cbIsChecked'", CheckBox.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_view_class_choice_dialog_list_item_class_name, "field 'tvClassName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassChoiceDialog.Adapter.VH target = this.target;
    // The target is nulled on the first unbind, so a second call always ends here with an
    // exception instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.cbIsChecked = null;
    target.tvClassName = null;
  }
}
