/*
 * Wires the four views of a class member row into the holder's fields at construction and sets
 * them back to null in unbind, following ButterKnife's Unbinder contract.
 */
package com.prilavio.e.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ClassMemberListAdapter$VH_ViewBinding implements Unbinder {
  private ClassMemberListAdapter.VH target;

  @UiThread
  public ClassMemberListAdapter$VH_ViewBinding(ClassMemberListAdapter.VH target, View source) {
    this.target = target;

    // Every lookup is required, so Utils.findRequiredView throws if the id is absent from source,
    // and the quoted field name is put into that error message.
    target.vDivider = Utils.findRequiredView(source, R.id.v_view_class_member_list_item_divider, "field 'vDivider'");
    target.cbIsChecked = Utils.findRequiredViewAsType(source, R.id.cb_view_class_member_list_item_box, "field 'cbIsChecked'", CheckBox.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_view_class_member_list_item_member_name, "field 'tvMemberName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_class_member_list_item_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMemberListAdapter.VH target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.cbIsChecked = null;
    target.tvMemberName = null;
    target.ivAvatar = null;
  }
}
