/*
 * Plays one course video and shows its details and comment thread below it, moving the player
 * between an inline header slot and a full-screen container as the orientation changes. The extras
 * from launchMe supply the course and video ids. shouldLoadData then requests video info and
 * comments through VideoRequest, and each reply comes back to handleResponseMessage under its
 * HANDLER_WHAT code. The video info reply builds the player's data source and covers, and the
 * covers call back here for rating, next video and download. Comment and reply text is typed in
 * VideoCommentInputActivity and returned through onActivityResult, which posts it and then updates
 * the list adapter in place.
 */
package com.prilavio.e.course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.course.adapter.CourseCommentListAdapter;
import com.prilavio.e.course.bean.CourseCommentReply;
import com.prilavio.e.course.bean.VideoComment;
import com.prilavio.e.course.bean.VideoInfo;
import com.prilavio.e.course.cover.ControllerCover;
import com.prilavio.e.course.cover.NextCover;
import com.prilavio.e.course.cover.ScoreCover;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.app.ROCApplication;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces of the three covers, the comment list and the downloader, so
 * each of them reports straight to this activity.
 */
public class CoursePlayerActivity extends TitleActivity implements OnPlayerEventListener, ScoreCover.ScoreClickedListener, ListAdapter.OnItemClickedListener<VideoComment>, NextCover.ClickedListener, ControllerCover.DownloadClickListener, VideoUtil.DownloadCallBack {

    /**
     * Event code fired into the score and next covers once the server accepts a rating.
     */
    public static final int CUSTOM_EVENT_SCORED = 232;
    /**
     * Request codes for the comment and reply input screens; onActivityResult tells them apart by
     * these two values.
     */
    private static final int REQUEST_CODE_INPUT = 257;
    private static final int REQUEST_CODE_REPLY = REQUEST_CODE_INPUT + 1;
    private static final String EXTRA_VIDEO_TITLE = "extra.video.title";
    private static final String EXTRA_VIDEO_ID = "extra.video.id";
    private static final String EXTRA_COURSE_ID = "extra.course.id";
    private static final String EXTRA_COURSE_NAME = "extra.course.name";

    /**
     * Handler what values, each passed to one VideoRequest call and matched in
     * handleResponseMessage, counting up from the one after REQUEST_CODE_INPUT.
     */
    private static final int HANDLER_WHAT_GET_VIDEO_COMMENTS = REQUEST_CODE_INPUT + 1;
    private static final int HANDLER_WHAT_ADD_VIDEO_COMMENT = HANDLER_WHAT_GET_VIDEO_COMMENTS + 1;
    private static final int HANDLER_WHAT_SET_VIDEO_SCORE = HANDLER_WHAT_ADD_VIDEO_COMMENT + 1;
    private static final int HANDLER_WHAT_GET_VIDEO_INFO = HANDLER_WHAT_SET_VIDEO_SCORE + 1;
    private static final int HANDLER_WHAT_ADD_VIDEO_REPLY = HANDLER_WHAT_GET_VIDEO_INFO + 1;
    @BindView(R.id.et_activity_course_player_input)
    TextView etInput;
    /**
     * Not bound by ButterKnife; initViews finds it itself and adds the header view before calling
     * ButterKnife.bind.
     */
    ListView lvList;
    private BaseVideoView mVideoView;
    @BindView(R.id.fl_activity_course_player_full_screen_player)
    ViewGroup vgFullScreenVideoPlayContainer;
    @BindView(R.id.rfl_view_activity_course_player_header_normal_play_container)
    ViewGroup vgNormalPlayContainer;
    private String mVideoTitle;
    private String mVideoId;
    private String mCourseId;
    private CourseCommentListAdapter mCourseCommentListAdapter;
    private View mHeaderView;
    @BindView(R.id.tv_view_activity_course_player_header_publisher_name)
    TextView tvPublisherName;
    @BindView(R.id.riv_view_activity_course_player_header_publisher_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_view_activity_course_player_header_video_description)
    TextView tvVideoDescription;
    @BindView(R.id.tv_view_activity_course_player_header_video_name)
    TextView tvVideoName;
    private VideoRequest mVideoRequest;
    private ScoreCover mScoreCover;
    /**
     * Set only in onConfigurationChanged; it decides which container updateVideoState uses and how
     * back and the player's orientation events behave.
     */
    private boolean isLandscape;
    /**
     * Filled from the latest video info reply; rating, next and download read these, so they are
     * null until that reply arrives.
     */
    private String mVideoGroupId;
    private VideoInfo mVideoInfo;
    private NextCover mNextCover;
    private String mCourseName;
    /**
     * Set by one player event and cleared by another; while true, onStart leaves a paused video
     * paused instead of resuming it.
     */
    private boolean userPause;

