/*
 * Generated view binding that finds the point-source list and its container by id, assigns them to
 * the activity's fields, and clears them on unbind.
 */
package com.prilavio.e.member;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class PointSourceListActivity_ViewBinding implements Unbinder {
  private PointSourceListActivity target;

  @UiThread
  public PointSourceListActivity_ViewBinding(PointSourceListActivity target) {
    // The window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointSourceListActivity_ViewBinding(PointSourceListActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here instead of leaving a null field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_point_source_list_list, "field 'rvList'", RecyclerView.class);
    target.vgEmptyTipContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_point_source_list_container, "field 'vgEmptyTipContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointSourceListActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.vgEmptyTipContainer = null;
  }
}
