/*
 * Looks up the list and empty-container views by id in the activity's layout and assigns them to
 * ActivityListActivity's fields. The one-argument constructor uses the window's decor view as the
 * lookup source. unbind clears both fields and refuses to run twice.
 */
package com.prilavio.e.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ActivityListActivity_ViewBinding implements Unbinder {
  private ActivityListActivity target;

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the source or its view is not of the requested type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_activity_list_list, "field 'rvList'", RecyclerView.class);
    target.vgEmptyTipContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_activity_list_empty_container, "field 'vgEmptyTipContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListActivity target = this.target;
    // Guards against a repeat unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.vgEmptyTipContainer = null;
  }
}
