package com.prilavio.e.chat;

import android.content.Intent;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.library.chat.BaseChatActivity;
import com.alnelin.library.chat.ChatFragment;

/**
 * The one-to-one chat with a friend.
 */
public class SingleChatActivity extends BaseChatActivity {

    /**
     * Hides the library's launchMe, so the callers open this screen.
     *
     * @param userId the friend's chat name, see {@link BaseChatActivity#packEaseName(String)}
     */
    public static void launchMe(CommonActivity activity, String userId) {
        // The id goes under the chat fragment's own key, so the library reads it from there.
        Intent intent = new Intent(activity, SingleChatActivity.class);
        intent.putExtra(ChatFragment.EXTRA_USER_ID, userId);
        activity.startActivity(intent);
    }
}
