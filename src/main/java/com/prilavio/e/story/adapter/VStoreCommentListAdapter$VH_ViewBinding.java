/*
 * Looks up the comment text, nickname and avatar views inside one comment row and stores them on
 * its view holder, and fails at bind time if any id is missing or has another type. unbind clears
 * those three fields and can run only once, because a second call finds the target already null
 * and throws.
 */
package com.prilavio.e.story.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VStoreCommentListAdapter$VH_ViewBinding implements Unbinder {
    private VStoreCommentListAdapter.VH target;

    @UiThread
    public VStoreCommentListAdapter$VH_ViewBinding(VStoreCommentListAdapter.VH target, View source) {
        this.target = target;

        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_view_store_purchase_comment_list_item_comment_content, "field 'tvCommentContent'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_view_store_purchase_comment_list_item_nickname, "field 'tvNickName'", TextView.class);
        // The lookup only requires an ImageView, so any ImageView subclass used for the avatar in
        // the row layout is accepted.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_store_purchase_comment_list_item_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VStoreCommentListAdapter.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommentContent = null;
        target.tvNickName = null;
        target.ivAvatar = null;
    }
}
