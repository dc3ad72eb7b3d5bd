/*
 * Binds GroupMemberListActivity's member grid field to the view with the members id. unbind clears
 * that field and refuses a second call.
 */
package com.prilavio.e.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

import in.srain.cube.views.ptr.loadmore.GridViewWithHeaderAndFooter;

/**
 * Description:群组成员列表界面的视图绑定<br>
 */
public class GroupMemberListActivity_ViewBinding implements Unbinder {
    private GroupMemberListActivity target;

    @UiThread
    public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target) {
        // Uses the activity window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target, View source) {
        this.target = target;

        // Fails at once if the layout has no view with this id or the view is not a
        // GridViewWithHeaderAndFooter.
        target.gvMembers = Utils.findRequiredViewAsType(source, R.id.gv_activity_group_member_list_members, "field 'gvMembers'", GridViewWithHeaderAndFooter.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupMemberListActivity target = this.target;
        // Throws if unbind already ran, since target is then null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvMembers = null;

    }
}
