/*
 * Connects MyVipActivity's vpCards field to the view with id vp_activity_my_vip_cards and clears
 * it again on unbind. The one-argument constructor searches the activity window's decor view;
 * findRequiredViewAsType looks up the id and casts the view to CardViewPager.
 */
package com.prilavio.e.member.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardViewPager;
import com.tr.xwy.R;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
    this.target = target;

    target.vpCards = Utils.findRequiredViewAsType(source, R.id.vp_activity_my_vip_cards, "field 'vpCards'", CardViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCards = null;
  }
}
