/*
 * Fills the five view fields of a GroupListAdapter.ViewHolder from its item view, so handleData
 * can use them directly. unbind sets the fields back to null.
 */
package com.prilavio.e.groupchat;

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

        // findRequiredViewAsType throws if an id is missing or its view has a different type, so
        // the item layout must contain all five views with these types.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_group_list_item_name, "field 'tvName'", TextView.class);
        target.tvLastMsg = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_group_list_item_last_msg, "field 'tvLastMsg'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_group_list_item_time, "field 'tvTime'", TextView.class);
        target.tvLastMsgName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_group_list_item_last_msg_name, "field 'tvLastMsgName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_activity_group_list_item_iv_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupListAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the holder's references to the row views.
        target.tvName = null;
        target.tvLastMsg = null;
        target.tvTime = null;
        target.tvLastMsgName = null;
        target.ivAvatar = null;
    }
}
