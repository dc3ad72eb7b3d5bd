/*
 * Binds the avatar ImageView and name TextView of a people-list row holder on construction and
 * nulls them on unbind. Calling unbind twice throws, because the first call clears the target
 * reference.
 */
package com.prilavio.e.discus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class HomeworkCompleteProgressPeopleListAdapter$VH_ViewBinding implements Unbinder {
  private HomeworkCompleteProgressPeopleListAdapter.VH target;

  @UiThread
  public HomeworkCompleteProgressPeopleListAdapter$VH_ViewBinding(
      HomeworkCompleteProgressPeopleListAdapter.VH target, View source) {
    this.target = target;

    // The avatar id must resolve to an ImageView or a subclass, or the lookup throws. The
    // field-name string only feeds that error text.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.riv_view_homework_complete_progress_people_list_item_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_homework_complete_progress_people_list_item_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkCompleteProgressPeopleListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
  }
}
