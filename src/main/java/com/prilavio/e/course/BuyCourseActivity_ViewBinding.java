/*
 * Connects BuyCourseActivity's annotated fields and click handlers to its layout, and unbind
 * undoes the connection. The constructor looks up each view by id under a root view, assigns the
 * text and frame fields, and wires the two payment views to onWeChatPayClicked and
 * onAliPayClicked. unbind clears the same fields and listeners.
 */
package com.prilavio.e.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class BuyCourseActivity_ViewBinding implements Unbinder {
  private BuyCourseActivity target;

  private View weixinPaymentView;
  private View alipayPaymentView;

  @UiThread
  public BuyCourseActivity_ViewBinding(BuyCourseActivity target) {
    // The one-argument form searches from the window's decor view, so the lookup covers the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCourseActivity_ViewBinding(final BuyCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when an id is missing or has
    // another type, so a layout mismatch shows up at bind time.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_buy_course_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_activity_buy_course_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvSectionCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_buy_course_section_count, "field 'tvSectionCount'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_activity_buy_course_course_name, "field 'tvCourseName'", TextView.class);
    target.flBackground = Utils.findRequiredViewAsType(source, R.id.fl_activity_buy_course_background, "field 'flBackground'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_buy_course_weixin_payment, "method 'onWeChatPayClicked'");
    weixinPaymentView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, which keeps a double tap from placing two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeChatPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_buy_course_alipay_payment, "method 'onAliPayClicked'");
    alipayPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAliPayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCourseActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvOrderNumber = null;
    target.tvSectionCount = null;
    target.tvCourseName = null;
    target.flBackground = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    weixinPaymentView.setOnClickListener(null);
    weixinPaymentView = null;
    alipayPaymentView.setOnClickListener(null);
    alipayPaymentView = null;
  }
}
