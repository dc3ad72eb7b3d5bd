/*
 * A player overlay with next and cancel buttons. It is shown when receiver event 232 arrives and
 * hidden on player event -99018 or on either click. Each click is forwarded to the ClickedListener
 * given in the constructor or set later.
 */
package com.prilavio.e.course.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.tr.xwy.R;

public class NextCover extends BaseCover {

    private View coverView;
    private ClickedListener mClickedListener;

    public NextCover(Context context, ClickedListener clickedListener) {
        super(context);
        mClickedListener = clickedListener;
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // coverView is stored because every event and click handler toggles its visibility, so the
        // handlers rely on this having run first.
        coverView = LayoutInflater.from(context).inflate(R.layout.view_activity_course_player_next, null, false);
        // Binding wires the two buttons' clicks to onNextClicked and onCancelClicked.
        ButterKnife.bind(this, coverView);
        return coverView;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99018) {
            coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (eventCode == 232) {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @OnClick(R.id.tv_view_activity_course_player_next_next)
    void onNextClicked() {
        if (coverView != null)
            coverView.setVisibility(View.GONE);
        if (mClickedListener != null) {
            mClickedListener.onNextClicked();
        }
    }

    @OnClick(R.id.tv_view_activity_course_player_next_cancel)
    void onCancelClicked() {
        coverView.setVisibility(View.GONE);
        if (mClickedListener != null) {
            mClickedListener.onCancelClicked();
        }
    }


    /**
     * Replaces the listener given to the constructor; with null, clicks only hide the cover.
     */
    public void setClickedListener(ClickedListener clickedListener) {
        mClickedListener = clickedListener;
    }

    @Override
    public int getCoverLevel() {
        // MEDIUM is 32, a lower value than ScoreCover's HIGH.
        return ICover.COVER_LEVEL_MEDIUM;
    }

    public interface ClickedListener {
        void onNextClicked();

        void onCancelClicked();
    }

}
