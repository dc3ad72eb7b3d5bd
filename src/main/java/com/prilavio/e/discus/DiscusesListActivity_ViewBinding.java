/*
 * Binds DiscusesListActivity.rvList to the RecyclerView in the layout and clears it again in
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.prilavio.e.discus;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DiscusesListActivity_ViewBinding implements Unbinder {
  private DiscusesListActivity target;

  @UiThread
  public DiscusesListActivity_ViewBinding(DiscusesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscusesListActivity_ViewBinding(DiscusesListActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, so the field is never left null
    // after binding.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_discus_list_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusesListActivity target = this.target;
    // Because the target is nulled first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
