/*
 * Holds a discussion's detail payload: its comment list, the isNotDyn flag, a chatroom id and
 * name, and the group name, parsed from JSON and passed as a Parcelable. The JSONArray annotation
 * maps the JSON key classDynamicList onto mDiscusComments with DiscusComment as the element type.
 * writeToParcel and the Parcel constructor must keep the same order: the int, three strings, then
 * the list.
 */
package com.prilavio.e.discus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class DiscusDetails implements Parcelable {

    @JSONArray(object = DiscusComment.class, value = "classDynamicList")
    private List<DiscusComment> mDiscusComments;

    /**
     * Kept as an int here, whereas Discus maps the JSON key isNotDyn to a boolean, so any non-zero
     * value survives unchanged.
     */
    private int isNotDyn;

    private String cChatroomid;

    private String cChatroomName;

    private String cName;

    public String getcName() {
        return cName;
    }

    public String getcChatroomName() {
        return cChatroomName;
    }

    public void setcChatroomName(String cChatroomName) {
        this.cChatroomName = cChatroomName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcChatroomid() {
        return cChatroomid;
    }

    public void setcChatroomid(String cChatroomid) {
        this.cChatroomid = cChatroomid;
    }

    public int getIsNotDyn() {
        return isNotDyn;
    }

    public void setIsNotDyn(int isNotDyn) {
        this.isNotDyn = isNotDyn;
    }

    public List<DiscusComment> getDiscusComments() {
        return mDiscusComments;
    }

    public void setDiscusComments(List<DiscusComment> discusComments) {
        mDiscusComments = discusComments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isNotDyn);
        dest.writeString(this.cChatroomid);
        dest.writeString(this.cChatroomName);
        dest.writeString(this.cName);
        // writeList writes each element by its runtime type; DiscusComment is Serializable, so the
        // reader must get a class loader that can load it.
        dest.writeList(this.mDiscusComments);
    }

    public DiscusDetails() {
    }

    protected DiscusDetails(Parcel in) {
        this.isNotDyn = in.readInt();
        this.cChatroomid = in.readString();
        this.cChatroomName = in.readString();
        this.cName = in.readString();
        // The list is created first because readList fills an existing list rather than returning
        // one. A null list written on the other side arrives as an empty list.
        this.mDiscusComments = new ArrayList<>();
        in.readList(this.mDiscusComments, DiscusComment.class.getClassLoader());
    }

    public static final Parcelable.Creator<DiscusDetails> CREATOR = new Parcelable.Creator<DiscusDetails>() {
        @Override
        public DiscusDetails createFromParcel(Parcel source) {
            return new DiscusDetails(source);
        }

        @Override
        public DiscusDetails[] newArray(int size) {
            return new DiscusDetails[size];
        }
    };
}
