/*
 * Generated view binding that finds the shop grid and its empty container by id, assigns them to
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

public class PointCovertShopListActivity_ViewBinding implements Unbinder {
  private PointCovertShopListActivity target;

  @UiThread
  public PointCovertShopListActivity_ViewBinding(PointCovertShopListActivity target) {
    // Uses the window's decor view as the root for both id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointCovertShopListActivity_ViewBinding(PointCovertShopListActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here rather than leaving a null field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_point_covert_shop_list_list, "field 'rvList'", RecyclerView.class);
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_point_covert_shop_list_empty_container, "field 'vgContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointCovertShopListActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.vgContainer = null;
  }
}
