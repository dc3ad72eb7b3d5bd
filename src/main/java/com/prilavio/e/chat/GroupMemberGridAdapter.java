/*
 * Grid adapter for group members that inflates one cell layout for every item. Two shared
 * placeholder GroupMember instances draw as "invite" and "remove" action cells with fixed icons.
 * Every other item shows its nickname and an avatar loaded from its headimg through ImageLoader.
 */
package com.prilavio.e.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.widgets.RoundedImageView;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.chat.bean.GroupMember;
import com.tr.xwy.R;

import java.util.List;

public class GroupMemberGridAdapter extends ListAdapter<GroupMember> {

    /**
     * Placeholders are recognised by reference only, so only these exact instances become action
     * cells. A separately created empty GroupMember shows as a normal member.
     */
    public static final GroupMember ADD_MEMBER = new GroupMember();
    public static final GroupMember REMOVE_MEMBER = new GroupMember();



    public GroupMemberGridAdapter(List<GroupMember> data, Context context) {
        super(data, context);
    }

    @Override
    public
    @NonNull
    BaseViewHolder createViewHolder(int viewType, ViewGroup container) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_group_member_list_item, container, false));
    }

    @Override
    public void handleData(int i, @NonNull BaseViewHolder vh) {
        ViewHolder holder = (ViewHolder) vh;
        GroupMember member = getItem(i);

        if (member == ADD_MEMBER) {
            holder.tvName.setText(R.string.invitation_group_member);
            holder.ivAvatar.setImageResource(R.drawable.icon_group_add_member);
            // Action cells drop the avatar background that member cells set, so a recycled cell
            // shows only the icon.
            holder.ivAvatar.setBackgroundResource(0);
        } else if (member == REMOVE_MEMBER) {
            holder.tvName.setText(R.string.remove_group_member);
            holder.ivAvatar.setImageResource(R.drawable.icon_group_remove_member);
            holder.ivAvatar.setBackgroundResource(0);
        } else {
            holder.tvName.setText(member.getNickname());
            // Clears any action icon left over from a recycled cell before the avatar is loaded.
            holder.ivAvatar.setImageResource(0);
            ImageLoader.getInstance().display(holder.ivAvatar, member.getHeadimg());
            holder.ivAvatar.setBackgroundResource(R.drawable.bg_chat_avatar);

        }
    }

    /**
     * Fields are filled by GroupMemberGridAdapter$ViewHolder_ViewBinding using the cell's view
     * ids.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_view_group_member_list_item_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_view_group_member_list_item_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
