/*
 * Binds a category row's icon image, name text and background container, and unbind clears all
 * three. unbind may succeed only once per binding.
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

public class CourseCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCategoryAdapter.ViewHolder target;

  @UiThread
  public CourseCategoryAdapter$ViewHolder_ViewBinding(CourseCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_view_course_category_list_item_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_course_category_list_item_name, "field 'tvName'", TextView.class);
    // findRequiredView is used because the field is a plain View, so any view type with this id is
    // accepted; only a missing id throws.
    target.vBackground = Utils.findRequiredView(source, R.id.ll_view_course_category_list_item_background, "field 'vBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's reference first makes a second unbind fail here.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.vBackground = null;
  }
}
