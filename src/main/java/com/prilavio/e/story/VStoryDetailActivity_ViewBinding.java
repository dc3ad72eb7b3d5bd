/*
 * Binds views from the activity layout into fields of a VStoryDetailActivity and wires the
 * play/pause button to its onPlayOrPauseClicked handler. The constructor looks up each view by id
 * under a source view and fails at once if one is missing. It keeps the clickable view so that
 * unbind can detach its listener later. unbind may run once; it clears every field the constructor
 * set and throws on a second call.
 */
package com.prilavio.e.story;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public class VStoryDetailActivity_ViewBinding implements Unbinder {
    private VStoryDetailActivity target;

    private View view7f0a01ac;

    @UiThread
    public VStoryDetailActivity_ViewBinding(VStoryDetailActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VStoryDetailActivity_ViewBinding(final VStoryDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is absent under source or the view has another
        // type; the quoted text names the field in that failure.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_v_store_detail_list, "field 'rvList'", RecyclerViewHeaderAndFooter.class);
        target.vFloatControlBar = Utils.findRequiredView(source, R.id.ll_activity_v_store_detail_float_control_bar, "field 'vFloatControlBar'");
        target.vgFullVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_v_store_detail_full_screen_video_container, "field 'vgFullVideoContainer'", ViewGroup.class);
        target.ivCurveLine = Utils.findRequiredViewAsType(source, R.id.iv_activity_v_store_detail_curve_line, "field 'ivCurveLine'", ImageView.class);
        // The view is fetched untyped first so the same reference can be cast into the field and
        // also kept for removing the listener.
        view = Utils.findRequiredView(source, R.id.iv_activity_v_store_detail_float_control_play_or_pause, "field 'ivFloatPlayOrPause' and method 'onPlayOrPauseClicked'");
        target.ivFloatPlayOrPause = Utils.castView(view, R.id.iv_activity_v_store_detail_float_control_play_or_pause, "field 'ivFloatPlayOrPause'", ImageView.class);
        view7f0a01ac = view;
        // The debouncing listener filters out rapid repeated clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayOrPauseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VStoryDetailActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.vFloatControlBar = null;
        target.vgFullVideoContainer = null;
        target.ivCurveLine = null;
        target.ivFloatPlayOrPause = null;

        // Removing the listener drops the anonymous class's captured reference to the activity,
        // which the view would otherwise keep holding.
        view7f0a01ac.setOnClickListener(null);
        view7f0a01ac = null;
    }
}
