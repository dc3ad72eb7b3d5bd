/*
 * Group chat screen built on ChatActivity2ROC. It is launched with a group id, and its "more"
 * action opens that group's profile.
 */
package com.prilavio.e.chat;

import com.hyphenate.chat.EMConversation;
import com.alnelin.common.activities.BaseCommonActivity;

/**
 * 环信群聊人界面
 */
public class GroupChatActivity extends ChatActivity2ROC {


    public static void launchMe(BaseCommonActivity context, String groupId) {
        // The group id goes under the "extra.user.id" key with chat type GroupChat, and the launch
        // requires login.
        context.launchActivityNeedLogin(GroupChatActivity.class,
                "extra.user.id", groupId,
                "extra.chat.type", EMConversation.EMConversationType.GroupChat);
    }

    @Override
    public void onMoreClicked() {
        // Passes the id from getUserId_2 as the group id for the profile screen.
        launchActivity(GroupProfileActivity.class, "extra.e.group.id", getUserId_2());
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
