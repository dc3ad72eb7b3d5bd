/*
 * Fills the two annotated fields of GroupListAdapter.ViewHolder by looking up their ids under the
 * given item view, and clears them again on unbind. findRequiredViewAsType throws when an id is
 * missing from the layout or the view has the wrong type, so the group item layout must contain
 * both the name TextView and the avatar ImageView.
 */
package com.prilavio.e.friend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class GroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupListAdapter.ViewHolder target;

  @UiThread
  public GroupListAdapter$ViewHolder_ViewBinding(GroupListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_view_group_list_item_username, "field 'tvUserName'", TextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_group_list_item_avatar, "field 'ivUserAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.ivUserAvatar = null;
  }
}
