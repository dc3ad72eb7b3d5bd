/*
 * Connects NextCover's next and cancel buttons to its click methods, and can undo that once. The
 * constructor finds both views in source, failing if either id is missing, and installs debouncing
 * click listeners. unbind drops the target and both listeners.
 */
package com.prilavio.e.course.cover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class NextCover_ViewBinding implements Unbinder {
  private NextCover target;

  private View view7f0a05da;

  private View view7f0a05d9;

  @UiThread
  public NextCover_ViewBinding(final NextCover target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_view_activity_course_player_next_next, "method 'onNextClicked'");
    view7f0a05da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_activity_course_player_next_cancel, "method 'onCancelClicked'");
    view7f0a05d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from calling back into a released NextCover.
    view7f0a05da.setOnClickListener(null);
    view7f0a05da = null;
    view7f0a05d9.setOnClickListener(null);
    view7f0a05d9 = null;
  }
}
