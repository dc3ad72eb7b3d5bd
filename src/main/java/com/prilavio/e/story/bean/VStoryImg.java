/*
 * Holds one image value as a part of a V story, set at construction or later through the setter.
 */
package com.prilavio.e.story.bean;

public class VStoryImg implements IVStoryPart {

    private String mImg;

    public VStoryImg(String img) {
        mImg = img;
    }

    public VStoryImg() {
        super();
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }
}
