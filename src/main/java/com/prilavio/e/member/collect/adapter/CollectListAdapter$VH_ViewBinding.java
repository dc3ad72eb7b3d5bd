/*
 * Connects a collected-course row holder to its four child views. The constructor looks each one
 * up by id under the row's root view and stores it in the holder, and unbind clears those fields
 * again.
 */
package com.prilavio.e.member.collect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CollectListAdapter$VH_ViewBinding implements Unbinder {
  private CollectListAdapter.VH target;

  @UiThread
  public CollectListAdapter$VH_ViewBinding(CollectListAdapter.VH target, View source) {
    // Kept so unbind can reach the holder; null afterwards marks the binding as cleared.
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view is not an ImageView.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.sriv_view_collect_list_item_course_cover, "field 'ivCover'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_view_collect_list_item_course_name, "field 'tvCourseName'", TextView.class);
    target.tvRecently = Utils.findRequiredViewAsType(source, R.id.tv_view_collect_list_item_recently_learning_video, "field 'tvRecently'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_view_collect_list_item_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListAdapter.VH target = this.target;
    // A second unbind on the same binding ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvCourseName = null;
    target.tvRecently = null;
    target.ivSelected = null;
  }
}
