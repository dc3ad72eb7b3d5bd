/*
 * Plain data holder for one collected course. It holds the id, category id, name, cover address
 * and the name of the last played video, each exposed through a getter and setter.
 */
package com.prilavio.e.member.collect.entity;

import com.alnelin.common.utils.Identity;

public class CollectedCourse implements Identity {

    private String cId;//'课程ID',
    private String cTypeId;//'课程分类ID',
    private String cName;//'课程名称',
    private String cImgAddress;//'封面图片地址',
    private String vFinalName; //视频最后播放的视频名称

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getCTypeId() {
        return cTypeId;
    }

    public void setCTypeId(String cTypeId) {
        this.cTypeId = cTypeId;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getCImgAddress() {
        return cImgAddress;
    }

    public String getvFinalName() {
        return vFinalName;
    }

    public void setvFinalName(String vFinalName) {
        this.vFinalName = vFinalName;
    }

    public void setCImgAddress(String cImgAddress) {
        this.cImgAddress = cImgAddress;
    }

    /**
     * The course id doubles as the identity, so two entries with the same cId count as the same
     * item; it is null when cId was never set.
     */
    @Override
    public String getUniqueID() {
        return cId;
    }
}
