package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK: the answer to a login, a logout or a message sent.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
