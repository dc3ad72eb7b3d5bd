/*
 * Holds one short-term class entry read from the JSON keys activityImgAddress, activityTitle,
 * subTitle and number, plus an activity id. The list fragment fills its adapter with these. When
 * the server returns nothing or fails, the shared NO_SHORT_TERM_CLASS instance stands in as the
 * only card.
 */
package com.prilavio.e.course.shortterm;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.Scheme;
import com.alnelin.jsonparser.annotations.JSON;
import com.tr.xwy.R;

public class ShortTermClass {

    /**
     * Placeholder that the fragment and adapter compare by reference, so an equal copy would not
     * count as the placeholder. It is created during class initialisation, so CommonApplication's
     * instance must already exist when this class is first used.
     */
    public static final ShortTermClass NO_SHORT_TERM_CLASS = new ShortTermClass(Scheme.DRAWABLE.wrap(R.drawable.icon_no_activities), CommonApplication.getInstance().getString(R.string.stay_tuned),
            CommonApplication.getInstance().getString(R.string.more_learning_functional));

    @JSON("activityImgAddress")
    private String coverUrl;

    @JSON("activityTitle")
    private String title;

    @JSON("subTitle")
    private String subtitle;

    private String activityId;

    @JSON("number")
    private int joinPeoples;

    public ShortTermClass() {
    }

    public ShortTermClass(String coverUrl, String title, String subtitle) {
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
