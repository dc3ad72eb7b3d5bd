/*
 * A five-star rating overlay, shown on player event -99016 and hidden on receiver event 232. Each
 * star is a ChainNode in a doubly linked list headed by the one-star node. Clicking a star's
 * container finds its node, rewrites every check box so the checked stars stay a run from star
 * one, and reports that star's score; confirm walks the list to count that run. It also shows the
 * signed-in user's avatar, registering with UserManager when the view is built and unregistering
 * on unbind.
 */
package com.prilavio.e.course.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.tr.xwy.R;

public class ScoreCover extends BaseCover implements UserChangedListener {

    private final ScoreClickedListener mScoreClickedListener;
    private View coverView;
    private ChainNode mChainNode;
    private ImageView ivAvatar;

    public ScoreCover(Context context, ScoreClickedListener scoreClickedListener) {
        super(context);
        this.mScoreClickedListener = scoreClickedListener;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View onCreateCoverView(Context context) {
        // coverView must be set first because buildNode looks its views up in it; it starts GONE
        // until the player event shows it.
        coverView = LayoutInflater.from(context).inflate(R.layout.view_activity_course_player_star, null, false);
        ivAvatar = coverView.findViewById(R.id.riv_view_activity_course_player_star_avatar);
        coverView.setVisibility(View.GONE);
        // The head node (score 1) is kept, and each nested buildNode links a new node after the
        // one returned from inside it, giving scores 1 to 5 in order.
        mChainNode = buildNode(null, R.id.fl_view_activity_course_player_star_one, R.id.cb_view_activity_course_player_star_one, 1);
        //@formatter:off
        buildNode(
                buildNode(
                        buildNode(
                                buildNode(mChainNode, R.id.fl_view_activity_course_player_star_two, R.id.cb_view_activity_course_player_star_two, 2),
                                R.id.fl_view_activity_course_player_star_three, R.id.cb_view_activity_course_player_star_three, 3),
                        R.id.fl_view_activity_course_player_star_four, R.id.cb_view_activity_course_player_star_four, 4),
                R.id.fl_view_activity_course_player_star_five, R.id.cb_view_activity_course_player_star_five, 5);
        //@formatter:on
        UserManager.getInstance().addUserChangedListener(this, true);
        // Routes all five star containers to onScoreClicked and the confirm button to
        // onConfirmClicked.
        ButterKnife.bind(this, coverView);
        return coverView;
    }

    private ChainNode buildNode(ChainNode prevNode, int containerId, int checkBoxId, int score) {
        ChainNode node = new ChainNode();
        node.score = score;
        node.container = coverView.findViewById(containerId);
        node.cbBox = coverView.findViewById(checkBoxId);
        // Only a given predecessor is linked, so the head node keeps prev null.
        if (prevNode != null) {
            prevNode.next = node;
            node.prev = prevNode;
        }
        return node;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99016) {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (eventCode == 232) {
            coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @OnClick({R.id.fl_view_activity_course_player_star_one,
            R.id.fl_view_activity_course_player_star_two,
            R.id.fl_view_activity_course_player_star_three,
            R.id.fl_view_activity_course_player_star_four,
            R.id.fl_view_activity_course_player_star_five
    })
    void onScoreClicked(View view) {
        // A view not in the list gives null, and then no box changes and no score is sent.
        ChainNode node = searchNode(view);
        if (node != null) {
            ChainNode weatherActive = node.next;
            // Toggle the clicked star, clear every later one and check every earlier one. Example:
            // with stars 1 to 3 checked, clicking star 3 leaves 1 and 2 checked, while clicking
            // star 4 instead leaves 1 to 4 checked.
            node.cbBox.setChecked(!node.cbBox.isChecked());//如果原本就是选中的，就取消掉
            while (weatherActive != null) {
                weatherActive.cbBox.setChecked(false);
                weatherActive = weatherActive.next;
            }
            ChainNode prev = node.prev;

            while (prev != null) {
                prev.cbBox.setChecked(true);
                prev = prev.prev;
            }
        }
        if (mScoreClickedListener != null && node != null) {
            // The score sent is the clicked node's, whatever its new check state.
            mScoreClickedListener.onScore(node.score);
        }
    }

    @OnClick(R.id.tv_view_activity_course_player_star_confirm)
    void onConfirmClicked() {
        if (mScoreClickedListener != null) {
            mScoreClickedListener.onConfirm(analyzeScore());
        }
    }

    /**
     * Returns the score of the node before the first unchecked box: 0 if star one is unchecked, 5
     * if none is. Example: with stars 1 to 3 checked, the walk stops at star 4 and returns 3. This
     * matches the click handler, which keeps the checked stars a run from star one.
     */
    private int analyzeScore() {
        ChainNode header = mChainNode;
        while (header != null) {
            if (!header.cbBox.isChecked()) {
                return header.prev != null ? header.prev.score : 0;
            }
            header = header.next;
        }
        return 5;
    }


    private ChainNode searchNode(View view) {
        ChainNode header = mChainNode;
        while (header != null) {
            if (view == header.container) {
                return header;
            }
            header = header.next;
        }
        return null;
    }

    @Override
    public void onUserChanged(IUser oldUser, IUser newUser) {
        // A signed-in SimpleUser shows its avatar; anything else, including a null new user, shows
        // the default square image.
        if (UserManager.getInstance().isSigned() && newUser instanceof SimpleUser) {
            ImageLoader.getInstance().display(ivAvatar, ((SimpleUser) newUser).getAvatar());
        } else {
            ivAvatar.setImageResource(R.drawable.bg_default_img_square);
        }
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Removes the listener added in onCreateCoverView, so UserManager no longer calls this
        // cover.
        UserManager.getInstance().removeUserChangedListener(this);
    }

    @Override
    public int getCoverLevel() {
        // HIGH is 64, the largest of the three level constants.
        return ICover.COVER_LEVEL_HIGH;
    }

    public interface ScoreClickedListener {
        /**
         * 分数点击监听
         *
         * @param score
         */
        void onScore(int score);

        /**
         * 确定分数点击监听
         *
         * @param score
         */
        void onConfirm(int score);


    }


    /**
     * One star: its check box, its clickable container, its score and links to the neighbouring
     * stars.
     */
    private static class ChainNode {

        //View
        private CheckBox cbBox;

        private FrameLayout container;

        //分数
        private int score;

        private ChainNode next;

        private ChainNode prev;
    }

}
