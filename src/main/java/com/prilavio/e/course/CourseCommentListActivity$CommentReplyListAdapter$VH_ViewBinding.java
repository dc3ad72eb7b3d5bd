/*
 * Binds the single text field of a reply row holder to its view inside the row, and nulls it on
 * unbind. Unbinding more than once throws, because the first call clears the stored target.
 */
package com.prilavio.e.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CourseCommentListActivity$CommentReplyListAdapter$VH_ViewBinding implements Unbinder {
  private CourseCommentListActivity.CommentReplyListAdapter.VH target;

  @UiThread
  public CourseCommentListActivity$CommentReplyListAdapter$VH_ViewBinding(
      CourseCommentListActivity.CommentReplyListAdapter.VH target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_view_course_comment_reply_item_reply, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentListActivity.CommentReplyListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
