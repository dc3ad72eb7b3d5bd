/*
 * Models one discussion post with its author, an up-map summary, attached images and replies,
 * parsed from JSON. The nested holder types are all Serializable, so serializing a comment also
 * serializes every object it references, including list contents. getUniqueID exposes dId as the
 * item's identity through Identity.
 */
package com.prilavio.e.discus.bean;

import com.alnelin.common.utils.Identity;
import com.alnelin.jsonparser.annotations.JSONArray;

import java.io.Serializable;
import java.util.List;

public class DiscusComment implements Identity, Serializable {

    private String dId;
    private String cId;
    private String city;
    /**
     * isprivate and isCity are int flags. This class only stores and returns them and gives no
     * meaning to particular values.
     */
    private int isprivate;
    private String content;
    private String uId;
    private int isCity;

    public void setDId(String dId) {
        this.dId = dId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setUpMap(UpMapEntity upMap) {
        this.upMap = upMap;
    }

    public void setClassDynImgList(List<ClassDynImg> classDynImgList) {
        this.classDynImgList = classDynImgList;
    }

    public void setClassReplyList(List<ClassReplyList> classReplyList) {
        this.classReplyList = classReplyList;
    }

    public int getIsCity() {
        return isCity;
    }

    public void setIsCity(int isCity) {
        this.isCity = isCity;
    }

    /**
     * Getters hand back the stored references as they are. A field never set reads null, and
     * callers share the same list objects rather than copies.
     */
    private UserEntity user;

    private UpMapEntity upMap;
    /**
     * The annotation names ClassDynImg as the element class, because the erased List type carries
     * no element type for the parser to build entries from. The same holds for the reply list
     * below.
     */
    @JSONArray(object = ClassDynImg.class)
    private List<ClassDynImg> classDynImgList;
    @JSONArray(object = ClassReplyList.class)
    private List<ClassReplyList> classReplyList;
    /**
     * createTime has a getter but no setter in this class, and reads 0 until filled.
     */
    private long createTime;

    public String getDId() {
        return dId;
    }

    public String getCId() {
        return cId;
    }

    public String getCity() {
        return city;
    }

    public int getIsprivate() {
        return isprivate;
    }

    public String getContent() {
        return content;
    }

    public String getUId() {
        return uId;
    }

    public UserEntity getUser() {
        return user;
    }

    public UpMapEntity getUpMap() {
        return upMap;
    }

    public List<ClassDynImg> getClassDynImgList() {
        return classDynImgList;
    }

    public List<ClassReplyList> getClassReplyList() {
        return classReplyList;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Author details of the post. getuName and getUName both return the same uName field.
     */
    public static class UserEntity implements Serializable {
        private String uId;
        private String uName;
        private String realName;
        private int type;
        private String headImgAddress;
        private String headImgAddressMin;

        public void setUId(String uId) {
            this.uId = uId;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }

        public String getuName() {
            return uName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setHeadImgAddress(String headImgAddress) {
            this.headImgAddress = headImgAddress;
        }

        public void setHeadImgAddressMin(String headImgAddressMin) {
            this.headImgAddressMin = headImgAddressMin;
        }

        public String getUId() {
            return uId;
        }

        public String getUName() {
            return uName;
        }

        public String getRealName() {
            return realName;
        }

        public int getType() {
            return type;
        }

        public String getHeadImgAddress() {
            return headImgAddress;
        }

        public String getHeadImgAddressMin() {
            return headImgAddressMin;
        }
    }

    /**
     * isUp is kept as an int rather than a boolean, so any value the JSON carries passes through
     * unchanged. Nothing here ties count to isUp.
     */
    public static class UpMapEntity implements Serializable {
        private int isUp;
        private String uName;
        private int count;

        public void setIsUp(int isUp) {
            this.isUp = isUp;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIsUp() {
            return isUp;
        }

        public String getUName() {
            return uName;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * One attached image. cDId is held as a plain string, and nothing in this class checks it
     * against the enclosing comment's dId.
     */
    public static class ClassDynImg implements Serializable {
        private String iId;
        private String cDId;
        private String imgAddress;

        public void setIId(String iId) {
            this.iId = iId;
        }

        public void setCDId(String cDId) {
            this.cDId = cDId;
        }

        public void setImgAddress(String imgAddress) {
            this.imgAddress = imgAddress;
        }

        public String getIId() {
            return iId;
        }

        public String getCDId() {
            return cDId;
        }

        public String getImgAddress() {
            return imgAddress;
        }
    }

    /**
     * One reply to the post. rReplyUId is typed Object and holds whatever value it is given. Java
     * serialization of the enclosing comment therefore fails with NotSerializableException unless
     * that value is Serializable or null.
     */
    public static class ClassReplyList implements Serializable {

        private String rId;
        private String cDId;
        private String rUId;
        private String rUName;
        private Object rReplyUId;
        private String replyUName;
        private String content;
        /**
         * isroot is an int flag stored and returned unchanged.
         */
        private int isroot;

        public void setRId(String rId) {
            this.rId = rId;
        }

        public void setCDId(String cDId) {
            this.cDId = cDId;
        }

        public void setRUId(String rUId) {
            this.rUId = rUId;
        }

        public void setRUName(String rUName) {
            this.rUName = rUName;
        }

        public void setRReplyUId(Object rReplyUId) {
            this.rReplyUId = rReplyUId;
        }

        public void setReplyUName(String replyUName) {
            this.replyUName = replyUName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIsroot(int isroot) {
            this.isroot = isroot;
        }

        public String getRId() {
            return rId;
        }

        public String getCDId() {
            return cDId;
        }

        public String getRUId() {
            return rUId;
        }

        public String getRUName() {
            return rUName;
        }

        public Object getRReplyUId() {
            return rReplyUId;
        }

        public String getReplyUName() {
            return replyUName;
        }

        public String getContent() {
            return content;
        }

        public int getIsroot() {
            return isroot;
        }
    }

    /**
     * The identity is simply dId, so it is null until dId has been set.
     */
    @Override
    public String getUniqueID() {
        return dId;
    }
}
