/*
 * Binds each discussion group to a list row that shows its name, avatar and a preview of the last
 * message in the group's chat conversation. createViewHolder inflates the item layout, and
 * handleData fills it from the group. The preview is read from the chat client each time a row is
 * bound, so notifyDataSetChanged is enough to refresh it.
 */
package com.prilavio.e.groupchat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.FuzzyDateTimeFormatter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.chat.ChatFragment2;
import com.prilavio.e.util.EChatMessageUtil;
import com.tr.xwy.R;

import java.util.List;

public class GroupListAdapter extends RecyclerListAdapter<Group> {
    public GroupListAdapter(List<Group> booksList, Context context) {
        super(booksList, context);
    }
    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup viewGroup) {
        // Inflated with attachToRoot set to false; the RecyclerView attaches the row itself.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_activity_group_list_item, viewGroup, false));
    }

    @Override
    public void handleData(int i, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        ViewHolder holder = ((ViewHolder) baseRecyclerViewHolder);
        Group group = getItem(i);
        //把讨论组名称显示出来
        holder.tvName.setText(group.getName());
        EMMessage lastMessage = null;
        EMConversation conversation = null;
        // Any failure while reading the conversation, including a null conversation, leaves
        // lastMessage null, and the row shows no preview.
        try {
            conversation = EMClient.getInstance().chatManager().getConversation(group.getId(), EMConversation.EMConversationType.GroupChat);
            lastMessage = conversation.getLastMessage();
        } catch (Exception ignored) { }
        //有历史消息的时候
        if (null != lastMessage) {
            // The sender's name followed by a full-width colon, for example "sender：".
            String senderName = ChatFragment2.parseSenderName(lastMessage) + "：";
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(FuzzyDateTimeFormatter.getTimeAgo(mContext, lastMessage.getMsgTime()));
            CharSequence msg = EChatMessageUtil.getShortMsgContent(getContext(), lastMessage);
            holder.tvLastMsgName.setText(senderName);
            // SPANNABLE lets the short content keep any styling spans it carries.
            holder.tvLastMsg.setText(msg, TextView.BufferType.SPANNABLE);
        }
        //没有历史消息,不显示最新时间和最新消息
        else {
            // INVISIBLE rather than GONE keeps the space of the time view, so rows lay out the
            // same with or without a time.
            holder.tvTime.setVisibility(View.INVISIBLE);
            // The texts are cleared because holders are reused and may still show another group's
            // preview.
            holder.tvLastMsg.setText("");
            holder.tvLastMsgName.setText("");
        }
        // The avatar is set for every row, whether or not the group has messages.
        ImageLoader.getInstance().display(holder.ivAvatar, group.getImgAddress());
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.riv_view_activity_group_list_item_iv_avatar) ImageView ivAvatar;
        @BindView(R.id.tv_view_activity_group_list_item_name) TextView tvName;
        @BindView(R.id.tv_view_activity_group_list_item_time) TextView tvTime;
        @BindView(R.id.tv_view_activity_group_list_item_last_msg) TextView tvLastMsg;
        @BindView(R.id.tv_view_activity_group_list_item_last_msg_name) TextView tvLastMsgName;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
