/*
 * Connects FeedbackActivity's text field and submit button to the layout. The two-argument
 * constructor looks both up in source, stores the field and gives the button a click listener that
 * calls onSubmitClicked. unbind undoes both, and viewSubmit is kept only so unbind can remove that
 * listener.
 */
package com.prilavio.e.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_activity_feedback_content, "field 'etFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_feedback_submit, "method 'onSubmitClicked'");
    viewSubmit = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not send
    // the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedbackContent = null;

    // Removing the listener drops the listener's reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
