/*
 * Connects a purchased-course row's views to its holder: the constructor finds the container,
 * recently-learning label, name label and cover image by id and stores them in the holder, and
 * unbind clears them.
 */
package com.prilavio.e.course.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class PurchasedCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here; null once unbind has run.
   */
  private PurchasedCourseListAdapter.ViewHolder target;

  @UiThread
  public PurchasedCourseListAdapter$ViewHolder_ViewBinding(
      PurchasedCourseListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The container is typed only as ViewGroup, which is all handleData needs to replace its
    // layout params.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_view_purchased_course_list_item_container, "field 'llContainer'", ViewGroup.class);
    target.tvRecentlyLearning = Utils.findRequiredViewAsType(source, R.id.tv_view_purchased_course_list_item_recently_learning, "field 'tvRecentlyLearning'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_view_purchased_course_list_item_course_name, "field 'tvCourseName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.sriv_view_purchased_course_list_item_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedCourseListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvRecentlyLearning = null;
    target.tvCourseName = null;
    target.ivCover = null;
  }
}
