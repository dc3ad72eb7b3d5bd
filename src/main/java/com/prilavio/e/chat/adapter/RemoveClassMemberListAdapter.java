/*
 * Shows GroupMember entries as checkable rows for removal, each with an avatar, a nickname and a
 * divider, using RecyclerListAdapter. A holder is inflated from the removal row layout, and
 * handleData fills it by position. The check box mirrors the base adapter's checked state for that
 * position.
 */
package com.prilavio.e.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.chat.bean.GroupMember;
import com.tr.xwy.R;

import java.util.List;

public class RemoveClassMemberListAdapter extends RecyclerListAdapter<GroupMember> {

    public RemoveClassMemberListAdapter(List<GroupMember> datas, Context context) {
        super(datas, context);
        setCheckMode(2);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches rows itself; parent is passed
        // only so its layout params apply.
        VH vh = new VH(getLayoutInflater().inflate(R.layout.view_remove_group_member_list_item, parent, false));
        return vh;
    }

    static class VH extends BaseRecyclerViewHolder {

        @BindView(R.id.v_view_remove_group_member_list_item_divider)
        View vDivider;

        @BindView(R.id.cb_view_remove_group_member_list_item_box)
        CheckBox cbIsChecked;

        @BindView(R.id.tv_view_remove_group_member_list_item_name)
        TextView tvMemberName;

        @BindView(R.id.iv_view_group_member_list_item_avatar)
        ImageView ivAvatar;

        public VH(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        VH vh = (VH) holder;

        // For a list of three members, position 2 is last, so its divider is GONE and takes no
        // space; positions 0 and 1 keep it visible.
        boolean isLastItem = position == getCount() - 1;

        if (isLastItem) {
            vh.vDivider.setVisibility(View.GONE);
        } else {
            vh.vDivider.setVisibility(View.VISIBLE);
        }
        // The nickname field is filled from the JSON key realName, so this shows the member's real
        // name.
        vh.tvMemberName.setText(getItem(position).getNickname());
        // Checked state is looked up by the position string, so it belongs to the slot, not to the
        // GroupMember object.
        vh.cbIsChecked.setChecked(isChecked(String.valueOf(position)));
        ImageLoader.getInstance().display(vh.ivAvatar, getItem(position).getHeadimg());
    }
}
