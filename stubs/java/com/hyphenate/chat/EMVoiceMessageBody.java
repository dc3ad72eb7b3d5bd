package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: the recording of a voice message.
 */
public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int mLength;

    EMVoiceMessageBody(String localUrl, int length) {
        super(localUrl);
        mLength = length;
    }

    /**
     * @return the length in seconds
     */
    public int getLength() {
        return mLength;
    }
}
