/*
 * Holds the content for one share action: a title, a target URL, body text and an image given as a
 * bitmap, URL, resource id or file path. It is Parcelable so it can travel in an Intent or Bundle:
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.alnelin.library.benas;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享内容
 */
public class ShareContent implements Parcelable {

    public String mTitle;    //名称
    public String mTargetUrl; //内容url

    public String mText; //内容

    public Bitmap bitmap;//分享内容的图像以bitmap方式 保存
    public String imageUrl;//url
    public int imageResource;//图像资源的id
    public String imageFilePath;//图片文件的路径

    /**
     * Only the image URL is set here; bitmap, imageFilePath and imageResource keep their defaults
     * (null, null, 0).
     */
    public ShareContent(String title, String targetUrl, String text, String image) {
        this.mTitle = title;
        this.mTargetUrl = targetUrl;
        this.mText = text;
        this.imageUrl = image;
    }

    public ShareContent() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly; swapping two
        // lines would put values into the wrong fields.
        dest.writeString(this.mTitle);
        dest.writeString(this.mTargetUrl);
        dest.writeString(this.mText);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.imageResource);
        dest.writeParcelable(this.bitmap, flags);
        dest.writeString(this.imageFilePath);
    }

    protected ShareContent(Parcel in) {
        this.mTitle = in.readString();
        this.mTargetUrl = in.readString();
        this.mText = in.readString();
        this.imageUrl = in.readString();
        this.imageResource = in.readInt();
        // The Bitmap class loader is used to unmarshal the nested bitmap; a null bitmap that was
        // written comes back as null.
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.imageFilePath = in.readString();
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        public ShareContent createFromParcel(Parcel source) {
            return new ShareContent(source);
        }

        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
