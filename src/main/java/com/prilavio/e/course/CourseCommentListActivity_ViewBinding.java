/*
 * Binds the activity's list, comment text and input text fields, and wires the input row's click
 * to onInputClicked. The one-argument constructor uses the window's decor view as the lookup root,
 * so the content view must already be set. Unbinding nulls the fields, removes the click listener
 * and may happen only once.
 */
package com.prilavio.e.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CourseCommentListActivity_ViewBinding implements Unbinder {
  private CourseCommentListActivity target;

  private View inputView;

  @UiThread
  public CourseCommentListActivity_ViewBinding(CourseCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCommentListActivity_ViewBinding(final CourseCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvhaf_activity_course_comment_list_list, "field 'rvList'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_activity_course_comment_list_comment, "field 'tvComment'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_activity_course_comment_list_input, "field 'etInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_course_comment_list_input, "method 'onInputClicked'");
    // The input view is kept only so that unbind can detach its click listener afterwards.
    inputView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap opens the input screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvComment = null;
    target.etInput = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    inputView.setOnClickListener(null);
    inputView = null;
  }
}
