/*
 * Binds the three views of an image-type wrong-question row into a VHImage holder and later clears
 * them. The constructor looks up each id under the source view through Butter Knife's Utils.
 * unbind() nulls the same fields and can succeed only once per binding.
 */
package com.prilavio.e.test.wqb.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class WrongQuestionDetailsListAdapter$VHImage_ViewBinding implements Unbinder {
  private WrongQuestionDetailsListAdapter.VHImage target;

  @UiThread
  public WrongQuestionDetailsListAdapter$VHImage_ViewBinding(WrongQuestionDetailsListAdapter.VHImage target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or is not of the
    // given class. A layout edit that drops or retypes one of these views therefore fails as soon
    // as the holder is created.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_view_wrong_question_details_list_img_item_imgs, "field 'rvList'", RecyclerView.class);
    target.tvCorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_view_wrong_question_details_list_img_item_correct_count, "field 'tvCorrectCount'", TextView.class);
    target.tvInCorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_view_wrong_question_details_list_img_item_incorrect_count, "field 'tvInCorrectCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionDetailsListAdapter.VHImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvCorrectCount = null;
    target.tvInCorrectCount = null;
  }
}
