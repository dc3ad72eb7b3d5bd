/*
 * Looks up the activity's sticky-header list view and empty-tip container and stores them in the
 * activity's fields, then nulls those fields in unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set by then; unbind works once
 * per binding.
 */
package com.prilavio.e.main.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class VideoSearchResultVideoListActivity_ViewBinding implements Unbinder {
  private VideoSearchResultVideoListActivity target;

  @UiThread
  public VideoSearchResultVideoListActivity_ViewBinding(
      VideoSearchResultVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSearchResultVideoListActivity_ViewBinding(VideoSearchResultVideoListActivity target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, makes this lookup throw with the field name in the
    // message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.slhlv_activity_video_search_result_video_list_data, "field 'mListView'", StickyListHeadersListView.class);
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_video_search_result_video_list_empty_tip_container, "field 'vgContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchResultVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.vgContainer = null;
  }
}
