/*
 * Connects the activity's views and click handlers from its layout. The edit bar, delete button
 * and select-all checkbox are stored in the activity's fields. The delete, select-all and edit
 * views get click listeners that call onDeleteClicked, onCheckAllClicked and onEditClicked. Every
 * lookup is required, so a missing id fails during construction. unbind reverses all of this,
 * clearing the fields and listeners, and may run only once.
 */
package com.prilavio.e.cache;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DownloadingVideoListActivity_ViewBinding implements Unbinder {
  private DownloadingVideoListActivity target;

  private View deleteView;

  private View checkAllView;

  private View editView;

  @UiThread
  public DownloadingVideoListActivity_ViewBinding(DownloadingVideoListActivity target) {
    // Uses the window's decor view as the search root, so any view attached to the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadingVideoListActivity_ViewBinding(final DownloadingVideoListActivity target,
      View source) {
    this.target = target;

    View view;
    target.vEditBar = Utils.findRequiredView(source, R.id.ll_activity_downloading_video_list__edit_bar, "field 'vEditBar'");
    view = Utils.findRequiredView(source, R.id.tv_activity_downloading_video_list_delete, "field 'tvDelete' and method 'onDeleteClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_activity_downloading_video_list_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.accb_activity_downloading_video_list_check_all, "field 'tvCheckAll' and method 'onCheckAllClicked'");
    target.tvCheckAll = Utils.castView(view, R.id.accb_activity_downloading_video_list_check_all, "field 'tvCheckAll'", CheckBox.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAllClicked();
      }
    });
    // The edit view only gets a listener here; the activity keeps its own reference to it from
    // addRightBtn.
    view = Utils.findRequiredView(source, R.id.tv_activity_downloading_video_list_edit, "method 'onEditClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.vEditBar = null;
    target.tvDelete = null;
    target.tvCheckAll = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
