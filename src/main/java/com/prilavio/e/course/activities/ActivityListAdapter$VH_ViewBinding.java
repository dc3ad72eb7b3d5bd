/*
 * Butter Knife binding for ActivityListAdapter.VH. The constructor fills the holder's four view
 * fields from the inflated item view, and unbind clears them again. findRequiredViewAsType throws
 * if an id is absent or has the wrong view type, so the item layout must contain all four views.
 */
package com.prilavio.e.course.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ActivityListAdapter$VH_ViewBinding implements Unbinder {
  private ActivityListAdapter.VH target;

  @UiThread
  public ActivityListAdapter$VH_ViewBinding(ActivityListAdapter.VH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_list_adapter_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_list_adapter_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvJoinPeoples = Utils.findRequiredViewAsType(source, R.id.actv_view_activity_list_adapter_item_join_peoples, "field 'tvJoinPeoples'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.sriv_view_activity_list_adapter_item_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListAdapter.VH target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvJoinPeoples = null;
    target.ivCover = null;
  }
}
