/*
 * Plays a story's media. A video can sit in a header slot and moves to a full-screen container in
 * landscape. An audio track has a floating control bar, and a zoomable cover image sits in the
 * header, above a list of content items loaded from the server. onViewInitialized builds the
 * header, adapter and both players, and shouldLoadData requests the content, which
 * handleResponseMessage gives to the adapter. onConfigurationChanged moves the video view between
 * containers. While in landscape, the back key and player events rotate the screen rather than
 * leave it, and onDestroy releases both players.
 */
package com.prilavio.e.story;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.image.displayer.ImageSource;
import com.alnelin.common.image.displayer.SubsamplingScaleImageView;
import com.alnelin.common.utils.BitmapUtils;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.imageloader.Target;
import com.prilavio.e.course.cover.ControllerCover;
import com.prilavio.e.main.home.request.CourseRequest;
import com.prilavio.e.story.bean.VStoryGroup;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.app.ROCApplication;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public class VStoryDetailActivity extends TitleActivity {
  private static final int
          HANDLER_WHAT_GET_STORY_CONTENT = 0x01;
  /**
   * Same string as the purchase screen's key; launchMe stores the story under it.
   */
  private static final String EXTRA_V_STORY = "extra.v.id";
  /**
   * Header slot for the video in portrait; in landscape the video moves to vgFullVideoContainer.
   */
  ViewGroup vgVideoContainer;
  @BindView(R.id.fl_activity_v_store_detail_full_screen_video_container)
  ViewGroup vgFullVideoContainer;
  @BindView(R.id.rv_activity_v_store_detail_list)
  RecyclerViewHeaderAndFooter rvList;

  ImageView ivPlayOrPause;
  TextView tvAudioDuration;
  TextView tvAudioName;
  @BindView(R.id.iv_activity_v_store_detail_float_control_play_or_pause)
  ImageView ivFloatPlayOrPause;
  @BindView(R.id.ll_activity_v_store_detail_float_control_bar)
  View vFloatControlBar;

  private View vHeader;
  private SubsamplingScaleImageView ivCover;
  private BaseVideoView mVideoPlayerView;
  private View llAudioBar;
  @BindView(R.id.iv_activity_v_store_detail_curve_line)
  ImageView ivCurveLine;
  private VStoreDetailsAdapter mVStoreAdapter;
  private CourseRequest mCourseRequest;
  VStoryGroup.VStory mVStory;
  VStoreAudioPlayer mVStoreAudioPlayer;
  /**
   * Set only in onConfigurationChanged; the back key and player events read it to decide between
   * rotating and leaving.
   */
  private boolean isLandscape;
  private OnVideoViewEventHandler mVideoPlayerEventAssistHandler = new OnVideoViewEventHandler() {
    @Override
    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
      super.onAssistHandle(assist, eventCode, bundle);
      switch (eventCode) {
        case -104:
          // This event flips the requested orientation based on the current isLandscape.
          setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          break;
        case -111:
          mVideoPlayerView.stop();
          break;
        // In landscape this event only rotates back; in portrait it closes the screen.
        case -100:
          if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          } else {
            finish();
          }
          break;
        default:
          break;
      }
    }
  };

  public static void launchMe(BaseCommonActivity activity, VStoryGroup.VStory group) {
    // Launches through a path that requires login, passing the story under EXTRA_V_STORY.
    activity.launchActivityNeedLogin(VStoryDetailActivity.class, EXTRA_V_STORY, group);
  }

  @Override
  protected void onInitExtras(@NonNull Bundle extras) {
    super.onInitExtras(extras);
    mVStory = extras.getParcelable(EXTRA_V_STORY);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The players are created in onViewInitialized, so these fields are null if it never ran; each
    // release is wrapped so one failure does not skip the other.
    try {
      mVStoreAudioPlayer.destroy();
    } catch (Exception ignored) {
    }
    try {
      mVideoPlayerView.stopPlayback();
    } catch (Exception ignored) {
    }
  }

  @Override
  protected void initViews() {

    setTitle(mVStory.getTitle());
    // Binds against the activity's window, which reaches the float bar, full-screen container,
    // list and curve line but not the header views inflated later.
    ButterKnife.bind(this);
  }

  @Override
  protected void shouldLoadData() {
    // Relies on mCourseRequest, which is created in onViewInitialized.
    mCourseRequest.getStoryContent(mVStory.getId(), HANDLER_WHAT_GET_STORY_CONTENT);
  }

  @Override
  protected void onViewInitialized() {
    mCourseRequest = new CourseRequest(getHandler());
    rvList.setLayoutManager(new LinearLayoutManager(this));
    // Header views are looked up by hand because the header did not exist when the annotated
    // fields were bound.
    vHeader = getLayoutInflater().inflate(R.layout.view_v_store_details_header, rvList, false);
    ivCover = (SubsamplingScaleImageView) vHeader.findViewById(R.id.iv_view_v_store_details_header_cover);
    vgVideoContainer = (ViewGroup) vHeader.findViewById(R.id.rfl_view_v_store_details_video_item_player_container);
    llAudioBar = vHeader.findViewById(R.id.ll_view_v_store_details_header_audio_bar);
    ivPlayOrPause = (ImageView) vHeader.findViewById(R.id.iv_view_v_store_details_header_play_or_pause);
    tvAudioDuration = (TextView) vHeader.findViewById(R.id.tv_view_v_store_details_header_audio_duration);
    tvAudioName = (TextView) vHeader.findViewById(R.id.tv_view_v_store_details_header_audio_name);

    ivPlayOrPause.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onPlayOrPauseClicked();
      }
    });

    // Adds 15dp transparent gaps between items and after the last one.
    rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(ViewUtils.dp2pxF(15)).showLastDivider().colorResId(R.color.transparent).build());
    rvList.addHeaderView(vHeader);
    mVStoreAdapter = new VStoreDetailsAdapter(null, this);
    rvList.setAdapter(mVStoreAdapter);
    mVStoreAudioPlayer = new VStoreAudioPlayer(this);
    mVStoreAudioPlayer.init();
    // The video view is always created and added, even when the story has no video and its slot is
    // hidden.
    mVideoPlayerView = new BaseVideoView(this);
    mVideoPlayerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    vgVideoContainer.addView(mVideoPlayerView);
    mVideoPlayerView.setEventHandler(mVideoPlayerEventAssistHandler);

    if (TextUtils.isEmpty(mVStory.getVideo())) {
      vgVideoContainer.setVisibility(View.GONE);
    } else {
      vgVideoContainer.setVisibility(View.VISIBLE);
      initVideoPlayer(mVStory.getVideo());
    }
    if (TextUtils.isEmpty(mVStory.getAudio())) {
      llAudioBar.setVisibility(View.GONE);
    } else {
      llAudioBar.setVisibility(View.VISIBLE);
      // Registered only when there is audio: the floating bar is hidden while the header, with its
      // own audio bar, is attached, and shown once the header scrolls out.
      rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
          if (view==vHeader){
            vFloatControlBar.setVisibility(View.INVISIBLE);
          }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
          if (view==vHeader){
            vFloatControlBar.setVisibility(View.VISIBLE);
          }
        }
      });
    }
    if (TextUtils.isEmpty(mVStory.getImg())) {
      ivCover.setVisibility(View.GONE);
    } else {
      ivCover.setVisibility(View.VISIBLE);
      // A custom Target turns the loaded drawable into a bitmap for the subsampling view; if that
      // conversion throws, a default image is used instead.
      ImageLoader.getInstance().display(new Target() {
        @Override
        public void setImageDrawable(Drawable drawable) {
          try {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
            ivCover.setImage(ImageSource.bitmap(bitmap));
          } catch (Exception e) {
            ivCover.setImage(ImageSource.resource(R.drawable.bg_default_img_43));
          }
        }

        @Override
        public View getView() {
          return ivCover;
        }

        @Override
        public Context getContext() {
          return ivCover.getContext();
        }
      }, mVStory.getImg());
    }
  }

  /**
   * Receives the story's video URL from onViewInitialized.
   */
  private void initVideoPlayer(String image) {

    ReceiverGroup receiverGroup = new ReceiverGroup();
    // Adds the on-screen controller cover under the key "Controller".
    receiverGroup.addReceiver("Controller", new ControllerCover(this, false, null));
    mVideoPlayerView.setReceiverGroup(receiverGroup);
    // The URL is passed through the application's proxy before it becomes the data source.
    mVideoPlayerView.setDataSource(new DataSource(ROCApplication.getProxy(this).getProxyUrl(image)));
    mVideoPlayerView.start();
  }

  @OnClick(R.id.iv_activity_v_store_detail_float_control_play_or_pause)
  void onPlayOrPauseClicked() {
    // Both the header button and the floating button toggle the same audio player.
    mVStoreAudioPlayer.toggleState();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // isLandscape is updated here so that later back presses and player events see the new
    // orientation.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      isLandscape = true;
      updateVideoState(true);

    } else {
      isLandscape = false;
      updateVideoState(false);
    }
  }

  private void updateVideoState(boolean isFullScreen) {
    // A view can have only one parent, so it is detached before being added to the other
    // container.
    if (mVideoPlayerView.getParent() instanceof ViewGroup) {
      ((ViewGroup) mVideoPlayerView.getParent()).removeViewInLayout(mVideoPlayerView);
    }
    if (isFullScreen) {
      hiddenTitle();
      // Sets the full-screen window flag; the portrait branch passes 0 with the same mask to clear
      // it.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      vgFullVideoContainer.addView(mVideoPlayerView);
      vgFullVideoContainer.setBackgroundColor(0xFF000000);
      getFitBar().setVisibility(View.GONE);
    } else {
      showTitle();
      getFitBar().setVisibility(View.VISIBLE);
      getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      vgFullVideoContainer.setBackgroundColor(0);
      vgVideoContainer.addView(mVideoPlayerView);
    }
  }

  @Override
  public void onBackPressed() {
    // In landscape the back key rotates to portrait, and onConfigurationChanged then moves the
    // video back into the header.
    if (isLandscape) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void handleResponseMessage(Message msg, Response response) {
    super.handleResponseMessage(msg, response);
    switch (msg.what) {
      case HANDLER_WHAT_GET_STORY_CONTENT:
        if (response.isSuccessful) {
          // On failure the list stays as it was.
          mVStoreAdapter.setData(response.response());
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_v_story_detail;
  }

  @Override
  public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

  }

  @Override
  public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

  }
}
