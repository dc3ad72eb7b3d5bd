/*
 * Binds the divider, check box, name text and avatar of a group-member removal row to the holder's
 * fields, and clears them again when unbind is called.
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

public class RemoveClassMemberListAdapter$VH_ViewBinding implements Unbinder {
  private RemoveClassMemberListAdapter.VH target;

  @UiThread
  public RemoveClassMemberListAdapter$VH_ViewBinding(RemoveClassMemberListAdapter.VH target,
      View source) {
    this.target = target;

    // Each view is looked up as required, so a layout missing any of these ids fails at once with
    // the named field in the message.
    target.vDivider = Utils.findRequiredView(source, R.id.v_view_remove_group_member_list_item_divider, "field 'vDivider'");
    target.cbIsChecked = Utils.findRequiredViewAsType(source, R.id.cb_view_remove_group_member_list_item_box, "field 'cbIsChecked'", CheckBox.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_view_remove_group_member_list_item_name, "field 'tvMemberName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_view_group_member_list_item_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveClassMemberListAdapter.VH target = this.target;
    // The target is nulled before its fields are cleared, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.cbIsChecked = null;
    target.tvMemberName = null;
    target.ivAvatar = null;
  }
}
