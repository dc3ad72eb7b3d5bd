/*
 * Binds the single content text view of a reply row and clears it in unbind, which may succeed
 * only once.
 */
package com.prilavio.e.course.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CourseCommentReplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCommentReplyListAdapter.ViewHolder target;

  @UiThread
  public CourseCommentReplyListAdapter$ViewHolder_ViewBinding(CourseCommentReplyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes this lookup throw, naming tvContent.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_player_comment_reply_item_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentReplyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first makes a repeated unbind throw instead of running
    // again.
    this.target = null;

    target.tvContent = null;
  }
}
