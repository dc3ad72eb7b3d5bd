/*
 * Looks up the cover, name, duration, size and checkbox views of a downloaded-video row and
 * assigns them to a DownloadedVideoListAdapter.ViewHolder. unbind nulls all five fields and the
 * stored holder.
 */
package com.prilavio.e.cache.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DownloadedVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadedVideoListAdapter.ViewHolder target;

  @UiThread
  public DownloadedVideoListAdapter$ViewHolder_ViewBinding(DownloadedVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.riv_view_video_cache_item_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_view_video_cache_item_video_name, "field 'tvVideoName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_view_downloaded_video_list_item_video_duration, "field 'tvDuration'", TextView.class);
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_view_downloaded_video_list_item_video_size, "field 'tvVideoSize'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_view_downloaded_video_list_item_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedVideoListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is released before its view fields are cleared.
    this.target = null;

    target.ivVideoCover = null;
    target.tvVideoName = null;
    target.tvDuration = null;
    target.tvVideoSize = null;
    target.cbCheck = null;
  }
}
