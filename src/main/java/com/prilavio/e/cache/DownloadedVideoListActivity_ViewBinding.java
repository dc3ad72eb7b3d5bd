/*
 * Connects the downloaded-video screen to its layout. It looks up the list, the edit bar and the
 * check-all box into the activity's fields. Clicks on the check-all box, the edit button and the
 * delete button go to the matching handlers. The one-argument constructor searches the window's
 * decor view, and every lookup is required, so a missing view makes construction fail. unbind
 * undoes the wiring once and rejects a second call.
 */
package com.prilavio.e.cache;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DownloadedVideoListActivity_ViewBinding implements Unbinder {
  private DownloadedVideoListActivity target;

  private View checkAllView;
  private View editView;
  private View deleteView;

  @UiThread
  public DownloadedVideoListActivity_ViewBinding(DownloadedVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedVideoListActivity_ViewBinding(final DownloadedVideoListActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_activity_downloaded_video_list_list, "field 'lvList'", ListView.class);
    target.vEditBar = Utils.findRequiredView(source, R.id.ll_activity_downloaded_video_list_edit_bar, "field 'vEditBar'");
    // The check-all view is both a field and a click source, so it is found once here and cast on
    // the next line.
    view = Utils.findRequiredView(source, R.id.accb_activity_downloaded_video_list_check_all, "field 'tvCheckAll' and method 'onCheckAllClicked'");
    target.tvCheckAll = Utils.castView(view, R.id.accb_activity_downloaded_video_list_check_all, "field 'tvCheckAll'", AppCompatCheckBox.class);
    // The three clickable views are kept only so that unbind can detach their listeners.
    checkAllView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_downloaded_video_list_edit, "method 'onEditClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_downloaded_video_list_delete, "method 'onDeleteClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedVideoListActivity target = this.target;
    // Because target is cleared next, a second unbind throws here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.vEditBar = null;
    target.tvCheckAll = null;

    checkAllView.setOnClickListener(null);
    checkAllView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
