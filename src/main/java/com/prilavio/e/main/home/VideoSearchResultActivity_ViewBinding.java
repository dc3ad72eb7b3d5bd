/*
 * Connects a VideoSearchResultActivity to its layout by finding the result list, the content
 * container and the empty tip and storing them in the activity's fields; no click handlers are
 * bound. unbind nulls those fields and throws if the bindings were already cleared.
 */
package com.prilavio.e.main.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VideoSearchResultActivity_ViewBinding implements Unbinder {
  private VideoSearchResultActivity target;

  @UiThread
  public VideoSearchResultActivity_ViewBinding(VideoSearchResultActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSearchResultActivity_ViewBinding(VideoSearchResultActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_video_search_result_list, "field 'rvList'", RecyclerView.class);
    target.vgHistoryContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_video_search_content_container, "field 'vgHistoryContainer'", ViewGroup.class);
    target.emptyTip = Utils.findRequiredViewAsType(source, R.id.ll_activity_video_search_result_empty_tip, "field 'emptyTip'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchResultActivity target = this.target;
    // Stops a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.vgHistoryContainer = null;
    target.emptyTip = null;
  }
}
