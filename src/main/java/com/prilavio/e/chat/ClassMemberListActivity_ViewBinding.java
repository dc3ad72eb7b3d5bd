/*
 * Binds ClassMemberListActivity's list and empty-tip container fields to views found by id, and
 * routes clicks on the invitation view to onInvitationClicked through a debouncing listener.
 * unbind reverses all of it and may run only once for each binding.
 */
package com.prilavio.e.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ClassMemberListActivity_ViewBinding implements Unbinder {
    private ClassMemberListActivity target;
    private View viewInvitation;

    @UiThread
    public ClassMemberListActivity_ViewBinding(ClassMemberListActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassMemberListActivity_ViewBinding(final ClassMemberListActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_class_member_list_list, "field 'rvList'", RecyclerView.class);
        target.llEmptyTipContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_class_member_list_empty_tip_container, "field 'llEmptyTipContainer'", FrameLayout.class);
        // The invitation view is kept in a field so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.tv_activity_class_member_list_invitation, "method 'onInvitationClicked'");
        viewInvitation = view;
        // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so
        // a double tap does not finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInvitationClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassMemberListActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.llEmptyTipContainer = null;

        // Removing the listener drops its reference to the activity.
        viewInvitation.setOnClickListener(null);
        viewInvitation = null;
    }
}
