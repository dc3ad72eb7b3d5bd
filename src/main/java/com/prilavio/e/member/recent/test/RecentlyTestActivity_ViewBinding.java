/*
 * Connects the recent-tests screen to its list and its empty-tip container. The constructor looks
 * both up by id and stores them in the activity, and unbind sets them back to null.
 */
package com.prilavio.e.member.recent.test;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class RecentlyTestActivity_ViewBinding implements Unbinder {
  private RecentlyTestActivity target;

  @UiThread
  public RecentlyTestActivity_ViewBinding(RecentlyTestActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentlyTestActivity_ViewBinding(RecentlyTestActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_recently_test_list, "field 'rvList'", RecyclerView.class);
    target.flEmptyTipContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_recently_test_empty_tip_container, "field 'flEmptyTipContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyTestActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.flEmptyTipContainer = null;
  }
}
