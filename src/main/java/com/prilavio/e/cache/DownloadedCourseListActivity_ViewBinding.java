/*
 * Binds the course ListView of DownloadedCourseListActivity by id and clears that field again in
 * unbind. When no root view is given, it searches the window's decor view.
 */
package com.prilavio.e.cache;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DownloadedCourseListActivity_ViewBinding implements Unbinder {
  private DownloadedCourseListActivity target;

  @UiThread
  public DownloadedCourseListActivity_ViewBinding(DownloadedCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedCourseListActivity_ViewBinding(DownloadedCourseListActivity target,
      View source) {
    this.target = target;

    target.lvCourses = Utils.findRequiredViewAsType(source, R.id.lv_activity_downloaded_course_list_courses, "field 'lvCourses'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedCourseListActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCourses = null;
  }
}
