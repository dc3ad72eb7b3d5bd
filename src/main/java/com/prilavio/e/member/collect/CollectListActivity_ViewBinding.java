/*
 * Connects the collect list activity to its views: each required view is looked up by id under a
 * root view, stored in the activity's field, and clicks on the cancel, edit, select-all and delete
 * views are routed to the activity's handlers. unbind later clears those fields and listeners, and
 * works once per binding.
 */
package com.prilavio.e.member.collect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CollectListActivity_ViewBinding implements Unbinder {
  private CollectListActivity target;

  private View cancelEditView;
  private View editView;
  private View selectAllView;
  private View deleteView;

  @UiThread
  public CollectListActivity_ViewBinding(CollectListActivity target) {
    // With no root given, views are searched under the window's top-level view, so any view in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectListActivity_ViewBinding(final CollectListActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found; the quoted text names the field in that
    // error.
    target.llEditBar = Utils.findRequiredView(source, R.id.ll_activity_collect_list_edit_bar, "field 'llEditBar'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_collect_list_list, "field 'rvList'", RecyclerView.class);
    target.flEmptyTipContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_collect_list_empty_tip_container, "field 'flEmptyTipContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_activity_collect_list_cancel, "field 'tvCancelEdit' and method 'onCancelEditClicked'");
    target.tvCancelEdit = Utils.castView(view, R.id.tv_activity_collect_list_cancel, "field 'tvCancelEdit'", TextView.class);
    cancelEditView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_collect_list_edit, "field 'tvEdit' and method 'onEditClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_activity_collect_list_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_collect_list_select_all, "field 'tvSelectAll' and method 'onSelectAllClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_activity_collect_list_select_all, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
    // Delete has a click handler but no field in the activity, so only the view is kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_activity_collect_list_delete, "method 'onDeleteClicked'");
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
    CollectListActivity target = this.target;
    // A second call fails because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEditBar = null;
    target.rvList = null;
    target.flEmptyTipContainer = null;
    target.tvCancelEdit = null;
    target.tvEdit = null;
    target.tvSelectAll = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    cancelEditView.setOnClickListener(null);
    cancelEditView = null;
    editView.setOnClickListener(null);
    editView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
