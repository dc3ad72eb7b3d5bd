package com.prilavio.e.course;

import android.app.Activity;
import android.os.Bundle;

import com.tr.xwy.R;

/**
 * The input for a comment on a video, or a reply to one: {@link CourseCommentInputActivity} with
 * the player's input bar.
 */
public class VideoCommentInputActivity extends CourseCommentInputActivity {

    /**
     * As {@link CourseCommentInputActivity#launchMeForResult(Activity, int, String)}.
     */
    public static void launchMeForResult(Activity activity, int requestCode, String actionText) {
        // Static methods are hidden, not overridden, so this calls this class's five-argument
        // method and opens the video input.
        launchMeForResult(activity, requestCode, actionText, null, null);
    }

    /**
     * As {@link CourseCommentInputActivity#launchMeForResult(Activity, int, String, String, Bundle)}.
     */
    public static void launchMeForResult(Activity activity, int requestCode, String actionText, String hint, Bundle extras) {
        // Passing this class makes the video input open instead of the course input, with the same
        // extras and result keys.
        launchForResult(activity, VideoCommentInputActivity.class, requestCode, actionText, hint, extras);
    }

    @Override
    public int getInputBarResId() {
        return R.layout.view_video_comment_input;
    }

    @Override
    protected void bindViews() {
        // These ids must exist in view_video_comment_input, the bar given by getInputBarResId.
        bindViews(R.id.et_view_video_comment_input_input, R.id.tv_view_video_comment_input_send);
    }
}
