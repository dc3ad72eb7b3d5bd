/*
 * Holds display options for a web page screen: whether to show the close button and the title, a
 * preset title, whether to ignore the page's own title, and a list of right-side text or image
 * buttons. Options are built with Builder, packed into a Bundle by toBundle, and read back by
 * parseFromBundle using the same keys.
 */
package com.prilavio.e.util.hybrid;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * <p>
 * <b>Summary:</b>webview activity 相关UI配置选项<br/>
 * </p>
 */
public class UIOptions {

    /**  是否显示关闭按钮 */
    private boolean showCloseBtn = true;

    /** 按钮区域 */
    private final ArrayList<Button> mButtons = new ArrayList<>();

    /** 预先的Title */
    private String preTitle;

    /** 忽略页面给出的标题 */
    private boolean mDisableEmbedTitle;

    /** 是否显示Title */
    private boolean showTitle = true;

    /**
     * One right-side button, text or image by flag, with a routeKey; it is Parcelable so the list
     * can be stored in a Bundle.
     */
    public static class Button implements Parcelable {
        public static final int TYPE_IMAGE = 0x1;
        public static final int TYPE_TEXT = 0x2;

        /**
         * 0 matches neither type, so a Button not set up by a builder method is neither a text nor
         * an image button.
         */
        int flag = 0;

        String text;

        String iconRes;

        String routeKey;

        Button(){
        }

        /**
         * Fields are read in the same order writeToParcel writes them (flag, text, iconRes,
         * routeKey), so the two must change together.
         */
        protected Button(Parcel in) {
            flag = in.readInt();
            text = in.readString();
            iconRes = in.readString();
            routeKey = in.readString();
        }

        public String getText() {
            return text;
        }

        public String getIconRes() {
            return iconRes;
        }

        public String getRouteKey() {
            return routeKey;
        }

        public boolean isTextButton(){
            return flag == TYPE_TEXT;
        }

        public boolean isImageButton(){
            return flag == TYPE_IMAGE;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(flag);
            dest.writeString(text);
            dest.writeString(iconRes);
            dest.writeString(routeKey);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Button> CREATOR = new Creator<Button>() {
            @Override
            public Button createFromParcel(Parcel in) {
                return new Button(in);
            }

            @Override
            public Button[] newArray(int size) {
                return new Button[size];
            }
        };
    }

    /**
     * Every setter changes one shared UIOptions, and build returns that same instance, so calls
     * made after build also change options already handed out.
     */
    public static class Builder{
        UIOptions options = new UIOptions();

        public UIOptions build(){
            return options;
        }

        public Builder showCloseButton(boolean flag){
            options.showCloseBtn = flag;
            return this;
        }

        public Builder preTitle(String preTitle){
            options.preTitle = preTitle;
            return this;
        }

        public Builder disableEmbedTitle(boolean flag){
            options.mDisableEmbedTitle = flag;
            return this;
        }

        /**
         * Buttons keep insertion order, and nothing stops several buttons from sharing a routeKey.
         */
        public Builder addRightImageButton(String iconRes, String routeKey){
            Button button = new Button();
            button.flag = Button.TYPE_IMAGE;
            button.iconRes = iconRes;
            button.routeKey = routeKey;
            options.mButtons.add(button);
            return this;
        }

        public Builder addRightButton(String text, String routeKey){
            Button button = new Button();
            button.flag = Button.TYPE_TEXT;
            button.text = text;
            button.routeKey = routeKey;
            options.mButtons.add(button);
            return this;
        }

        public Builder showTitle(boolean show){
            options.showTitle = show;
            return this;
        }
    }

    /**
     * Returns the live list, so changes made by the caller alter these options.
     */
    public ArrayList<Button> getButtons(){
        return mButtons;
    }

    public String getPreTitle() {
        return preTitle;
    }

    public boolean isDisableEmbedTitle() {
        return mDisableEmbedTitle;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    private static final String EXTRA_SHOW_CLOSE_BUTTON = "extra.show.close.button";

    private static final String EXTRA_BUTTONS = "extra.buttons";

    private static final String EXTRA_PRE_TITLE = "extra.pre.title";

    private static final String EXTRA_PRE_DISABLE_EMBED_TITLE = "extra.pre.disable.embed.title";

    private static final String EXTRA_SHOW_TITLE = "extra.show.title";

    public Bundle toBundle(){
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_SHOW_CLOSE_BUTTON, showCloseBtn);
        // The buttons are stored as a parcelable list, which parseFromBundle reads back under the
        // same key.
        bundle.putParcelableArrayList(EXTRA_BUTTONS, mButtons);
        bundle.putString(EXTRA_PRE_TITLE, preTitle);
        bundle.putBoolean(EXTRA_PRE_DISABLE_EMBED_TITLE, mDisableEmbedTitle);
        bundle.putBoolean(EXTRA_SHOW_TITLE, showTitle);
        return bundle;
    }

    /**
     * A null bundle gives the defaults. Otherwise a missing close-button key means shown and a
     * missing embed-title key means not disabled, and any stored buttons are appended to the empty
     * list.
     */
    public static UIOptions parseFromBundle(@Nullable Bundle bundle){
        UIOptions options = new UIOptions();
        if(bundle != null){
            options.showCloseBtn = bundle.getBoolean(EXTRA_SHOW_CLOSE_BUTTON, true);
            options.mDisableEmbedTitle = bundle.getBoolean(EXTRA_PRE_DISABLE_EMBED_TITLE, false);
            options.preTitle = bundle.getString(EXTRA_PRE_TITLE);
            options.showTitle = bundle.getBoolean(EXTRA_SHOW_TITLE);
            ArrayList<Button> buttons = bundle.getParcelableArrayList(EXTRA_BUTTONS);
            if(buttons != null){
                options.mButtons.addAll(buttons);
            }
        }
        return options;
    }

    public static Builder newBuilder(){
        return new Builder();
    }

    public boolean isShowCloseBtn() {
        return showCloseBtn;
    }
}
