/*
 * Binds the video row holder's two text views, the video name and the fee flag, found under the
 * row's root view, and unbind clears them. unbind may succeed only once per binding.
 */
package com.prilavio.e.course.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CourseCatalogueListAdapter$VideoListItemAdapter$VH_ViewBinding implements Unbinder {
  private CourseCatalogueListAdapter.VideoListItemAdapter.VH target;

  @UiThread
  public CourseCatalogueListAdapter$VideoListItemAdapter$VH_ViewBinding(CourseCatalogueListAdapter.VideoListItemAdapter.VH target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes this lookup throw, naming the field in
    // the message.
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_catalogue_catalogue_item_video_name, "field 'tvVideoName'", TextView.class);
    target.tvFeeFlag = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_catalogue_catalogue_item_free_flag, "field 'tvFeeFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogueListAdapter.VideoListItemAdapter.VH target = this.target;
    // Clearing the binding's reference first makes a repeated unbind throw here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoName = null;
    target.tvFeeFlag = null;
  }
}
