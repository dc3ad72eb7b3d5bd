/*
 * Finds the comment text view in a row view and stores it in the holder's tvNameAndContent. Unbind
 * clears that field once and throws if it is called again.
 */
package com.prilavio.e.discus.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DiscusCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscusCommentListAdapter.ViewHolder target;

  @UiThread
  public DiscusCommentListAdapter$ViewHolder_ViewBinding(DiscusCommentListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row view lacks this id, so the layout inflated in
    // DiscusCommentListAdapter.createViewHolder must contain it.
    target.tvNameAndContent = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_comment_reply_item_name_and_content, "field 'tvNameAndContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameAndContent = null;
  }
}
