/*
 * Models one group of V stories as parsed from JSON: a type label, a numeric id and a list of
 * VStory items. The group can be passed between components as a Parcelable. The JSON parser fills
 * datas from a "datas" array and builds each element as a VStory. Both classes write their fields
 * to a Parcel in a fixed order and read them back in that same order in their protected Parcel
 * constructors, reached through each CREATOR. VStory holds ten text values and one int, ispu.
 */
package com.prilavio.e.story.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

/**
 * v故事组
 */
public class VStoryGroup implements Parcelable{

    private String types;
    private int id;
    /**
     * Tells the JSON parser to read the "datas" array and build each element as VStory, since type
     * erasure hides the list's element type at runtime.
     */
    @JSONArray(value = "datas", object = VStory.class)
    private List<VStory> datas;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<VStory> getDatas() {
        return datas;
    }

    public void setDatas(List<VStory> datas) {
        this.datas = datas;
    }

    public  static class VStory implements Parcelable{
        private String createtime;
        private String img;
        private String types;
        private String price;
        private String gslx;
        private String id;
        private String audio;
        private String video;
        private String title;
        private String content;
        private int ispu;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGslx() {
            return gslx;
        }

        public void setGslx(String gslx) {
            this.gslx = gslx;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIspu() {
            return ispu;
        }

        public void setIspu(int ispu) {
            this.ispu = ispu;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the Parcel layout: the Parcel constructor must read the same eleven
            // values in exactly this order, ten strings and then the int, or every later field is
            // read shifted.
            dest.writeString(this.createtime);
            dest.writeString(this.img);
            dest.writeString(this.types);
            dest.writeString(this.price);
            dest.writeString(this.gslx);
            dest.writeString(this.id);
            dest.writeString(this.audio);
            dest.writeString(this.video);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeInt(this.ispu);
        }

        /**
         * The no-argument constructor leaves every string null and ispu zero, so an empty object
         * can be filled through the setters.
         */
        public VStory() {
        }

        protected VStory(Parcel in) {
            this.createtime = in.readString();
            this.img = in.readString();
            this.types = in.readString();
            this.price = in.readString();
            this.gslx = in.readString();
            this.id = in.readString();
            this.audio = in.readString();
            this.video = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.ispu = in.readInt();
        }

        /**
         * Parcel readers such as createTypedArrayList use CREATOR to rebuild each VStory; newArray
         * only allocates an empty array of the requested size.
         */
        public static final Creator<VStory> CREATOR = new Creator<VStory>() {
            @Override
            public VStory createFromParcel(Parcel source) {
                return new VStory(source);
            }

            @Override
            public VStory[] newArray(int size) {
                return new VStory[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes types, then id, then the list; writeTypedList records the list size, or a null
        // marker, followed by each VStory through its own writeToParcel.
        dest.writeString(this.types);
        dest.writeInt(this.id);
        dest.writeTypedList(this.datas);
    }

    /**
     * Empty constructor so a group can be created before its fields are set.
     */
    public VStoryGroup() {
    }

    protected VStoryGroup(Parcel in) {
        this.types = in.readString();
        this.id = in.readInt();
        // createTypedArrayList uses VStory.CREATOR for each element and returns null when a null
        // list was written, so a group without datas stays null after a round trip.
        this.datas = in.createTypedArrayList(VStory.CREATOR);
    }

    public static final Parcelable.Creator<VStoryGroup> CREATOR = new Parcelable.Creator<VStoryGroup>() {
        @Override
        public VStoryGroup createFromParcel(Parcel source) {
            return new VStoryGroup(source);
        }

        @Override
        public VStoryGroup[] newArray(int size) {
            return new VStoryGroup[size];
        }
    };
}
