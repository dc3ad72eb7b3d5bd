/*
 * Connects the annotated fields of CoursePlayerActivity and its input click handler to views found
 * under a root view, and clears them all again on unbind. The constructor looks up each required
 * id and casts it to the field's type. The input view is kept so that unbind can remove its click
 * listener.
 */
package com.prilavio.e.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
    private CoursePlayerActivity target;
    private View inputView;

    @UiThread
    public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursePlayerActivity_ViewBinding(final CoursePlayerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and this text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.et_activity_course_player_input, "field 'etInput' and method 'onInputClicked'");
        target.etInput = Utils.castView(view, R.id.et_activity_course_player_input, "field 'etInput'", TextView.class);
        inputView = view;
        // The debouncing listener drops clicks that come too close together, and castParam hands
        // the clicked view to onInputClicked as a TextView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInputClicked(Utils.castParam(clicked, "doClick", 0, "onInputClicked", 0, TextView.class));
            }
        });
        target.vgFullScreenVideoPlayContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_course_player_full_screen_player, "field 'vgFullScreenVideoPlayContainer'", ViewGroup.class);
        target.vgNormalPlayContainer = Utils.findRequiredViewAsType(source, R.id.rfl_view_activity_course_player_header_normal_play_container, "field 'vgNormalPlayContainer'", ViewGroup.class);
        target.tvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_player_header_publisher_name, "field 'tvPublisherName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_activity_course_player_header_publisher_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvVideoDescription = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_player_header_video_description, "field 'tvVideoDescription'", TextView.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_player_header_video_name, "field 'tvVideoName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePlayerActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.vgFullScreenVideoPlayContainer = null;
        target.vgNormalPlayContainer = null;
        target.tvPublisherName = null;
        target.ivAvatar = null;
        target.tvVideoDescription = null;
        target.tvVideoName = null;

        // Removing the listener drops the view's reference back to the activity.
        inputView.setOnClickListener(null);
        inputView = null;

    }
}
