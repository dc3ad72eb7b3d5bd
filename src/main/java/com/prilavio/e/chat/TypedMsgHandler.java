package com.prilavio.e.chat;

import android.content.Context;
import android.view.ViewGroup;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.hyphenate.chat.EMMessage;

/**
 * Draws the rows of one message type in a {@link ChatListAdapter}.
 *
 * @param <A> the holder of its rows
 * @param <B> the message type it handles
 */
public interface TypedMsgHandler<A extends BaseRecyclerViewHolder, B> {

    /**
     * @param isSend true for the row of a message sent by the user, false for a received one
     */
    A createViewHolder(Context context, ViewGroup parent, boolean isSend);

    /**
     * Fills a row made by createViewHolder with one message; position is the row's place in the
     * adapter.
     */
    void handleData(A holder, int position, EMMessage msg);

    /**
     * The adapter picks a handler for a message by this type.
     */
    B getHandleMessageType();

    /**
     * Called with the adapter the handler draws for, so getAdapter gives it back later.
     */
    void setAdapter(ChatListAdapter adapter);

    ChatListAdapter getAdapter();
}
