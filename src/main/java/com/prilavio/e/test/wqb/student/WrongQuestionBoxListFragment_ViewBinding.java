/*
 * Binds the fragment's list view and empty-tip container from a given root view and clears them on
 * unbind, under the ButterKnife Unbinder contract.
 */
package com.prilavio.e.test.wqb.student;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public class WrongQuestionBoxListFragment_ViewBinding implements Unbinder {
  private WrongQuestionBoxListFragment target;

  @UiThread
  public WrongQuestionBoxListFragment_ViewBinding(WrongQuestionBoxListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type, so the
    // layout must contain both.
    target.rvhafList = Utils.findRequiredViewAsType(source, R.id.rvhaf_fragment_wrong_question_box_list_list, "field 'rvhafList'", RecyclerViewHeaderAndFooter.class);
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_wrong_question_box_list_empty_tip_container, "field 'vgContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionBoxListFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvhafList = null;
    target.vgContainer = null;
  }
}
