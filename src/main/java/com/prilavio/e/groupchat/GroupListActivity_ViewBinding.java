/*
 * Connects GroupListActivity's bound fields to views found under a given root and sends the create
 * button's clicks to onCreateClicked. unbind clears these links again, and the constructors are
 * marked for the UI thread.
 */
package com.prilavio.e.groupchat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public class GroupListActivity_ViewBinding implements Unbinder {
    private GroupListActivity target;

    private View view7f0a0528;

    @UiThread
    public GroupListActivity_ViewBinding(GroupListActivity target) {
        // Searches the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvhaf_activity_group_list_list, "field 'rvList'", RecyclerViewHeaderAndFooter.class);
        target.vgEmptyTipContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_group_list_empty_tip_container, "field 'vgEmptyTipContainer'", ViewGroup.class);
        // Found as a plain View because only its click is used. It is kept in view7f0a0528 so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_activity_group_list_create, "method 'onCreateClicked'");
        view7f0a0528 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
        // onCreateClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCreateClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupListActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.vgEmptyTipContainer = null;

        view7f0a0528.setOnClickListener(null);
        view7f0a0528 = null;
    }
}
