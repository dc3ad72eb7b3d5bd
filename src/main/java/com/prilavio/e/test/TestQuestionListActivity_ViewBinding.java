/*
 * Finds TestQuestionListActivity's list and empty-tip container by id and stores them in the
 * activity's fields. The one-argument constructor searches the window's decor view. unbind clears
 * both fields, and only once.
 */
package com.prilavio.e.test;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public class TestQuestionListActivity_ViewBinding implements Unbinder {
  private TestQuestionListActivity target;

  @UiThread
  public TestQuestionListActivity_ViewBinding(TestQuestionListActivity target) {
    // The decor view holds the whole window content, so both ids are found from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestQuestionListActivity_ViewBinding(TestQuestionListActivity target, View source) {
    this.target = target;

    target.rvhafList = Utils.findRequiredViewAsType(source, R.id.rvhaf_activity_test_question_list_list, "field 'rvhafList'", RecyclerViewHeaderAndFooter.class);
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_wrong_question_box_empty_tip_container, "field 'vgContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestQuestionListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvhafList = null;
    target.vgContainer = null;
  }
}
