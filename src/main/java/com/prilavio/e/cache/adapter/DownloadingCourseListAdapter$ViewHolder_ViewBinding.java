/*
 * Finds the divider, downloading-count text, course name and cover views of a downloading-course
 * row and assigns them to a DownloadingCourseListAdapter.ViewHolder. unbind later nulls these
 * fields and the stored holder.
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

public class DownloadingCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadingCourseListAdapter.ViewHolder target;

  @UiThread
  public DownloadingCourseListAdapter$ViewHolder_ViewBinding(DownloadingCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView only requires the view to exist, since vDivider is a plain View.
    target.vDivider = Utils.findRequiredView(source, R.id.v_view_video_cache_item_divider, "field 'vDivider'");
    target.tvDownloadingVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_view_video_cache_item_downloading_video_amount, "field 'tvDownloadingVideoCount'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_view_video_cache_item_course_name, "field 'tvCourseName'", TextView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.riv_view_video_cache_item_course_cover, "field 'ivCourseCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingCourseListAdapter.ViewHolder target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, then each view field.
    this.target = null;

    target.vDivider = null;
    target.tvDownloadingVideoCount = null;
    target.tvCourseName = null;
    target.ivCourseCover = null;
  }
}
