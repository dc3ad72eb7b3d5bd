/*
 * Looks up the four views of a downloaded-course row inside an inflated item view and stores them
 * on a DownloadedCourseListAdapter.ViewHolder, then clears those references again when unbind is
 * called.
 */
package com.prilavio.e.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DownloadedCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadedCourseListAdapter.ViewHolder target;

  @UiThread
  public DownloadedCourseListAdapter$ViewHolder_ViewBinding(DownloadedCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given type; the quoted field name goes into that error message.
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_view_video_downloaded_course_item_cache_video_size, "field 'tvVideoSize'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_view_video_cache_item_course_name, "field 'tvCourseName'", TextView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.riv_view_video_cache_item_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_view_video_downloaded_course_item_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedCourseListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so the binding no longer
    // keeps the holder reachable.
    this.target = null;

    target.tvVideoSize = null;
    target.tvCourseName = null;
    target.ivCourseCover = null;
    target.vDivider = null;
  }
}
