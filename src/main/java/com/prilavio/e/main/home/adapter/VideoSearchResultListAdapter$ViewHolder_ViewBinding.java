/*
 * Fills a search-result ViewHolder's five view fields from its row view and nulls them on unbind.
 */
package com.prilavio.e.main.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VideoSearchResultListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSearchResultListAdapter.ViewHolder target;

  @UiThread
  public VideoSearchResultListAdapter$ViewHolder_ViewBinding(
      VideoSearchResultListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, with the field
    // name in the message; fields set before a failing lookup stay assigned.
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_view_video_search_result_list_item_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_view_video_search_result_list_item_video_introduce, "field 'tvVideoDesc'", TextView.class);
    // The cover view must be an ImageView or a subclass of it.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.riv_view_video_search_result_list_item_cover, "field 'ivCover'", ImageView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_view_video_search_result_list_item_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_view_video_search_result_list_item_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchResultListAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so calling unbind twice throws instead of repeating
    // the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoName = null;
    target.tvVideoDesc = null;
    target.ivCover = null;
    target.tvPlayCount = null;
    target.tvDate = null;
  }
}
