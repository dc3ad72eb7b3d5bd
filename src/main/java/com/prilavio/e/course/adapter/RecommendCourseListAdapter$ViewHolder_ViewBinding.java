/*
 * Connects a recommended-course row's views to its holder: the constructor looks up the container,
 * purchase count, price, name and cover by id and stores them in the holder's fields, and unbind
 * sets them back to null.
 */
package com.prilavio.e.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class RecommendCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once bindings are cleared.
   */
  private RecommendCourseListAdapter.ViewHolder target;

  @UiThread
  public RecommendCourseListAdapter$ViewHolder_ViewBinding(
      RecommendCourseListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The container must be a LinearLayout here, matching the holder's field type; any other type
    // in the layout makes the lookup fail.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_view_recommend_course_list_item_container, "field 'llContainer'", LinearLayout.class);
    target.tvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_view_recommend_course_list_item_purchase_num, "field 'tvPurchaseNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_view_recommend_course_list_item_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_recommend_course_list_item_name, "field 'tvName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.sriv_view_recommend_course_list_item_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind hits the null check above and
    // throws.
    this.target = null;

    target.llContainer = null;
    target.tvPurchaseNum = null;
    target.tvPrice = null;
    target.tvName = null;
    target.ivCover = null;
  }
}
