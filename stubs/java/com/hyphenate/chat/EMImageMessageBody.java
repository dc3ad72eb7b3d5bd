package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: the picture of an image message.
 */
public class EMImageMessageBody extends EMFileMessageBody {

    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    /**
     * @return null: no thumbnail is made on a server
     */
    public String getThumbnailUrl() {
        return null;
    }
}
