/*
 * Binds the six views of a video comment row: the avatar, name, comment text, time, nested reply
 * list and divider. Each is found under the row's root view, and unbind clears all of them. unbind
 * may succeed only once per binding, and the constructor is marked for the UI thread.
 */
package com.prilavio.e.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CourseCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCommentListAdapter.ViewHolder target;

  @UiThread
  public CourseCommentListAdapter$ViewHolder_ViewBinding(CourseCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_player_comment_item_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_player_comment_item_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_player_comment_item_time, "field 'tvTime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_activity_course_player_comment_item_avatar, "field 'ivAvatar'", ImageView.class);
    // The nested reply list must be a ListView or subclass, or the typed lookup throws naming
    // lvReplies.
    target.lvReplies = Utils.findRequiredViewAsType(source, R.id.ehlv_view_activity_course_player_comment_item_replies, "field 'lvReplies'", ListView.class);
    // The divider is looked up untyped, so any view with this id fits; only a missing id throws.
    target.vDivider = Utils.findRequiredView(source, R.id.v_view_activity_course_player_comment_item_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentListAdapter.ViewHolder target = this.target;
    // The binding's reference is cleared before the six view fields, so calling unbind a second
    // time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentContent = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.lvReplies = null;
    target.vDivider = null;
  }
}
