package com.alnelin.common.managements.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnelin.common.CommonApplication;

/**
 * 当前用户的令牌 (服务器的会话 id), 保存在 SharedPreferences 中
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
     * @return 令牌, 没有时为 null
     */
    public String getTokeValue() {
        return getPreferences().getString(KEY_TOKEN, null);
    }

    public void setTokenValue(String token) {
        getPreferences().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * 清除令牌, 例如退出登录或服务器告知未登录时
     */
    public void clear() {
        getPreferences().edit().remove(KEY_TOKEN).apply();
    }

    private SharedPreferences getPreferences() {
        return CommonApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
