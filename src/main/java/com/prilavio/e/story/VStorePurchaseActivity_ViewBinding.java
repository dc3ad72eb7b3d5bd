/*
 * Connects VStorePurchaseActivity's annotated fields to views found under a given root and sends
 * clicks on the play-or-purchase view to onPlayClicked. unbind undoes this: it nulls those fields
 * and removes the click listener. The activity passes its header view as the root, so the lookups
 * search that header.
 */
package com.prilavio.e.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VStorePurchaseActivity_ViewBinding implements Unbinder {
  private VStorePurchaseActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewPlayOrPurchase;

  @UiThread
  public VStorePurchaseActivity_ViewBinding(VStorePurchaseActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VStorePurchaseActivity_ViewBinding(final VStorePurchaseActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes this throw, and the quoted text names the field in the
    // error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_view_activity_v_store_purchase_header_img, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_v_store_purchase_header_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_activity_v_store_purchase_header_play, "field 'tvPlayOrPurchase' and method 'onPlayClicked'");
    target.tvPlayOrPurchase = Utils.castView(view, R.id.tv_view_activity_v_store_purchase_header_play, "field 'tvPlayOrPurchase'", TextView.class);
    viewPlayOrPurchase = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the buy or
    // detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    target.vEmptyCommentTip = Utils.findRequiredView(source, R.id.ll_view_activity_v_store_purchase_header_empty_comment_tip, "field 'vEmptyCommentTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VStorePurchaseActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.tvPlayOrPurchase = null;
    target.vEmptyCommentTip = null;

    viewPlayOrPurchase.setOnClickListener(null);
    viewPlayOrPurchase = null;
  }
}
