/*
 * Maps a points-record JSON object onto three fields by their @JSON keys: type to sourceType,
 * integralVal to points, and createTime to dateTime. points stays a String; dateTime is a long.
 */
package com.prilavio.e.member.bean;

import com.alnelin.jsonparser.annotations.JSON;

/**
 * 积分来源类
 */
public class PointSource {
    @JSON("type")
    private String sourceType;
    @JSON("integralVal")
    private String points;
    @JSON("createTime")
    private long dateTime;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
