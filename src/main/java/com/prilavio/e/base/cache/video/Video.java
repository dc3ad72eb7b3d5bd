/*
 * Stores one downloaded video per user, keyed by the uid and vid columns, with what the player
 * shows offline: name, text, address, cover, size, length, type and publisher. The getters and
 * setters only copy fields; values are set before a save and come back as they were stored.
 */
package com.prilavio.e.base.cache.video;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A downloaded video of a user, with what the player shows when it plays from the cache.
 */
@Table("v_video")
public class Video {
    /**
     * Assigned by the database on insert, so it stays 0 until the row is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    @Column("uid")
    private String uid;
    /**
     * Together with uid it names the video for one user; the same vid can appear once for each
     * user.
     */
    @Column("vid")
    private String vId;
    private String name;
    private String description;
    private String videoUrl;
    private String coverUrl;
    /**
     * Kept as a long so sizes above 2 GB do not overflow.
     */
    private long videoSizeInBytes;
    /**
     * Length in milliseconds.
     */
    private long videoDuration;
    private String videoTypeId;
    private String publisherName;
    private String publisherAvatar;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getvId() {
        return vId;
    }

    public void setvId(String vId) {
        this.vId = vId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getVideoSizeInBytes() {
        return videoSizeInBytes;
    }

    public void setVideoSizeInBytes(long videoSizeInBytes) {
        this.videoSizeInBytes = videoSizeInBytes;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(String videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
    }
}
