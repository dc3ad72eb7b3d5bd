/*
 * Shows a list of chat messages by handing view creation and data binding to per-type handlers
 * registered with registerMsgHandler. getItemViewType builds a view type from the message type's
 * ordinal and sets bit 30 for sent messages. createViewHolder and handleData strip the direction
 * bits to look up the handler, and fail with IllegalArgumentException when none is registered.
 * setDataWithDiff swaps in a new list and lets DiffUtil report fine-grained changes, matching
 * messages by message id. addDataToFirst goes through the same diff path.
 */
package com.prilavio.e.chat;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.hyphenate.chat.EMMessage;
import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天适配器
 *
 */
public class ChatListAdapter extends RecyclerListAdapter<EMMessage> {

    /**
     * 第30位标记消息方向
     */
    private static final int MASK_MSG_DIRECT = 1 << 30;


    /**
     * Handlers keyed by the message type ordinal only, without the direction bit, so one handler
     * serves both the sent and received forms of a type.
     */
    private final SparseArray<TypedMsgHandler> mHandlers;

    public ChatListAdapter(Context context) {
        // Starts with a null list; addDataToFirst and setDataWithDiff treat a null list as empty.
        this((List<EMMessage>) null, context);
    }

    public ChatListAdapter(List<EMMessage> datas, Context context) {
        super(datas, context);
        mHandlers = new SparseArray<>();
    }


    public void registerMsgHandler(int type, TypedMsgHandler handler) {
        // A later registration for the same type replaces the earlier handler. Registration must
        // come before any item of that type is shown.
        mHandlers.put(type, handler);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        handleData(position, holder);
        View view = holder.itemView;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        int type = message.getType().ordinal();
        if (type < 0) {
            throw new IllegalArgumentException("Message type can't be negative number.");
        }

        // Example: a sent message whose type ordinal is 1 gives (1 << 30) | 1 = 1073741825, and a
        // received one gives 1. RecyclerView then keeps separate view pools for each direction.
        switch (message.direct()) {
            case SEND:
                return makeSendDirect(type);

            case RECEIVE:
                return makeReceiveDirect(type);
            default:
                // Any direction other than SEND or RECEIVE is rejected.
                throw new RuntimeException("Unbelievable");
        }
    }


    @Override
    public
    @NonNull
    BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup container) {
        int originalType = getOriginal(viewType);

        // The lookup uses the stripped type, but the error message reports the full view type,
        // direction bit included.
        TypedMsgHandler handler = mHandlers.get(originalType);
        if (handler == null) {
            throw new IllegalArgumentException("Unhandled message type " + viewType);
        }
        // The adapter is set on the shared handler each time a holder is created.
        handler.setAdapter(this);
        // The direction flag is passed so the handler can build the sent or the received form of
        // the view.
        return handler.createViewHolder(getContext(), container, isSendDirect(viewType));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        // Recomputes the type from the position rather than from the holder, then strips the
        // direction bit for the handler lookup.
        int viewType = getOriginal(getItemViewType(position));
        TypedMsgHandler handler = mHandlers.get(viewType);
        if (handler == null) {
            throw new IllegalArgumentException("Unhandled message type " + viewType);
        }
        EMMessage message = getItem(position);
        // The handler gets the holder's adapter position, while the item is read at the bound
        // position.
        handler.handleData(holder, holder.getAdapterPosition(), message);
    }

    @Override
    public void addDataToFirst(List<EMMessage> data) {
        // Copies the current list so the old contents stay intact as the diff snapshot. Example:
        // old [a, b] with [x] prepended becomes [x, a, b], and the diff reports one insertion at
        // 0.
        List<EMMessage> newData = getDatas() == null ? new ArrayList<EMMessage>() : new ArrayList<>(getDatas());
        newData.addAll(0, data);
        setDataWithDiff(newData);
    }

    public void setDataWithDiff(List<EMMessage> msgs) {
        // The old list is snapshotted before datas is reassigned, because the callback compares it
        // with the new list after the field already points at msgs. The list passed in is stored
        // as is, and a null msgs fails at getNewListSize.
        final List<EMMessage> oldData = datas == null ? Collections.<EMMessage>emptyList() : new ArrayList<>(datas);
        datas = msgs;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldData.size();
            }

            @Override
            public int getNewListSize() {
                return msgs.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Items are the same when their message ids match, so a message keeps its row even
                // if its content changes.
                return oldData.get(oldItemPosition).getMsgId().equals(msgs.get(newItemPosition).getMsgId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Content equality uses EMMessage.equals. When it returns false for a matched
                // item, the row gets a change notification instead of a move or insert.
                return oldData.get(oldItemPosition).equals(msgs.get(newItemPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    private static int getOriginal(int type) {
        // Shifting left by 2 drops bits 30 and 31, and the arithmetic right shift brings the rest
        // back. Example: 1073741825 << 2 = 4, and 4 >> 2 = 1.
        return (type << 2) >> 2;
    }

    public static boolean isReceiveDirect(int type) {
        // True when neither bit 30 nor bit 31 is set, meaning the value came from
        // makeReceiveDirect.
        return (type >> 30) == 0;
    }

    private static boolean isSendDirect(int type) {
        return (type >> 30) != 0;
    }


    /**
     * 生成接收方向的MessageType
     *
     * @param originalType 原始MessageType
     */
    private static int makeReceiveDirect(int originalType) {
        return 0 | originalType;
    }

    /**
     * 生成发送方向的MessageType
     *
     * @param originalType 原始MessageType
     */
    private static int makeSendDirect(int originalType) {
        return MASK_MSG_DIRECT | originalType;
    }
}
