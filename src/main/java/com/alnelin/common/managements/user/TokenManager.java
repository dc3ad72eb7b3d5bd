package com.alnelin.common.managements.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnelin.common.CommonApplication;

/**
 * The current user's token (the server's session id), kept in SharedPreferences.
 */
public class TokenManager {

    private static final String PREFERENCES = "token_manager";
    private static final String KEY_TOKEN = "token";

    private static final TokenManager sInstance = new TokenManager();

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return sInstance;
    }

    /**
     * @return null when there is none
     */
    public String getTokeValue() {
        return getPreferences().getString(KEY_TOKEN, null);
    }

    public void setTokenValue(String token) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new token.
        getPreferences().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Drops the token, as on signing out or when the server says the user is not signed in.
     */
    public void clear() {
        // Removing when no token is stored changes nothing.
        getPreferences().edit().remove(KEY_TOKEN).apply();
    }

    private SharedPreferences getPreferences() {
        // Looked up on each call; Android keeps one SharedPreferences instance per name, so
        // repeated lookups are cheap.
        return CommonApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
