/*
 * Fills an adapter ViewHolder's four view fields from its item view and nulls them on unbind,
 * which may run only once per binding.
 */
package com.prilavio.e.main.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class AfterSchoolExercisesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AfterSchoolExercisesListAdapter.ViewHolder target;

  @UiThread
  public AfterSchoolExercisesListAdapter$ViewHolder_ViewBinding(
      AfterSchoolExercisesListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fields are set in turn, so if a later lookup throws, the earlier fields stay assigned.
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_home_item_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_home_item_title, "field 'tvTitle'", TextView.class);
    target.tvCompleteDate = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_home_item_complete_time, "field 'tvCompleteDate'", TextView.class);
    // The view with this id must be an ImageView; a missing or differently typed view makes the
    // lookup throw, naming the field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ll_view_fragment_home_item_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSchoolExercisesListAdapter.ViewHolder target = this.target;
    // Clearing the stored target first means a second unbind call throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacherName = null;
    target.tvTitle = null;
    target.tvCompleteDate = null;
    target.ivAvatar = null;
  }
}
