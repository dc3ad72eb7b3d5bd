package com.alnelin.library.chatrow;

import com.hyphenate.chat.EMMessage;

/**
 * Clicks on the parts of a chat row.
 */
public interface MessageListItemClickListener {

    /**
     * @return true when the click was handled, false to let the row do its own action
     */
    boolean onBubbleClick(EMMessage message);

    /**
     * Called from a long press on the bubble of any row.
     */
    void onBubbleLongClick(EMMessage message);

    /**
     * Called from the failure mark of a sent message.
     */
    void onResendClick(EMMessage message);

    /**
     * username is the sender of the message whose avatar was clicked.
     */
    void onUserAvatarClick(String username);

    void onUserAvatarLongClick(String username);
}
