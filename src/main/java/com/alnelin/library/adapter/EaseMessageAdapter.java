/*
 * Feeds one conversation's messages from the Hyphenate chat client into a ListView. refresh()
 * reloads the whole message list from the client and redraws, and the two refresh variants then
 * move the selection; until the first refresh the list is empty. Each row's layout is picked from
 * message type and direction, combined into one of four view types. getView binds the avatar,
 * bubble and send status of every row, then either the text with emojis or the voice length and
 * play state. Clicks go to the optional listener, and bubble clicks fall back to voice playback.
 */
package com.alnelin.library.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelin.library.R;
import com.alnelin.library.chatrow.MessageListItemClickListener;
import com.alnelin.library.util.EaseChatRowVoicePlayClickListener;
import com.alnelin.library.util.EaseSmileUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The messages of one conversation for a ListView: text rows (emojis shown as pictures) and voice
 * rows, sent on the right and received on the left.
 */
public class EaseMessageAdapter extends BaseAdapter {
    /**
     * The view types are indexes into ROW_LAYOUTS, and each received type is its sent type plus
     * one, which getItemViewType relies on.
     */
    private static final int TYPE_SENT_TXT = 0;
    private static final int TYPE_RECEIVED_TXT = 1;
    private static final int TYPE_SENT_VOICE = 2;
    private static final int TYPE_RECEIVED_VOICE = 3;
    private static final int[] ROW_LAYOUTS = {R.layout.ease_row_sent_message, R.layout.ease_row_received_message,
            R.layout.ease_row_sent_voice, R.layout.ease_row_received_voice};

    private final Context context;
    private final String toChatUsername;
    private final EMConversation.EMConversationType chatType;
    private final ListView listView;
    /**
     * Replaced as a whole on each refresh; empty until the first one.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private MessageListItemClickListener itemClickListener;

    /**
     * @param chatType 1 for a one-to-one chat, otherwise a group chat
     */
    public EaseMessageAdapter(Context context, String username, int chatType, ListView listView) {
        this.context = context;
        this.toChatUsername = username;
        // Any value other than 1 becomes a group chat, e.g. 0 or 2.
        this.chatType = chatType == 1 ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat;
        this.listView = listView;
    }

    /**
     * Reads the conversation again and redraws the list.
     */
    public void refresh() {
        // The third argument asks the client to create the conversation when none exists, so the
        // result is used without a null check.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, chatType, true);
        messages = conversation.getAllMessages();
        notifyDataSetChanged();
    }

    /**
     * Refreshes and shows the newest message.
     */
    public void refreshSelectLast() {
        refresh();
        // The count check keeps an empty list from selecting -1.
        if (getCount() > 0) listView.setSelection(getCount() - 1);
    }

    /**
     * Refreshes and shows the message at this position.
     */
    public void refreshSeekTo(int position) {
        refresh();
        // Unlike refreshSelectLast, the position is not checked against the new count.
        listView.setSelection(position);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One type per entry of ROW_LAYOUTS, so ListView hands back only recycled rows of the same
        // layout.
        return ROW_LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        // E.g. a received voice message: TYPE_SENT_VOICE 2 plus 1 gives TYPE_RECEIVED_VOICE 3;
        // every non-voice type, images included, is shown as text.
        int type = message.getType() == EMMessage.Type.VOICE ? TYPE_SENT_VOICE : TYPE_SENT_TXT;
        return message.direct() == EMMessage.Direct.SEND ? type : type + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);
        int type = getItemViewType(position);
        // A recycled view is reused as is because ListView passes only views of the same view
        // type.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(ROW_LAYOUTS[type], parent, false);
        bindCommon(row, message);
        if (type == TYPE_SENT_TXT || type == TYPE_RECEIVED_TXT) {
            TextView tvContent = row.findViewById(R.id.tv_chatcontent);
            // A text row whose body is not a text body shows an empty string.
            String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            tvContent.setText(EaseSmileUtils.getSmiledText(context, text), TextView.BufferType.SPANNABLE);
        } else {
            bindVoice(row, message);
        }
        return row;
    }

    private void bindCommon(View row, final EMMessage message) {
        View avatar = row.findViewById(R.id.iv_userhead);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onUserAvatarClick(message.getFrom());
            }
        });
        avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) itemClickListener.onUserAvatarLongClick(message.getFrom());
                return true;
            }
        });
        row.findViewById(R.id.bubble).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) itemClickListener.onBubbleLongClick(message);
                return true;
            }
        });
        // Received rows show the sender's name and skip the send status views, which are bound
        // only on sent layouts.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            ((TextView) row.findViewById(R.id.tv_userid)).setText(message.getFrom());
            return;
        }
        // The spinner shows while sending is in progress and the status icon only after a failure;
        // clicking that icon asks the listener to resend.
        row.findViewById(R.id.progress_bar).setVisibility(message.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
        View status = row.findViewById(R.id.msg_status);
        status.setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onResendClick(message);
            }
        });
    }

    private void bindVoice(View row, final EMMessage message) {
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        final ImageView ivVoice = row.findViewById(R.id.iv_voice);
        // Only received voice layouts have the unread dot, so it stays null for sent rows, and the
        // null checks below depend on that.
        final ImageView ivUnread = received ? (ImageView) row.findViewById(R.id.iv_unread_voice) : null;
        ((TextView) row.findViewById(R.id.tv_length)).setText(String.format(Locale.US, "%d\"",
                ((EMVoiceMessageBody) message.getBody()).getLength()));
        // The shared play state marks the message being played. Its row gets an AnimationDrawable
        // icon, started at once, and other rows get the other icon, so rebinding a recycled row
        // resets it.
        if (message.getMsgId().equals(EaseChatRowVoicePlayClickListener.playMsgId) && EaseChatRowVoicePlayClickListener.isPlaying) {
            ivVoice.setImageResource(received ? R.drawable.voice_from_icon : R.drawable.voice_to_icon);
            ((AnimationDrawable) ivVoice.getDrawable()).start();
        } else {
            ivVoice.setImageResource(received ? R.drawable.ease_chatfrom_voice_playing : R.drawable.ease_chatto_voice_playing);
        }
        if (ivUnread != null) ivUnread.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);
        row.findViewById(R.id.bubble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may take the click by returning true; otherwise a new play listener
                // is made for this row and run at once, which needs the context to be an Activity.
                if (itemClickListener != null && itemClickListener.onBubbleClick(message)) return;
                new EaseChatRowVoicePlayClickListener(message, ivVoice, ivUnread, EaseMessageAdapter.this, (Activity) context).onClick(v);
            }
        });
    }
}
