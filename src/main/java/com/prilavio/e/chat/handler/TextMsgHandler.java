/*
 * Renders plain text chat messages in both directions on top of BaseMsgHandler. It reports the TXT
 * type ordinal, inflates a sent or received row layout into the matching nested holder, and writes
 * the message body into that holder's content view. Both directions share setupMsgContent, so only
 * the holder type and the layout differ.
 */
package com.prilavio.e.chat.handler;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.alnelin.library.util.EaseSmileUtils;
import com.tr.xwy.R;

public class TextMsgHandler extends BaseMsgHandler<TextMsgHandler.SendDirectVH, TextMsgHandler.ReceiveDirectVH> {
    public TextMsgHandler(ActionReportListener actionReportListener) {
        super(actionReportListener);
    }

    public TextMsgHandler() {
    }

    @Override
    protected int getMessageType() {
        // The ordinal of the SDK enum identifies this handler's type, so the value shifts if that
        // enum's order changes.
        return EMMessage.Type.TXT.ordinal();
    }

    @Override
    protected SendDirectVH createSendDirectViewHolder(Context context, ViewGroup parent, LayoutInflater inflater) {
        return new SendDirectVH(inflate(parent,R.layout.ease_row_sent_message));
    }


    @Override
    protected ReceiveDirectVH createReceiveDirectViewHolder(Context context, ViewGroup parent, LayoutInflater inflater) {
        return new ReceiveDirectVH(inflate(parent,R.layout.ease_row_received_message));
    }

    @Override
    protected void handleReceiveMsgData(ReceiveDirectVH holder, int position, EMMessage message) {
        setupMsgContent(holder.tvContent,message);
    }

    @Override
    protected void handleSendMsgData(SendDirectVH holder, int position, EMMessage message) {
        setupMsgContent(holder.tvContent,message);
    }

    private void setupMsgContent(TextView contentView, EMMessage message) {
        // Assumes the body is an EMTextMessageBody; any other body type makes this cast throw
        // ClassCastException.
        EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
        Spannable span = EaseSmileUtils.getSmiledText(contentView.getContext(), textMessageBody.getMessage());
        // BufferType.SPANNABLE keeps the spans built by getSmiledText attached to the displayed
        // text.
        contentView.setText(span, TextView.BufferType.SPANNABLE);
    }

    static class ReceiveDirectVH extends BaseMsgHandler.BaseReceiveMsgVH {
        @BindView(R.id.tv_chatcontent)
        TextView tvContent;

        ReceiveDirectVH(View itemView) {
            super(itemView);
        }

        /**
         * Fills only the base-class avatar and nickname views here; tvContent comes from the
         * matching ViewBinding class.
         */
        @Override
        protected void init(View itemView) {
            ivAvatar = itemView.findViewById(R.id.iv_userhead);
            tvNickName = itemView.findViewById(R.id.tv_userid);
        }
    }


    static class SendDirectVH extends BaseMsgHandler.BaseSendMsgVH {
        @BindView(R.id.tv_chatcontent)
        TextView tvContent;

        SendDirectVH(View itemView) {
            super(itemView);
        }

        /**
         * Fills the base avatar, progress bar and status views; tvContent is bound separately by
         * the send-side ViewBinding.
         */
        @Override
        protected void init(View itemView) {
            ivAvatar = itemView.findViewById(R.id.iv_userhead);
            pbBar = itemView.findViewById(R.id.progress_bar);
            statusView = itemView.findViewById(R.id.msg_status);
        }
    }
}
