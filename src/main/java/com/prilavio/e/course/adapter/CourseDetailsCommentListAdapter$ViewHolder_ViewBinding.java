/*
 * Connects a comment-list row's views to its holder: the constructor looks up three views in the
 * inflated row by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.prilavio.e.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CourseDetailsCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private CourseDetailsCommentListAdapter.ViewHolder target;

  @UiThread
  public CourseDetailsCommentListAdapter$ViewHolder_ViewBinding(
      CourseDetailsCommentListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the row or the view found has
    // another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_course_details_comment_list_item_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_course_details_comment_list_item_name, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_view_course_details_comment_list_item_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvComment = null;
  }
}
