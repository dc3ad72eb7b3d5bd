/*
 * Base class for chat message row handlers, one per message type, that build send or receive
 * holders and bind EMMessage data into them. handleData first binds shared parts through
 * handleBasicData: avatar, bubble click, send status, nickname and read receipt. It then hands off
 * to the subclass method for the message's direction. Send status changes from the SDK are posted
 * to the main thread and refresh the matching adapter row. createViewHolder must run before
 * inflate can be used, because it sets the shared inflater.
 */
package com.prilavio.e.chat.handler;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.utils.ALog;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.chat.ChatFragment2;
import com.prilavio.e.chat.ChatListAdapter;
import com.prilavio.e.chat.TypedMsgHandler;

import java.util.List;

public abstract class BaseMsgHandler<SendVH extends BaseMsgHandler.BaseSendMsgVH,
        ReceiveVH extends BaseMsgHandler.BaseReceiveMsgVH>
        implements TypedMsgHandler<BaseMsgHandler.BaseMsgVH, Integer> {

    /**
     * getClass() returns the runtime subclass, so log lines carry the concrete handler's name.
     */
    private final String TAG = getClass().getName();

    /**
     * Taken once per handler; SDK callbacks are posted through it so adapter updates run on the
     * main thread.
     */
    private final Handler mMainHandler = CommonApplication.getMainHandler();
    private LayoutInflater mLayoutInflater;

    private ActionReportListener mActionReportListener;

    public BaseMsgHandler() {
    }

    public BaseMsgHandler(ActionReportListener actionReportListener) {
        mActionReportListener = actionReportListener;
    }

    @Override
    public final void handleData(BaseMsgHandler.BaseMsgVH holder, int position, EMMessage msg) {
        // The direction decides the cast below, so a holder must have been created with the same
        // isSend value, or a ClassCastException follows.
        boolean isSend = msg.direct() == EMMessage.Direct.SEND;
        handleBasicData(holder, position, msg, isSend);
        if (isSend) {
            handleSendMsgData((SendVH) holder, position, msg);
        } else {
            handleReceiveMsgData((ReceiveVH) holder, position, msg);
        }
    }

    @Override
    public final Integer getHandleMessageType() {
        return getMessageType();
    }

    @Override
    public final BaseMsgHandler.BaseMsgVH createViewHolder(Context context, ViewGroup parent, boolean isSend) {
        // The inflater is created only on the first call and reused afterwards; the inflate helper
        // depends on this.
        if (mLayoutInflater == null) mLayoutInflater = LayoutInflater.from(context);
        return isSend ? createSendDirectViewHolder(context, parent, mLayoutInflater) :
                createReceiveDirectViewHolder(context, parent, mLayoutInflater);
    }

    protected abstract int getMessageType();

    protected abstract SendVH createSendDirectViewHolder(Context context, ViewGroup parent, LayoutInflater layoutInflater);

    protected abstract ReceiveVH createReceiveDirectViewHolder(Context context, ViewGroup parent, LayoutInflater layoutInflater);

    protected abstract void handleSendMsgData(SendVH holder, int position, EMMessage msg);

    protected abstract void handleReceiveMsgData(ReceiveVH holder, int position, EMMessage msg);

    protected void handleBasicData(final BaseMsgHandler.BaseMsgVH holder, final int position,
                                   final EMMessage msg, boolean isSend) {
        // These views are optional: a subclass's init may leave them null, and both are then
        // skipped.
        if (holder.ivAvatar != null) {
            ImageLoader.getInstance().display(holder.ivAvatar, ChatFragment2.parseSenderAvatar(msg));
        }

        if (holder.bubbleView != null) {
            holder.bubbleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, because the item may have moved since then.
                    int bindedPosition = holder.getAdapterPosition();
                    onBubbleClick(holder, bindedPosition, getAdapter().getItem(bindedPosition), isSend);
                }
            });
        }

        if (isSend) {
            // A status callback is registered on every bind of a sent message, so later status
            // changes refresh this row.
            setMessageSendCallback(msg);
            BaseSendMsgVH sendHolder = (BaseSendMsgVH) holder;
            ProgressBar progressBar = sendHolder.pbBar;
            View statusRetryIcon = sendHolder.statusView;
            setupResendListener(msg, statusRetryIcon);
            // CREATE and FAIL show the retry icon, INPROGRESS shows only the progress bar, and
            // SUCCESS hides both. Send holders therefore need non-null pbBar and statusView.
            switch (msg.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusRetryIcon.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusRetryIcon.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusRetryIcon.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusRetryIcon.setVisibility(View.GONE);
                    break;
            }
        } else {
            //设置发送人的昵称
            ((BaseReceiveMsgVH) holder).tvNickName.setText(ChatFragment2.parseSenderName(msg));

            //发送已读回执
            if (!msg.isAcked() && msg.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(msg.getFrom(), msg.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void onBubbleClick(BaseMsgHandler.BaseMsgVH holder, int position, EMMessage msg, boolean isSend) {
    }

    /**
     * 设置重发的监听
     *
     * @param chatMsg     消息体
     * @param statusRetry 设置重发的view
     */
    protected void setupResendListener(final EMMessage chatMsg, View statusRetry) {
        statusRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionReportListener != null) {
                    mActionReportListener.onResendMessageRequired(chatMsg);
                }
            }
        });
    }

    /**
     * 设置发送回调
     *
     * @param msg 消息体
     */
    protected void setMessageSendCallback(final EMMessage msg) {
        // These callbacks can arrive off the main thread, so each one goes through
        // notifyItemChanged, which posts to the main handler.
        msg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                ALog.i(TAG, "Message send success");
                notifyItemChanged(msg);
            }
            @Override
            public void onProgress(int i, String s) {
                ALog.i(TAG, "Send " + i + "%");
                notifyItemChanged(msg);
            }
            @Override
            public void onError(int i, String s) {
                ALog.i(TAG, "Message send failed with error " + s);
                notifyItemChanged(msg);
            }
        });
    }

    @Override
    public void setAdapter(ChatListAdapter adapter) {
        mChatListAdapter = adapter;
    }

    @Override
    public ChatListAdapter getAdapter() {
        return mChatListAdapter;
    }

    private ChatListAdapter mChatListAdapter;

    /**
     * 获取ViewHolder工具方法
     *
     * @param parent   {@link ViewGroup}
     * @param layoutID 需要加载的布局id
     * @return 加载完毕后的 view
     */
    protected View inflate(ViewGroup parent, @LayoutRes int layoutID) {
        // Uses the inflater set in createViewHolder, so calling this earlier hits a null inflater.
        return mLayoutInflater.inflate(layoutID, parent, false);
    }

    public void notifyItemChanged(final EMMessage msg) {
        // Posting delays the lookup until the main thread runs, so the row index is found against
        // the adapter's list as it is at that time.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatListAdapter adapter = getAdapter();
                List<EMMessage> datas = adapter.getDatas();
                if (datas != null && datas.size() > 0) {
                    // The row is found by the message's index in the adapter's list, using
                    // EMMessage equality.
                    adapter.notifyItemChanged(datas.indexOf(msg));
                }
            }
        });
    }

    /**
     * init is called from the superclass constructor, before subclass field initializers run, so a
     * subclass field given an initializer would overwrite what init assigned.
     */
    public static abstract class BaseMsgVH extends BaseRecyclerViewHolder {

        ImageView ivAvatar;
        View bubbleView;

        public BaseMsgVH(View itemView) {
            super(itemView);
            init(itemView);
        }

        /**
         * 初始化控件
         *
         * @param itemView {@link #itemView}
         */
        protected abstract void init(View itemView);
    }

    public static abstract class BaseReceiveMsgVH extends BaseMsgVH {

        TextView tvNickName;

        public BaseReceiveMsgVH(View itemView) {
            super(itemView);
        }
    }

    public static abstract class BaseSendMsgVH extends BaseMsgVH {

        ProgressBar pbBar;
        View statusView;

        public BaseSendMsgVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the screen hosting the list; only a tap on a sent message's status view
     * triggers it.
     */
    public interface ActionReportListener {
        void onResendMessageRequired(EMMessage message);
    }
}
