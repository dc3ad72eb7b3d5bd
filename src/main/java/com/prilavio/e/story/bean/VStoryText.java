package com.prilavio.e.story.bean;

/**
 * One text part of a story.
 */
public class VStoryText implements IVStoryPart {

    private String mText;

    /**
     * VStoreDetailsAdapter sets this text on a row as it is.
     */
    public VStoryText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
