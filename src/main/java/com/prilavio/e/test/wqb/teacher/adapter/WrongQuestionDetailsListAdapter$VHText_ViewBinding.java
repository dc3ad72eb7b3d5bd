/*
 * Binds the correct-count, incorrect-count and content text views of a text-type wrong-question
 * row into a VHText holder, and unbind() releases them again.
 */
package com.prilavio.e.test.wqb.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class WrongQuestionDetailsListAdapter$VHText_ViewBinding implements Unbinder {
  private WrongQuestionDetailsListAdapter.VHText target;

  @UiThread
  public WrongQuestionDetailsListAdapter$VHText_ViewBinding(WrongQuestionDetailsListAdapter.VHText target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, and the quoted field name
    // appears in that error message.
    target.tvIncorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_view_wrong_question_details_list_text_item_incorrect_count, "field 'tvIncorrectCount'", TextView.class);
    target.tvCorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_view_wrong_question_details_list_text_item_correct_count, "field 'tvCorrectCount'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_view_wrong_question_details_list_text_item_content, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionDetailsListAdapter.VHText target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind() call throw
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncorrectCount = null;
    target.tvCorrectCount = null;
    target.tvMsg = null;
  }
}
