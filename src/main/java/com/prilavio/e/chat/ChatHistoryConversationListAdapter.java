/*
 * Shows one row per conversation from a list of ChatMsg items, each with avatar, nickname, a
 * relative time and a short preview of its last message. Rows are created in createViewHolder,
 * filled in handleData from the ChatMsg at that position, and clicks go to the listener with the
 * item's current position.
 */
package com.prilavio.e.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.FuzzyDateTimeFormatter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.chat.bean.ChatMsg;
import com.prilavio.e.util.EChatMessageUtil;
import com.tr.xwy.R;

import java.util.List;

/**
 * 聊天历史会话列表适配器
 */

public class ChatHistoryConversationListAdapter extends RecyclerListAdapter<ChatMsg> {

    public ChatHistoryConversationListAdapter(List<ChatMsg> data, Context context) {
        super(data, context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Every row uses view_chat_history_list_item; its views are found by the holder's
        // @BindView fields.
        return new ViewHolder(inflate(parent,R.layout.view_chat_history_list_item));
    }

    @Override
    protected void handleItemClicked(BaseRecyclerViewHolder holder) {
        // Clicks are ignored when no listener is set or the row was removed before the click.
        if (mOnItemClickedListener == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The position is read again when calling the listener, after the NO_POSITION check above.
        ChatMsg data = getItem(holder.getAdapterPosition());
        mOnItemClickedListener.onClicked(holder.getAdapterPosition(), data);

    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        ViewHolder h = (ViewHolder) holder;
        ChatMsg data = getItem(position);

        ImageLoader.getInstance().display(h.ivAvatar, data.getAvatarUrl());
        h.tvNickName.setText(data.getNickName());
        // Time shown is relative to now, taken from the wrapped message's timestamp.
        h.tvTime.setText(FuzzyDateTimeFormatter.getTimeAgo(getContext(),data.getEMMessage().getMsgTime()));
        CharSequence shortMsgContent = EChatMessageUtil.getShortMsgContent(getContext(), data.getEMMessage());
        // The preview is set as SPANNABLE so styled text from EChatMessageUtil is kept.
        h.tvLastMsgContent.setText(shortMsgContent, TextView.BufferType.SPANNABLE);
    }

    /**
     * Holds the four row views set by the matching binding class.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.riv_view_chat_history_list_item_avatar)
        ImageView ivAvatar;  // 头像
        @BindView(R.id.tv_view_chat_history_list_item_username)
        TextView tvNickName;  // 昵称
        @BindView(R.id.tv_view_chat_history_list_item_date)
        TextView tvTime;  // 消息时间
        @BindView(R.id.tv_view_chat_history_list_item_msg_content)
        TextView tvLastMsgContent;  // 消息内容

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
