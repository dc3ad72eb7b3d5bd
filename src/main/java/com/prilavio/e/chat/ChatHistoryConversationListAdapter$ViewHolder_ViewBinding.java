/*
 * Sets the four bound views of a conversation-list row holder by looking each up by id in the row
 * view, requiring each to exist and have the field's type. unbind clears the four fields and the
 * stored holder, so a second call throws IllegalStateException.
 */
package com.prilavio.e.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

/**
 * Used with ChatHistoryConversationListAdapter.ViewHolder, which holds the avatar, name, time and
 * last message views of one row.
 */
public class ChatHistoryConversationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatHistoryConversationListAdapter.ViewHolder target;

  @UiThread
  public ChatHistoryConversationListAdapter$ViewHolder_ViewBinding(ChatHistoryConversationListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_chat_history_list_item_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_view_chat_history_list_item_username, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_view_chat_history_list_item_date, "field 'tvTime'", TextView.class);
    target.tvLastMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_view_chat_history_list_item_msg_content, "field 'tvLastMsgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHistoryConversationListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvLastMsgContent = null;
  }
}
