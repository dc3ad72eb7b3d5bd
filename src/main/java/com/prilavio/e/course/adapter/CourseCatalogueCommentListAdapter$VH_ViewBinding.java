/*
 * Binds the comment row holder's three views (name text, comment text and avatar image) found
 * under the row's root view, and unbind clears them again. The constructor is marked to run on the
 * UI thread, and unbind may succeed only once per binding.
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

public class CourseCatalogueCommentListAdapter$VH_ViewBinding implements Unbinder {
  private CourseCatalogueCommentListAdapter.VH target;

  @UiThread
  public CourseCatalogueCommentListAdapter$VH_ViewBinding(CourseCatalogueCommentListAdapter.VH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted field name only feeds that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_course_catalogue_comment_list_item_name, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_view_course_catalogue_comment_list_item_comment, "field 'tvComment'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_course_catalogue_comment_list_item_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogueCommentListAdapter.VH target = this.target;
    // The binding's own reference is cleared before the views, so a second unbind call fails here
    // rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvComment = null;
    target.ivAvatar = null;
  }
}
