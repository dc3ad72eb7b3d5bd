/*
 * Binds RemoveGroupMemberListActivity's list and empty-tip container, and hooks the remove button
 * to onRemoveClicked through a debounced click listener. unbind clears the fields, detaches that
 * listener, and throws if called a second time. The button is kept in viewRemove only so that its
 * listener can be removed.
 */
package com.prilavio.e.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class RemoveGroupMemberListActivity_ViewBinding implements Unbinder {
  private RemoveGroupMemberListActivity target;

  private View viewRemove;

  @UiThread
  public RemoveGroupMemberListActivity_ViewBinding(RemoveGroupMemberListActivity target) {
    // Searches the activity window's decor view, so the content and the remove button must already
    // exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveGroupMemberListActivity_ViewBinding(final RemoveGroupMemberListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_remove_group_member_list_list, "field 'rvList'", RecyclerView.class);
    target.llEmptyTipContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_remove_group_member_list_empty_tip_container, "field 'llEmptyTipContainer'", FrameLayout.class);
    // The remove button is not stored in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_activity_remove_group_member_list_remove, "method 'onRemoveClicked'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveGroupMemberListActivity target = this.target;
    // Clearing the target first makes any later unbind throw rather than touch views that are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llEmptyTipContainer = null;

    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
