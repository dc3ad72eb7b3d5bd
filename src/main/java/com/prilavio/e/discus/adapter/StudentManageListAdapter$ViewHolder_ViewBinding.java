/*
 * Binds a student row holder's check box, name and avatar views when constructed and clears them
 * on unbind. A second unbind throws, because the holder reference was already dropped.
 */
package com.prilavio.e.discus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class StudentManageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentManageListAdapter.ViewHolder target;

  @UiThread
  public StudentManageListAdapter$ViewHolder_ViewBinding(StudentManageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The check-box id must resolve to an AppCompatCheckBox, and the other two ids to a TextView
    // and an ImageView. Otherwise findRequiredViewAsType throws, naming the quoted field.
    target.cbCheckBox = Utils.findRequiredViewAsType(source, R.id.accb_view_student_manage_list_item_check, "field 'cbCheckBox'", AppCompatCheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_student_manage_list_item_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_student_manage_list_item_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentManageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheckBox = null;
    target.tvName = null;
    target.ivAvatar = null;
  }
}
