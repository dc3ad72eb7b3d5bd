/*
 * Looks up CourseFragment's four annotated views by id in the given root view and stores them in
 * its fields; unbind clears those fields again.
 */
package com.prilavio.e.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tr.xwy.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_course_pager, "field 'vpPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_course_header_title, "field 'tvTitle'", TextView.class);
    // The field is a plain View, so this one is looked up without a type check.
    target.vAppBarContent = Utils.findRequiredView(source, R.id.ll_fragment_course_app_bar_content, "field 'vAppBarContent'");
    target.vAppBar = Utils.findRequiredViewAsType(source, R.id.ll_fragment_course_app_bar, "field 'vAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.tvTitle = null;
    target.vAppBarContent = null;
    target.vAppBar = null;
  }
}
