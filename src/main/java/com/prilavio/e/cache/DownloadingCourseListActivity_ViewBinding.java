/*
 * Binds the downloading-course list view into the activity's lvCourses field, searching the
 * window's decor view when no source view is given; unbind clears the field once and throws if
 * called again.
 */
package com.prilavio.e.cache;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DownloadingCourseListActivity_ViewBinding implements Unbinder {
  private DownloadingCourseListActivity target;

  @UiThread
  public DownloadingCourseListActivity_ViewBinding(DownloadingCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadingCourseListActivity_ViewBinding(DownloadingCourseListActivity target,
      View source) {
    this.target = target;

    // Required lookup: construction fails if the layout has no view with this id.
    target.lvCourses = Utils.findRequiredViewAsType(source, R.id.lv_activity_downloaded_course_list_courses, "field 'lvCourses'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCourses = null;
  }
}
