/*
 * Stores, per user, a course whose videos were downloaded, keyed by the uid and cid columns, with
 * the name and cover shown for it and its list of videos.
 */
package com.prilavio.e.base.cache.video;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

/**
 * A course with downloaded videos, one record per user. Its videos are stored with it.
 */
@Table("v_course")
public class Course {
    /**
     * Assigned by the database on insert; a new Course keeps 0 here until it is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    @Column("uid")
    private String uid;
    @Column("cid")
    private String cId;
    private String courseName;
    private String coverUrl;
    private List<Video> videos;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
