/*
 * Binds the six view fields of a comment row holder to views looked up by id inside the row's root
 * view, and clears them again on unbind. The constructor fills every field on the holder, so the
 * holder's fields can only be read after it has run. Unbinding nulls the stored target first, so
 * each binding can be unbound exactly once.
 */
package com.prilavio.e.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CourseCommentListActivity$CommentListAdapter$VH_ViewBinding implements Unbinder {
  private CourseCommentListActivity.CommentListAdapter.VH target;

  @UiThread
  public CourseCommentListActivity$CommentListAdapter$VH_ViewBinding(
      CourseCommentListActivity.CommentListAdapter.VH target, View source) {
    this.target = target;

    // "Required" lookups fail at construction when an id is absent from the row layout or has
    // another view type, so a layout change shows up here rather than later as a null field.
    target.lvReplies = Utils.findRequiredViewAsType(source, R.id.ehlv_view_course_comment_list_item_replies, "field 'lvReplies'", ListView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_course_comment_list_item_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_course_comment_list_item_publisher_name, "field 'tvName'", TextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_view_course_comment_list_item_timestamp, "field 'tvTimestamp'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_view_course_comment_list_item_content, "field 'tvContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_view_course_comment_list_item_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentListActivity.CommentListAdapter.VH target = this.target;
    // A second unbind finds the target already cleared by the first and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReplies = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTimestamp = null;
    target.tvContent = null;
    target.tvReply = null;
  }
}