    /**
     * Receives events from the video view; the base handler runs first, then the codes below act
     * on orientation and activity state.
     */
    private OnVideoViewEventHandler mOnEventAssistHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
            super.onAssistHandle(baseVideoView, eventCode, bundle);
            switch (eventCode) {
                // Requests the opposite orientation from isLandscape; the resulting configuration
                // change is what moves the player between containers.
                case -104:
                    //切换横竖屏
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                // In landscape this returns to portrait; in portrait it closes the activity, the
                // same choice onBackPressed makes.
                case -100:
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                    break;
                // Records userPause so the next onStart does not resume playback.
                case -66001:
                    userPause = true;
                    break;
                case -111:
                    mVideoView.stop();
                    break;
                case -106:
                    break;
            }
        }
    };

    /**
     * videoTitle may be null; it only fills the title until video info arrives and setTitle
     * replaces it with the video's name.
     */
    public static void launchMe(CommonActivity context, String courseId, String courseName, String videoId, @Nullable String videoTitle) {
        Intent intent = new Intent(context, CoursePlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_VIDEO_TITLE, videoTitle);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        context.startActivity(intent);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    /**
     * Reads what launchMe put in; a missing key leaves the matching field null.
     */
    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mVideoId = extras.getString(EXTRA_VIDEO_ID);
        mVideoTitle = extras.getString(EXTRA_VIDEO_TITLE);
        mCourseName = extras.getString(EXTRA_COURSE_NAME);
        mCourseId = extras.getString(EXTRA_COURSE_ID);
    }

    @Override
    protected boolean isForcePortrait() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_player;
    }

    @Override
    protected void initViews() {
        setTitle(mVideoTitle);
        // 设置评论列表
        lvList = findViewById(R.id.lv_activity_course_player_comments);
        // Inflated against lvList for its layout params but not attached, because addHeaderView
        // attaches it.
        mHeaderView = getLayoutInflater().inflate(R.layout.view_activity_course_player_header, lvList, false);
        lvList.addHeaderView(mHeaderView);
        ButterKnife.bind(this);

        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 创建播放器
        mVideoView = new BaseVideoView(this);
        // The player starts in the inline header container and has no data source until initPlayer
        // sets one.
        mVideoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vgNormalPlayContainer.addView(mVideoView);
        mVideoView.start();
    }

    @Override
    protected void onViewInitialized() {
        // The adapter starts with no data; setData fills it when the comments reply arrives.
        lvList.setAdapter(mCourseCommentListAdapter = new CourseCommentListAdapter(null, this));
        mCourseCommentListAdapter.setOnItemClickedListener(this);
        // Requests report back through this activity's handler.
        mVideoRequest = new VideoRequest(getHandler());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A video already in a playback state resumes unless userPause is set; otherwise rePlay(0)
        // starts it again from position 0.
        if (mVideoView.isInPlaybackState()) {
            if (!userPause) {
                mVideoView.resume();
            }
        } else {
            mVideoView.rePlay(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses when in a playback state so onStart can resume from the same place; otherwise
        // stops.
        if (mVideoView.isInPlaybackState()) {
            mVideoView.pause();
        } else {
            mVideoView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class has torn down.
        mVideoView.stopPlayback();
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // Info and comments are requested together; replies may arrive in either order because
        // each one is handled under its own what code.
        loadVideoInfo();
        loadComments();
    }

    private void loadComments() {
        mVideoRequest.getVideoComments(mVideoId, HANDLER_WHAT_GET_VIDEO_COMMENTS);
    }

    private void loadVideoInfo() {
        mVideoRequest.getVideoInfo(mCourseId, mVideoId, HANDLER_WHAT_GET_VIDEO_INFO);
    }

    /**
     * 初始化播放器
     *
     * @param videoPlayUrl 播放网址
     */
    private void initPlayer(String videoPlayUrl) {
        // Puts the player in the container that matches the current orientation before the covers
        // and source are set.
        updateVideoState(isLandscape);
        boolean localFile = isLocalFile(videoPlayUrl);
        // 添加事件处理句柄
        mVideoView.setEventHandler(mOnEventAssistHandler);
        // 创建视频操作Cover
        ReceiverGroup receiverGroup = new ReceiverGroup();
        // Each call builds a new ReceiverGroup, so the covers, mScoreCover and mNextCover are
        // replaced every time a video loads. ControllerCover is told whether the source is remote.
        receiverGroup.addReceiver("Controller", new ControllerCover(this, !localFile, this));
        receiverGroup.addReceiver("Score", mScoreCover = new ScoreCover(this, this));
        receiverGroup.addReceiver("NextController", mNextCover = new NextCover(this, this));
        mVideoView.setReceiverGroup(receiverGroup);
        // Remote URLs are passed through the application's proxy; local file URLs play directly.
        mVideoView.setDataSource(new DataSource(localFile ? videoPlayUrl : ROCApplication.getProxy(this).getProxyUrl(videoPlayUrl)));
        //开始播放
        mVideoView.start();
    }

    private boolean isLocalFile(String videoPlayUrl) {
        videoPlayUrl = videoPlayUrl.toLowerCase();
        return videoPlayUrl.startsWith("file://");
    }

    /**
     * 更新播放器状态
     *
     * @param isFullScreen 是否全屏显示
     */
    private void updateVideoState(boolean isFullScreen) {
        // A view may have only one parent, so it is detached from whichever container holds it
        // before addView; removeViewInLayout skips the immediate relayout.
        if (mVideoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mVideoView.getParent()).removeViewInLayout(mVideoView);
        }
        if (isFullScreen) {
            hiddenTitle();
            // Full screen hides the title and fit bar and sets FLAG_FULLSCREEN, then adds the
            // player to the black full-screen container.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            vgFullScreenVideoPlayContainer.addView(mVideoView);
            vgFullScreenVideoPlayContainer.setBackgroundColor(Color.BLACK);
            getFitBar().setVisibility(View.GONE);
        } else {
            showTitle();
            getFitBar().setVisibility(View.VISIBLE);
            vgFullScreenVideoPlayContainer.setBackgroundColor(Color.TRANSPARENT);
            // setFlags with value 0 and mask FLAG_FULLSCREEN clears only that flag.
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            vgNormalPlayContainer.addView(mVideoView);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first rotates to portrait instead of leaving.
        if (isLandscape) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape is treated as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateVideoState(true);
        } else {
            isLandscape = false;
            updateVideoState(false);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Clears userPause so that a later onStop and onStart cycle resumes playback again.
            case -99006:
                userPause = false;
                break;
        }
    }

    @Override
    public void onScore(int rating) {

    }

    @Override
    public void onConfirm(int rating) {
        // The rating is filed under the group id from video info; the score reply case dismisses
        // the progress circle.
        showDelayProgressCircle();
        mVideoRequest.setVideoPoints(mVideoGroupId, mVideoId, rating, HANDLER_WHAT_SET_VIDEO_SCORE);
    }

    @OnClick(R.id.et_activity_course_player_input)
    void onInputClicked(TextView input) {
        // Passes the field's current text along with REQUEST_CODE_INPUT.
        VideoCommentInputActivity.launchMeForResult(this, REQUEST_CODE_INPUT, input.getText().toString());
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        // Every case except comments dismisses the progress circle. Failures show the description
        // that ROCCodeTable gives for the response.
        switch (msg.what) {
            case HANDLER_WHAT_SET_VIDEO_SCORE:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    showToast(R.string.successful_rating);
                    // Both covers receive CUSTOM_EVENT_SCORED only after the server accepts the
                    // rating.
                    mScoreCover.fireEvent(CUSTOM_EVENT_SCORED);
                    mNextCover.fireEvent(CUSTOM_EVENT_SCORED);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_GET_VIDEO_COMMENTS:
                if (response.isSuccessful) {
                    onCommentsObtained(response.response());
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_GET_VIDEO_INFO:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onVideoInfoObtained(response.response());
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_ADD_VIDEO_COMMENT:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    showToast(R.string.comment_is_published);
                    onCommentAddSuccess(response.response());
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_ADD_VIDEO_REPLY:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onVideoReplied(response.response());
                    showToast(R.string.reply_was_published);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    private void onVideoReplied(CourseCommentReply reply) {
        // Attaches the new reply to the comment whose id matches its disId, creating that
        // comment's reply list if it has none; a reply with no matching comment in the adapter is
        // not shown.
        VideoComment target = mCourseCommentListAdapter.findItemById(reply.getDisId());
        if (target != null) {
            List<CourseCommentReply> reply1 = target.getReply();
            if (reply1 == null) {
                reply1 = new ArrayList<>();
                target.setReply(reply1);
            }
            reply1.add(reply);
            mCourseCommentListAdapter.notifyDataSetChanged();
        }
    }

    private void onCommentAddSuccess(VideoComment response) {
        // The new comment is appended at the end instead of reloading the list.
        mCourseCommentListAdapter.addDataToLast(response);
    }

    private void onVideoInfoObtained(VideoInfo response) {
        mVideoInfo = response;
        // The group id and info are kept for rating, next video and download.
        mVideoGroupId = response.getVideoTypeId();
        initPlayer(response.getVFinalAddress());

        // Publisher name and avatar are set only when the reply carries a user.
        if (response.getUser() != null) {
            tvPublisherName.setText(response.getUser().getUserName());
            ImageLoader.getInstance().display(ivAvatar, response.getUser().getImgAddress());
        }
        tvVideoName.setText(response.getVFinalName());
        tvVideoDescription.setText(response.getVFinalContent());
        // Replaces any title set from launchMe.
        setTitle(response.getVFinalName());
    }

    private void onCommentsObtained(List<VideoComment> response) {
        // Replaces the whole list, including after Next loads another video.
        mCourseCommentListAdapter.setData(response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results post anything; both request codes read the typed text the same way.
        if (RESULT_OK == resultCode && REQUEST_CODE_INPUT == requestCode) {
            String result = VideoCommentInputActivity.getResult(data);
            showDelayProgressCircle();
            mVideoRequest.addCourseVideoComment(mVideoId, result, HANDLER_WHAT_ADD_VIDEO_COMMENT);
        } else if (RESULT_OK == resultCode && REQUEST_CODE_REPLY == requestCode) {
            String result = VideoCommentInputActivity.getResult(data);
            Bundle extras = VideoCommentInputActivity.getExtras(data);
            String discussVideoId = null;
            if (extras != null) {
                // The reply target returns in the extras that onClicked passed to the input
                // screen; without it no reply is sent.
                discussVideoId = extras.getString("discussVideoId", null);
            }
            if (discussVideoId != null) {
                showDelayProgressCircle();
                mVideoRequest.addCourseVideoReply(mVideoId, discussVideoId, result, HANDLER_WHAT_ADD_VIDEO_REPLY);
            }
        }
    }

    @Override
    public void onClicked(int position, VideoComment item) {
        // The comment is taken from the adapter by position; its discussVideoId travels in the
        // bundle and comes back in onActivityResult.
        VideoComment comment = mCourseCommentListAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("discussVideoId", comment.getDiscussVideoId());
        VideoCommentInputActivity.launchMeForResult(this, REQUEST_CODE_REPLY, getString(R.string.reply), "@" + comment.getUName(), bundle);
    }

    @Override
    public void onNextClicked() {
        // Needs mVideoInfo from an earlier reply. Switches to the next id and reloads both info
        // and comments, and the info reply then rebuilds the player through initPlayer.
        mVideoId = mVideoInfo.getNextId();
        // 显示提示
        showDelayProgressCircle();
        loadVideoInfo();
        loadComments();
    }

    @Override
    public void onDownloadClicked() {
        IUser currentUser = UserManager.getInstance().getCurrentUser();
        // Only a SimpleUser has a uid to file downloads under; any other user is sent to login.
        if (currentUser instanceof SimpleUser) {
            String uid = ((SimpleUser) currentUser).getUid();
            String vFinalAddress = mVideoInfo.getVFinalAddress();
            // A video that is already downloaded only gets a toast.
            if (!VideoUtil.isDownloaded(uid, mCourseId, mVideoId, vFinalAddress)) {
                // Video time is multiplied by 1000 as a long, so 90 becomes 90000L and large
                // values do not overflow int. The publisher fields are null when the info has no
                // user.
                VideoUtil.download(uid, mCourseId, mCourseName, mVideoInfo.getcImgAddress(), mVideoId, mVideoInfo.getVFinalName(), mVideoInfo.getVFinalContent(), vFinalAddress,
                        mVideoInfo.getVideoCover(), mVideoInfo.getVideoSize(), mVideoInfo.getVideoTime() * 1000L, mVideoInfo.getVideoTypeId(),
                        mVideoInfo.getUser() != null ? mVideoInfo.getUser().getUserName() : null, mVideoInfo.getUser() != null ? mVideoInfo.getUser().getImgAddress() : null, new VideoUtil.WeakDownloadCallBack(this));
                // This toast means the video was queued; onDownloaded reports the outcome later.
                showToast(R.string.already_added_to_download_list);
            } else {
                showToast(R.string.video_already_downloaded);
            }
        } else {
            launchLoginActivity();
        }
    }

    @Override
    public void onProgress(DownloadTask task, long total, long current) {

    }

    @Override
    public void onDownloaded(DownloadTask task, EndCause cause) {
        // FILE_BUSY and SAME_TASK_BUSY show the same success toast as COMPLETED; any cause not
        // listed shows nothing.
        switch (cause) {
            case COMPLETED:
            case FILE_BUSY:
            case SAME_TASK_BUSY:
                showToast(R.string.video_downlaod_successsful);
                break;
            case ERROR:
                showToast(R.string.video_downlaod_failed);
                break;
            case PRE_ALLOCATE_FAILED:
                showToast(R.string.disk_free_space_not_enough);
                break;
            case CANCELED:
                showToast(R.string.video_download_canceled);
                break;
        }
    }

    @Override
    public void onCancelClicked() {

    }
}
