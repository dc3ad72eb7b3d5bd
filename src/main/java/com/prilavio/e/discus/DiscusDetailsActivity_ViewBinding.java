/*
 * ButterKnife binder that connects the management button to onManageClicked and detaches it once
 * through unbind.
 */
package com.prilavio.e.discus;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tr.xwy.R;

public class DiscusDetailsActivity_ViewBinding implements Unbinder {
  private DiscusDetailsActivity target;

  private View manageView;

  @UiThread
  public DiscusDetailsActivity_ViewBinding(DiscusDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscusDetailsActivity_ViewBinding(final DiscusDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.tv_view_discuses_right_panel_manage);
    // The button exists only when initViews added it for teacher clients, so a missing view is
    // skipped instead of failing.
    if (view != null) {
    manageView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageClicked();
      }
    });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusDetailsActivity target = this.target;
    // A second unbind throws; clearing target first marks this binder as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (manageView != null) {
    manageView.setOnClickListener(null);
    manageView = null;
    }
  }
}
