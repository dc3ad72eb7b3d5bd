/*
 * Binds the title TextView of a TeacherHomeWorkTypeListAdapter.ViewHolder when constructed and
 * clears it on unbind, so the holder's tvTitle field is set only between these two calls.
 */
package com.prilavio.e.learning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class TeacherHomeWorkTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherHomeWorkTypeListAdapter.ViewHolder target;

  @UiThread
  public TeacherHomeWorkTypeListAdapter$ViewHolder_ViewBinding(
      TeacherHomeWorkTypeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if the inflated item layout has no view with
    // this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_book_details_list_teacher_type_item_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHomeWorkTypeListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
