/*
 * Plain data holder for one campus activity read from a server JSON record. The @JSON annotations
 * map the keys number, activityImgAddress, activityTitle and subTitle onto fields, while
 * activityId carries no mapping annotation. NO_ACTIVITY represents the case with nothing to show:
 * a local drawable wrapped as the cover URL plus two string resources as titles. Because it is
 * built when the class first loads, CommonApplication.getInstance() must already return the
 * application at that point.
 */
package com.prilavio.e.activity.bean;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.Scheme;
import com.alnelin.jsonparser.annotations.JSON;
import com.tr.xwy.R;

/**
 * <p>描述:今日活动 </p>
 */
public class Activity {

    /**
     * 代表着 没有活动的时候
     */
    public static final Activity NO_ACTIVITY = new Activity(
            Scheme.DRAWABLE.wrap(R.drawable.icon_no_activities),
            CommonApplication.getInstance().getString(R.string.stay_tuned),
            CommonApplication.getInstance().getString(R.string.more_learning_functional));
    /** 对应后台的id */
    private String activityId;
    // 活动加入人数
    @JSON(value = "number")
    private int joinPeoples;
    // 封面图片地址
    @JSON(value = "activityImgAddress")
    private String coverUrl;
    // 活动标题
    @JSON(value = "activityTitle")
    private String title;
    // 第二行子标题
    @JSON(value = "subTitle")
    private String subtitle;

    /**
     * Leaves every field at its default: null strings and zero joinPeoples.
     */
    public Activity() {

    }

    /**
     * Sets only the display fields, so activityId stays null and joinPeoples zero; NO_ACTIVITY is
     * built this way.
     */
    public Activity(String coverUrl, String title, String subtitle) {
        this.coverUrl = coverUrl;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getJoinPeoples() {
        return joinPeoples;
    }

    public void setJoinPeoples(int joinPeoples) {
        this.joinPeoples = joinPeoples;
    }
}
