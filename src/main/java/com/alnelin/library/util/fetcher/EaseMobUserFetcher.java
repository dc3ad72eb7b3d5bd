/*
 * Fetcher from String keys to User whose fast path returns null and whose process step calls
 * BaseChatActivity.unpackEaseName on the key, then returns null.
 */
package com.alnelin.library.util.fetcher;

import com.alnelin.common.utils.fetcher.Fetcher;
import com.alnelin.library.chat.BaseChatActivity;
import com.zalsara.roc.account.bean.User;

public class EaseMobUserFetcher implements Fetcher<String, User> {
    public static final int EASE_MOB_USER_INFO_FETCHER = 1;

    @Override
    public User tryToFastFetch(String s) {
        return null;
    }

    @Override
    public User process(String s) {
        BaseChatActivity.unpackEaseName(s);
        return null;
    }
}
