/*
 * Chat screen for a chat room, built on ChatActivity2ROC as a group conversation. It also carries
 * the room name in the launch extras and shows it as the title once the views exist.
 */
package com.prilavio.e.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMConversation;
import com.alnelin.common.activities.BaseCommonActivity;

public class ChatRoomActivity extends ChatActivity2ROC {

    private static final String EXTRA_CHAT_ROOM_NAME = "extra.chat.room.name";
    private String mChatRoomName;

    public static void launchMe(BaseCommonActivity context, String chatRoomName, String chatRoomId) {
        // The room id travels under the "extra.user.id" key, the chat type is GroupChat, and the
        // launch goes through the login-requiring path.
        context.launchActivityNeedLogin(ChatRoomActivity.class, "extra.user.id", chatRoomId,
                EXTRA_CHAT_ROOM_NAME, chatRoomName, "extra.chat.type", EMConversation.EMConversationType.GroupChat);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundles) {
        super.onInitExtras(bundles);
        mChatRoomName = bundles.getString(EXTRA_CHAT_ROOM_NAME);
    }

    @Override
    public void onMoreClicked() {
        // "More" opens the group profile for the id read back by getUserId_2.
        launchActivity(GroupProfileActivity.class, "extra.e.group.id", getUserId_2());
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        // The title is set after super.onViewInitialized, using the name read earlier in
        // onInitExtras.
        setTitle(mChatRoomName);
    }
}
