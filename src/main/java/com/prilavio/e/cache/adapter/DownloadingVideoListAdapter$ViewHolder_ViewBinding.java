/*
 * Binds the row views of a downloading-video list item into the holder's fields after the row
 * layout is inflated, and clears those fields again on unbind. The constructor must run before
 * unbind, and unbind works only once per instance.
 */
package com.prilavio.e.cache.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DownloadingVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null on unbind so that a repeated unbind can be detected.
   */
  private DownloadingVideoListAdapter.ViewHolder target;

  @UiThread
  public DownloadingVideoListAdapter$ViewHolder_ViewBinding(
      DownloadingVideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view has
    // another type.
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.riv_view_video_cache_item_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_view_video_cache_item_video_name, "field 'tvVideoName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_view_downloading_video_list_item_video_state, "field 'tvState'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_view_downloading_video_list_item_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvOp = Utils.findRequiredViewAsType(source, R.id.tv_view_downloading_video_list_item_op, "field 'tvOp'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_view_downloading_video_list_item_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingVideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the check above and throws.
    this.target = null;

    target.ivVideoCover = null;
    target.tvVideoName = null;
    target.tvState = null;
    target.pbProgress = null;
    target.tvOp = null;
    target.cbCheck = null;
  }
}
