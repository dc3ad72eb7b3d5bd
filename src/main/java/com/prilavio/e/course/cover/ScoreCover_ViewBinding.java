/*
 * Connects ScoreCover's five star containers and its confirm button to its click methods, and can
 * undo that once. The constructor finds each view in source, failing if the layout lacks the id,
 * stores it in a field and sets a debouncing listener. unbind clears the target and every
 * listener.
 */
package com.prilavio.e.course.cover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ScoreCover_ViewBinding implements Unbinder {
  private ScoreCover target;

  /**
   * There is one field per bound view, kept so that unbind can detach its listener.
   */
  private View view7f0a0148;

  private View view7f0a014a;

  private View view7f0a0149;

  private View view7f0a0147;

  private View view7f0a0146;

  private View view7f0a05dc;

  @UiThread
  public ScoreCover_ViewBinding(final ScoreCover target, View source) {
    this.target = target;

    View view;
    // Each star listener passes the clicked view on, and onScoreClicked matches it against its
    // nodes' containers to learn the score.
    view = Utils.findRequiredView(source, R.id.fl_view_activity_course_player_star_one, "method 'onScoreClicked'");
    view7f0a0148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScoreClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view_activity_course_player_star_two, "method 'onScoreClicked'");
    view7f0a014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScoreClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view_activity_course_player_star_three, "method 'onScoreClicked'");
    view7f0a0149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScoreClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view_activity_course_player_star_four, "method 'onScoreClicked'");
    view7f0a0147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScoreClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view_activity_course_player_star_five, "method 'onScoreClicked'");
    view7f0a0146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScoreClicked(clickedView);
      }
    });
    // Confirm passes no view, since onConfirmClicked reads the score from the check boxes.
    view = Utils.findRequiredView(source, R.id.tv_view_activity_course_player_star_confirm, "method 'onConfirmClicked'");
    view7f0a05dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind; a null target marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each stored view loses its listener and its reference, so none can call the released cover.
    view7f0a0148.setOnClickListener(null);
    view7f0a0148 = null;
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
    view7f0a0149.setOnClickListener(null);
    view7f0a0149 = null;
    view7f0a0147.setOnClickListener(null);
    view7f0a0147 = null;
    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
    view7f0a05dc.setOnClickListener(null);
    view7f0a05dc = null;
  }
}
