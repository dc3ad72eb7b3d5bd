/*
 * Connects a related-course row's views to its holder: the constructor finds the image, price,
 * name and purchase-count views by id and stores them in the holder, and unbind clears them.
 */
package com.prilavio.e.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class RelativeCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder written by the constructor; null after unbind.
   */
  private RelativeCourseListAdapter.ViewHolder target;

  @UiThread
  public RelativeCourseListAdapter$ViewHolder_ViewBinding(
      RelativeCourseListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row lacks the id or holds a view of a type other than the
    // one requested.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_activity_course_catalogue_relative_course_item_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_catalogue_relative_course_item_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_catalogue_relative_course_item_name, "field 'tvName'", TextView.class);
    target.tvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_catalogue_relative_course_item_purchase_num, "field 'tvPurchaseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeCourseListAdapter.ViewHolder target = this.target;
    // unbind is single-use: after the first call target is null, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvPurchaseNum = null;
  }
}
