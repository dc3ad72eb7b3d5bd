package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: the text of a text message.
 */
public class EMTextMessageBody extends EMMessageBody {
    private final String mMessage;

    /**
     * Package-private here; the SDK's constructor is public.
     */
    EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
