/*
 * Binds the ViewPager and tab strip of WrongQuestionBoxActivity into its fields and clears them
 * again under the ButterKnife Unbinder contract.
 */
package com.prilavio.e.test.wqb.student;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnelin.common.widgets.PagerSlidingTabStrip;
import com.tr.xwy.R;

public class WrongQuestionBoxActivity_ViewBinding implements Unbinder {
  private WrongQuestionBoxActivity target;

  @UiThread
  public WrongQuestionBoxActivity_ViewBinding(WrongQuestionBoxActivity target) {
    // Without an explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongQuestionBoxActivity_ViewBinding(WrongQuestionBoxActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_wrong_question_box_pager, "field 'vpPager'", ViewPager.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.psts_activity_wrong_question_box_tab_bar, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionBoxActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.mPagerSlidingTabStrip = null;
  }
}
