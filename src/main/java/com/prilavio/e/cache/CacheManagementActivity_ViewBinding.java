/*
 * Connects CacheManagementActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's package-level fields and attaches click handlers to the two
 * view-more links, and unbind reverses all of this. The single-argument constructor searches the
 * activity window's decor view. Binding must happen before the activity uses these fields, and
 * unbind may be called only once.
 */
package com.prilavio.e.cache;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CacheManagementActivity_ViewBinding implements Unbinder {
  private CacheManagementActivity target;

  /**
   * The two link views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewMoreDownloadingView;
  private View viewMoreDownloadedView;

  @UiThread
  public CacheManagementActivity_ViewBinding(CacheManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheManagementActivity_ViewBinding(final CacheManagementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type, so a layout change breaks at bind time.
    target.lvDownloadingList = Utils.findRequiredViewAsType(source, R.id.ehlv_activity_video_cache_downloading_items, "field 'lvDownloadingList'", ListView.class);
    target.lvDownloadedList = Utils.findRequiredViewAsType(source, R.id.ehlv_activity_video_cache_downloaded_items, "field 'lvDownloadedList'", ListView.class);
    target.vDownloading = Utils.findRequiredView(source, R.id.ll_activity_video_cache_downloading, "field 'vDownloading'");
    target.vDownloaded = Utils.findRequiredView(source, R.id.ll_activity_video_cache_downloaded, "field 'vDownloaded'");
    view = Utils.findRequiredView(source, R.id.tv_activity_video_cache_view_more_downloading_video, "field 'vViewMoreDownloading' and method 'onViewMoreDownloadingVideoClicked'");
    target.vViewMoreDownloading = view;
    viewMoreDownloadingView = view;
    // DebouncingOnClickListener drops a second click arriving right after the first, so a single
    // tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewMoreDownloadingVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_video_cache_view_more_downloaded_course, "field 'vViewMoreDownloaded' and method 'onViewMoreDownloadedCourseClicked'");
    target.vViewMoreDownloaded = view;
    viewMoreDownloadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewMoreDownloadedCourseClicked();
      }
    });
    target.vEmptyView = Utils.findRequiredView(source, R.id.fl_activity_video_cache_empty_view, "field 'vEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheManagementActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDownloadingList = null;
    target.lvDownloadedList = null;
    target.vDownloading = null;
    target.vDownloaded = null;
    target.vViewMoreDownloading = null;
    target.vViewMoreDownloaded = null;
    target.vEmptyView = null;

    viewMoreDownloadingView.setOnClickListener(null);
    viewMoreDownloadingView = null;
    viewMoreDownloadedView.setOnClickListener(null);
    viewMoreDownloadedView = null;
  }
}
