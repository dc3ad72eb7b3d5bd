/*
 * Holds one event entry read from the JSON keys activityImgAddress, activityTitle, subTitle and
 * number, plus an activity id. The list fragment fills its adapter with these. When the server
 * returns nothing or fails, the shared NO_EVENTS instance stands in as a single placeholder card.
 */
package com.prilavio.e.course.englishevents;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.Scheme;
import com.alnelin.jsonparser.annotations.JSON;
import com.tr.xwy.R;

public class EnglishEvent {

    /**
     * Placeholder that the fragment and adapter match by reference (==), so an equal copy would
     * not be treated as the placeholder. It is built at class load, so CommonApplication's
     * instance must exist before this class is first used.
     */
    public static final EnglishEvent NO_EVENTS = new EnglishEvent(Scheme.DRAWABLE.wrap(R.drawable.icon_no_activities), CommonApplication.getInstance()
            .getString(R.string.stay_tuned), CommonApplication.getInstance().getString(R.string.more_learning_functional));

    @JSON("activityImgAddress")
    private String coverUrl;

    @JSON("activityTitle")
    private String title;

    @JSON("subTitle")
    private String subtitle;

    private String activityId;

    @JSON("number")
    private int joinPeoples;

    public EnglishEvent() {
    }

    public EnglishEvent(String coverUrl, String title, String subtitle) {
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
