package com.alnelin.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.alnelin.common.R;

import java.util.Calendar;

/**
 * Given a {@code Timestamp}, return a String representing the <em>Fuzzy Date</em>, that is the
 * amount of time elapsed between something vague and until <em>now</em>. For example: <tt>just now</tt>,
 * <tt>1 min ago</tt>, <tt>1 hour ago</tt>, and so on.
 */
@SuppressWarnings("WeakerAccess,unused")
public class FuzzyDateTimeFormatter {
    /**
     * Durations in seconds
     */
    private static final int SECONDS = 1;
    /**
     * Months are taken as 4 weeks (28 days) and years as 12 such months (336 days), so the labels
     * are approximations.
     */
    private static final int MINUTES = 60 * SECONDS;
    private static final int HOURS = 60 * MINUTES;
    private static final int DAYS = 24 * HOURS;
    private static final int WEEKS = 7 * DAYS;
    private static final int MONTHS = 4 * WEEKS;
    private static final int YEARS = 12 * MONTHS;


    /**
     * Given a timestamp in milliseconds, returns a summarized
     * display string for the last update time.
     *
     * @param mills timestamp
     * @return a summarized string representing the <em>Fuzzy Date</em>
     */
    @SuppressWarnings("ResourceType")
    public static String getTimeAgo(final Context context, long mills) {
        if (mills < 0) {
            mills = 0;
        }
        // Stored as int seconds, which holds epoch seconds until 2038.
        final int time = (int) (mills / 1000);
        // Get current time
        int now = (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
        // Calculate difference in seconds
        int diff = now - time;
        // Future timestamps are clamped to zero and shown as "just now".
        if (diff < 0) {
            diff = 0;
        }
        final Resources res = context.getResources();
        // Display a simplified date based on duration
        final String result;
        if (diff < MINUTES) {
            //noinspection ResourceType
            result = res.getString(R.string.fuzzydatetime__just_moment);
        } else if (diff < HOURS) {
            // For example, diff = 3700 gives 1 hour, since each bucket truncates downward.
            int m = diff / MINUTES;
            result = res.getQuantityString(R.plurals.fuzzydatetime__minutes_ago, m, m);
        } else if (diff < DAYS) {
            int h = diff / HOURS;
            result = res.getQuantityString(R.plurals.fuzzydatetime__hours_ago, h, h);
        } else if (diff < WEEKS) {
            int d = diff / DAYS;
            result = res.getQuantityString(R.plurals.fuzzydatetime__days_ago, d, d);
        } else if (diff < MONTHS) {
            int w = diff / WEEKS;
            result = res.getQuantityString(R.plurals.fuzzydatetime__weeks_ago, w, w);
        } else if (diff < YEARS) {
            int M = diff / MONTHS;
            //noinspection ResourceType
            result = res.getQuantityString(R.plurals.fuzzydatetime__months_ago, M, M);
        } else {
            int y = diff / YEARS;
            result = res.getQuantityString(R.plurals.fuzzydatetime__years_ago, y, y);
        }
        return result;
    }


}
