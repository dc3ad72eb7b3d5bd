/*
 * Renders voice chat messages in both directions on top of BaseMsgHandler and starts playback when
 * a bubble is tapped. Both data callbacks funnel into handleVoiceMsg, which sets the length label
 * and picks an animated or a static icon from the playback state in
 * EaseChatRowVoicePlayClickListener's static fields. For received messages it also shows the
 * unread marker and the download progress. onBubbleClick builds a new play listener on each tap.
 */
package com.prilavio.e.chat.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.alnelin.library.util.EaseChatRowVoicePlayClickListener;
import com.tr.xwy.R;

import java.util.Locale;

public class VoiceMsgHandler extends BaseMsgHandler<VoiceMsgHandler.SendDirectVH, VoiceMsgHandler.ReceiveDirectVH> {
    public VoiceMsgHandler(ActionReportListener actionReportListener) {
        super(actionReportListener);
    }

    public VoiceMsgHandler() {
    }

    @Override
    protected int getMessageType() {
        return EMMessage.Type.VOICE.ordinal();
    }

    @Override
    protected SendDirectVH createSendDirectViewHolder(Context context, ViewGroup parent, LayoutInflater inflater) {
        return new SendDirectVH(inflate(parent,R.layout.ease_row_sent_voice));
    }


    @Override
    protected ReceiveDirectVH createReceiveDirectViewHolder(Context context, ViewGroup parent, LayoutInflater inflater) {
        return new ReceiveDirectVH(inflate(parent,R.layout.ease_row_received_voice));
    }

    @Override
    protected void handleReceiveMsgData(ReceiveDirectVH holder, int position, EMMessage message) {
        handleVoiceMsg(message, holder.readStatusView,holder.voiceImageView,holder.voiceLengthView,holder.pbProgressBar,null);
    }

    @Override
    protected void handleSendMsgData(SendDirectVH holder, int position, EMMessage message) {
        // Sent rows have no unread marker, so readStatusView is null here; handleVoiceMsg only
        // dereferences it when the message direction is RECEIVE.
        handleVoiceMsg(message, null,holder.voiceImageView,holder.voiceLengthView,holder.pbBar,holder.statusView);
    }

    private void handleVoiceMsg(EMMessage message, ImageView readStatusView, ImageView voiceImageView, TextView voiceLengthView, ProgressBar progressBar, View sendingView) {
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        int len = voiceBody.getLength();
        if (len > 0) {
            // For len 7 the label reads 7 followed by a double quote; Locale.US keeps ASCII digits
            // whatever the device locale.
            voiceLengthView.setText(String.format(Locale.US,"%d\"",len));
            voiceLengthView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space when the length is 0 or negative.
            voiceLengthView.setVisibility(View.INVISIBLE);
        }

        // The row counts as playing only when the shared playMsgId is non-null, equals this
        // message's id and isPlaying is set; rows for any other message get the static icon.
        if (EaseChatRowVoicePlayClickListener.playMsgId != null
                && EaseChatRowVoicePlayClickListener.playMsgId.equals(message.getMsgId()) && EaseChatRowVoicePlayClickListener.isPlaying) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                voiceImageView.setImageResource(R.drawable.voice_from_icon);
            } else {
                voiceImageView.setImageResource(R.drawable.voice_to_icon);
            }
            // The cast works only if voice_from_icon and voice_to_icon inflate to an
            // AnimationDrawable; otherwise it throws ClassCastException.
            AnimationDrawable voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
            voiceAnimation.start();
        } else {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            } else {
                voiceImageView.setImageResource(R.drawable.ease_chatto_voice_playing);
            }
        }

        // The unread marker and download progress are handled only on received rows; for sent rows
        // the method ends after the icon and leaves progressBar untouched.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (message.isListened()) {
                // hide the unread icon
                readStatusView.setVisibility(View.INVISIBLE);
            } else {
                readStatusView.setVisibility(View.VISIBLE);
            }
            // Both PENDING and DOWNLOADING show the spinner; any other status hides it.
            if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
            return;
        }
    }

    @Override
    protected void onBubbleClick(BaseMsgVH vh, int position, EMMessage msg, boolean isSendMessage) {

        // isSendMessage decides which nested holder vh is cast to, and a mismatch would throw
        // ClassCastException. Sent rows give the listener no unread marker.
        ImageView voiceImageView = isSendMessage ? ((SendDirectVH) vh).voiceImageView : ((ReceiveDirectVH) vh).voiceImageView;
        ImageView readStatusView = isSendMessage ? null : ((ReceiveDirectVH) vh).readStatusView;

        // play voice
        EaseChatRowVoicePlayClickListener voicePlayClickListener =
                new EaseChatRowVoicePlayClickListener(msg, voiceImageView, readStatusView, null, (Activity) vh.itemView.getContext()) {
                    // The listener's refresh hook is sent to this handler's notifyItemChanged for
                    // msg.
                    @Override
                    protected void notifyDataSetChanged() {
                        notifyItemChanged(msg);
                    }
                };
        // The earlier cast of the item context to Activity requires the list to live in an
        // Activity; the bubble is passed as the clicked view.
        voicePlayClickListener.onClick(vh.bubbleView);
    }


    static class ReceiveDirectVH extends BaseMsgHandler.BaseReceiveMsgVH {
        @BindView(R.id.iv_voice)
        ImageView voiceImageView;
        @BindView(R.id.tv_length)
        TextView voiceLengthView;
        @BindView(R.id.iv_unread_voice)
        ImageView readStatusView;
        @BindView(R.id.progress_bar)
        ProgressBar pbProgressBar;

        ReceiveDirectVH(View itemView) {
            super(itemView);
        }

        /**
         * Fills the base avatar, nickname and bubble views; the four voice views come from the
         * matching ViewBinding. handleReceiveMsgData reads the bound views and onBubbleClick reads
         * the bubble, so both must have been set first.
         */
        @Override
        protected void init(View itemView) {
            ivAvatar = itemView.findViewById(R.id.iv_userhead);
            tvNickName = itemView.findViewById(R.id.tv_userid);
            bubbleView = itemView.findViewById(R.id.bubble);
        }
    }

    static class SendDirectVH extends BaseMsgHandler.BaseSendMsgVH {
        @BindView(R.id.iv_voice)
        ImageView voiceImageView;
        @BindView(R.id.tv_length)
        TextView voiceLengthView;

        SendDirectVH(View itemView) {
            super(itemView);
        }

        /**
         * Besides the avatar and bubble, fills the base progress bar and status view, which
         * handleSendMsgData passes on as pbBar and statusView.
         */
        @Override
        protected void init(View itemView) {
            ivAvatar = itemView.findViewById(R.id.iv_userhead);
            pbBar = itemView.findViewById(R.id.progress_bar);
            statusView = itemView.findViewById(R.id.msg_status);
            bubbleView = itemView.findViewById(R.id.bubble);
        }
    }
}
