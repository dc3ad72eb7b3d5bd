/*
 * Connects TestFragment's header widgets and click handlers to the inflated views. The constructor
 * finds each required view by id in source, stores it in the fragment's fields, and attaches
 * debounced click listeners that call the fragment's handler methods. unbind undoes this once,
 * clearing the fragment's fields and removing the listeners.
 */
package com.prilavio.e.test;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners afterwards.
   */
  private View viewRankList;

  private View viewWrongQuestionBox;

  private View viewBack;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has the wrong type; the
    // quoted text names the field in that error.
    target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_test_header_correct_rate, "field 'tvCorrectRate'", TextView.class);
    target.tvTotallyAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_test_header_totally_answer_count, "field 'tvTotallyAnswerCount'", TextView.class);
    target.tvWrongAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_test_header_wrong_answer_count, "field 'tvWrongAnswerCount'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_test_header_ranking, "field 'tvRanking'", TextView.class);
    target.correctRateBar = Utils.findRequiredViewAsType(source, R.id.csb_view_fragment_test_header_correct_rate_bar, "field 'correctRateBar'", CircularSeekBar.class);
    view = Utils.findRequiredView(source, R.id.ll_view_fragment_test_header_rank_list, "method 'onRankListClicked'");
    viewRankList = view;
    // The debouncing listener drops clicks that come in rapid succession, so a double tap does not
    // open the rank list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRankListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_fragment_test_header_wrong_question_box, "method 'onWrongQuestionBoxClicked'");
    viewWrongQuestionBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWrongQuestionBoxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.acib_fragment_test_back, "method 'onMessageClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCorrectRate = null;
    target.tvTotallyAnswerCount = null;
    target.tvWrongAnswerCount = null;
    target.tvRanking = null;
    target.correctRateBar = null;

    // Removing the listeners drops their references to the fragment, which the anonymous classes
    // capture.
    viewRankList.setOnClickListener(null);
    viewRankList = null;
    viewWrongQuestionBox.setOnClickListener(null);
    viewWrongQuestionBox = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
