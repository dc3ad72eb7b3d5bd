/*
 * Binds a group member grid cell's avatar and name fields to views found by id under the cell
 * root. unbind clears both fields and refuses a second call.
 */
package com.prilavio.e.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnelin.common.widgets.RoundedImageView;
import com.tr.xwy.R;

public class GroupMemberGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GroupMemberGridAdapter.ViewHolder target;

    @UiThread
    public GroupMemberGridAdapter$ViewHolder_ViewBinding(GroupMemberGridAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing view or a wrong view class fails at once, and the quoted field name appears in
        // the error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_view_group_member_list_item_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_group_member_list_item_name, "field 'tvName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupMemberGridAdapter.ViewHolder target = this.target;
        // Throws if unbind already ran, since target is then null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;

    }
}
