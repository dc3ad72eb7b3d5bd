/*
 * Links WebActivity's close view to onCloseClicked through a debouncing listener, looking the view
 * up from the window's decor view; unbind detaches the listener and may run only once.
 */
package com.zalsara.roc.misc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View view7f0a01c5;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // The close view comes from the title layout inflated in addTitleHeader; the lookup throws if
    // it is absent.
    view = Utils.findRequiredView(source, R.id.iv_roc_web_title_view_close, "method 'onCloseClicked'");
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
  }
}
