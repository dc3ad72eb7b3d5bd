/*
 * Shows the videos of one cached course that are still downloading, lets the user pause, resume or
 * restart each one, and lets them select and delete several in an edit mode. loadData turns each
 * still-downloading Video into an OkDownload DownloadTask, reusing a task the dispatcher already
 * holds or enqueuing a new one. It tags each task with the video's metadata and hands the list to
 * the adapter. Progress callbacks and user actions all end in notifyDataSetChanged, and a
 * DataSetObserver on the adapter then refreshes the select-all checkbox. Edit mode lives only in
 * the adapter's check mode, so isEditMode, the back key and the edit button all read or change
 * that one value.
 */
package com.prilavio.e.cache;

import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.fileutils.FileUtils;
import com.prilavio.e.base.cache.video.Course;
import com.prilavio.e.base.cache.video.Video;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.cache.adapter.DownloadingVideoListAdapter;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads its course from the extras, so it is meant to be opened through launchMe; if the id extra
 * is missing, mId falls back to 0.
 */
public class DownloadingVideoListActivity extends TitleActivity implements ListAdapter.ViewClickedListener, AdapterView.OnItemClickListener {
    private static final String EXTRA_ID = "extra.id";
    private static final String EXTRA_COURSE_NAME = "extra.name";

    /**
     * 启动我自己
     *
     * @param activity context
     * @param name     课程名称
     * @param id       系列课程ID
     */
    public static void launchMe(BaseCommonActivity activity, String name, Long id) {
        // The id and name travel under EXTRA_ID and EXTRA_COURSE_NAME, the same keys onInitExtras
        // reads back.
        activity.launchActivity(DownloadingVideoListActivity.class,
                EXTRA_ID, id,
                EXTRA_COURSE_NAME, name
        );
    }

    private String mCourseName;
    private long mId;
    @BindView(R.id.accb_activity_downloading_video_list_check_all)
    CheckBox tvCheckAll;
    @BindView(R.id.tv_activity_downloading_video_list_delete)
    TextView tvDelete;
    /**
     * Not bound by annotation: it is the title-bar button created in initViews, and the edit click
     * handler is bound to its id.
     */
    TextView tvEdit;
    @BindView(R.id.ll_activity_downloading_video_list__edit_bar)
    View vEditBar;
    /**
     * Looked up by hand in initViews rather than bound.
     */
    ListView lvList;
    private DownloadingVideoListAdapter mAdapter;
    private Course mCourse;

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mId = extras.getLong(EXTRA_ID);
        mCourseName = extras.getString(EXTRA_COURSE_NAME);
    }

    @Override
    protected void initViews() {
        setTitle(mCourseName);
        // The edit button must exist before ButterKnife.bind runs, because the binding looks up
        // this id as a required view to attach onEditClicked and fails if it is not there.
        tvEdit = addRightBtn(R.string.edit, R.id.tv_activity_downloading_video_list_edit);
        lvList = findViewById(R.id.lv_activity_downloading_video_list_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        // Starts with no data; loadData supplies the tasks later.
        mAdapter = new DownloadingVideoListAdapter(null, this);
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(this);
        // Kept in a field so onDestroy can unregister the same instance.
        mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                updateSelectAllText();
            }

            @Override
            public void onInvalidated() {
                updateSelectAllText();
            }

            private void updateSelectAllText() {
                // Only touches the checkbox while the adapter is in edit mode; outside edit mode
                // the bar holding it is hidden.
                if (isEditMode()) {
                    if (isCheckedAll()) {
                        tvCheckAll.setChecked(true);
                        tvCheckAll.setText(R.string.select_all);
                    } else {
                        tvCheckAll.setText(R.string.cancel_all_select);
                        tvCheckAll.setChecked(false);
                    }
                }
            }
        };
        // From here on, every notifyDataSetChanged in this class, including the one fired on each
        // download progress report, reruns updateSelectAllText.
        mAdapter.registerDataSetObserver(mObserver);
        mAdapter.setOnViewClickedListener(this);
    }

    @Override
    protected void shouldLoadData() {
        loadData();
    }

    private void loadData() {
        // A null course, meaning nothing cached for mId, leaves data empty, so the adapter is
        // cleared rather than left showing old rows.
        mCourse = VideoUtil.findCacheRecourse(mId);
        List<DownloadTask> data = new ArrayList<>();
        if (mCourse != null) {
            mAdapter.setCourseId(mCourse.getcId());
            List<Video> videos = mCourse.getVideos();
            if (videos != null && !videos.isEmpty()) {
                Iterator<Video> iterator = videos.iterator();
                // The iterator lets videos that are no longer downloading be removed from the
                // course's own video list while walking it; only the remaining ones become tasks.
                while (iterator.hasNext()) {
                    Video video = iterator.next();
                    if (!VideoUtil.isDownloading(mCourse.getcId(), video)) {
                        iterator.remove();
                        continue;
                    }
                    File localFileForVideoRemoteURL = VideoUtil.getLocalFileForVideoRemoteURL(video.getUid(), mCourse.getcId(), video.getvId(), video.getVideoUrl());
                    // This task is first built as a lookup key: findSameTask checks it against the
                    // tasks the dispatcher already holds, so returning to the screen attaches to
                    // an existing download instead of starting a second one.
                    DownloadTask downloadTask = new DownloadTask.Builder(video.getVideoUrl(), localFileForVideoRemoteURL.getParentFile().getAbsolutePath(), localFileForVideoRemoteURL.getName()).build();
                    DownloadTask task = OkDownload.with().downloadDispatcher().findSameTask(downloadTask);
                    VideoUtil.WeakDownloadCallBack callBack = new VideoUtil.WeakDownloadCallBack(mCallBack);
                    if (task != null) {
                        // An existing task keeps its current download; this screen only adds its
                        // callback to that task's listener.
                        VideoUtil.asProgressListener(task).registerCallBack(callBack);
                        downloadTask = task;
                    } else {
                        downloadTask.enqueue(new VideoUtil.DownloadProgressListener(callBack));
                    }
                    // The metadata is stored on the task itself so the adapter, the delete handler
                    // and the retry path can read uid, course, ids and cover back from any
                    // DownloadTask.
                    VideoUtil.setUid(downloadTask, video.getUid());
                    VideoUtil.setVideoName(downloadTask, video.getName());
                    VideoUtil.setCourseId(downloadTask, mCourse.getcId());
                    VideoUtil.setVideoVId(downloadTask, video.getvId());
                    VideoUtil.setVideoId(downloadTask, video.getId());
                    VideoUtil.setVideoCover(downloadTask, video.getCoverUrl());
                    data.add(downloadTask);
                }
            }
        }
        // Replaces the adapter's whole list; it is called again after deletes and retries to
        // rebuild the list from the cache.
        mAdapter.setData(data);
    }

    private DataSetObserver mObserver;

    @Override
    protected int getContentView() {
        return R.layout.activity_downloading_video_list;
    }

    /**
     * Both events redraw the whole list, so each progress report causes a full refresh and,
     * through mObserver, a checkbox update.
     */
    private final VideoUtil.DownloadCallBack mCallBack = new VideoUtil.DownloadCallBack() {
        @Override
        public void onDownloaded(DownloadTask task, EndCause cause) {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onProgress(DownloadTask task, long offset, long total) {
            mAdapter.notifyDataSetChanged();
        }
    };

    @OnClick(R.id.tv_activity_downloading_video_list_edit)
    void onEditClicked() {
        // Clicking edit while already editing does nothing; edit mode is left only through the
        // back key.
        if (!isEditMode()) {
            enterEditMode();
        }
    }

    @OnClick(R.id.accb_activity_downloading_video_list_check_all)
    void onCheckAllClicked() {
        // Toggles the selection: if every row is checked it unchecks all, otherwise it checks all.
        // With an empty list isCheckedAll is true, so this calls checkAll(false).
        checkAll(!isCheckedAll());
    }

    @OnClick(R.id.tv_activity_downloading_video_list_delete)
    void onDeleteClicked() {
        // Check items are video ids held as strings, the same form that checkAll and onItemClick
        // pass to the adapter.
        final List<String> items = mAdapter.getCheckItems();
        if (!items.isEmpty()) {
            showConfirmDialog(R.string.delete_downloading_video, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<DownloadTask> datas = mAdapter.getDatas();
                    // For each selected id, the matching task is cancelled first, at most one per
                    // id because of the break. Then VideoUtil deletes that video's cached data for
                    // this course, even when no task matched.
                    for (String item : items) {
                        for (DownloadTask download : datas) {
                            if (VideoUtil.getVideoId(download) == Long.parseLong(item)) {
                                download.cancel();
                                break;
                            }
                        }
                        VideoUtil.deleteVideo(mCourse.getcId(), Long.parseLong(item), true);
                    }
                    // Checks are cleared before reloading so ids of deleted rows do not stay in
                    // the adapter's selection; the list stays in edit mode.
                    mAdapter.clearCheckedItems();
                    loadData();
                    showToast(R.string.delete_successful);
                }
            });
        } else {
            showToast(R.string.not_select_any_item_yet);
        }
    }


    private boolean isCheckedAll() {
        // Compares counts only: 3 checked ids against 3 rows counts as all checked, and 0 against
        // 0 does too.
        return mAdapter.getCheckItems().size() == mAdapter.getCount();
    }

    private void checkAll(boolean checked) {
        List<DownloadTask> download = mAdapter.getDatas();
        if (download != null) {
            for (DownloadTask v : download) {
                mAdapter.check(String.valueOf(VideoUtil.getVideoId(v)), checked);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void enterEditMode() {
        // Check mode 2 is the value isEditMode tests for; exitEditMode sets 0.
        mAdapter.setCheckMode(2);
        mAdapter.notifyDataSetChanged();
        tvEdit.setVisibility(View.GONE);
        vEditBar.setVisibility(View.VISIBLE);
    }

    private void exitEditMode() {
        mAdapter.setCheckMode(0);
        mAdapter.notifyDataSetChanged();
        tvEdit.setVisibility(View.VISIBLE);
        vEditBar.setVisibility(View.GONE);
    }

    private boolean isEditMode() {
        return mAdapter.getCheckMode() == 2;
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onViewClicked(int position, View clickedView) {
        if (clickedView.getId() == R.id.tv_view_downloading_video_list_item_op) {
            DownloadTask item = mAdapter.getItem(position);
            // Picks the action from the task's current status. Running tasks are paused by
            // cancelling them, cancelled ones are resumed by enqueuing them again, and failed or
            // unknown ones are restarted from scratch.
            VideoUtil.TaskInfo taskInfo = VideoUtil.getTaskInfo(item);
            switch (taskInfo.getStatus()) {
                case RUNNING:
                    item.cancel();
                    mAdapter.notifyDataSetChanged();
                    break;
                case CANCELED:
                    // A new listener is attached on each resume, since the task is enqueued anew.
                    item.enqueue(new VideoUtil.DownloadProgressListener(new VideoUtil.WeakDownloadCallBack(mCallBack)));
                    mAdapter.notifyDataSetChanged();
                    break;
                // For these statuses the partial file is deleted and a fresh task is built from
                // the old task's stored uid, course, video ids, URL and cover, so the download
                // starts again from zero.
                case UNKNOWN:
                case PRE_ALLOCATE_FAILED:
                case ERROR:
                    String uid = VideoUtil.getUid(item);
                    String courseId = VideoUtil.getCourseId(item);
                    String videoId = VideoUtil.getVideoVId(item);
                    String url = item.getUrl();
                    Long vId = VideoUtil.getVideoId(item);
                    File localFileForVideoRemoteURL = VideoUtil.getLocalFileForVideoRemoteURL(uid, courseId, videoId, url);
                    FileUtils.delete(localFileForVideoRemoteURL);
                    DownloadTask downloadTask = new DownloadTask.Builder(url, localFileForVideoRemoteURL.getParentFile().getAbsolutePath(), localFileForVideoRemoteURL.getName()).build();
                    VideoUtil.setUid(downloadTask, uid);
                    VideoUtil.setCourseId(downloadTask, courseId);
                    VideoUtil.setVideoVId(downloadTask, videoId);
                    VideoUtil.setVideoCover(downloadTask, VideoUtil.getVideoCoverUrl(item));
                    VideoUtil.setVideoId(downloadTask, vId);
                    downloadTask.enqueue(new VideoUtil.DownloadProgressListener(new VideoUtil.WeakDownloadCallBack(mCallBack)));
                    // Reloading rebuilds every row; loadData then looks up the task enqueued here
                    // through findSameTask.
                    loadData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's video id, as a string, is the key the adapter keeps checks under.
        String itemId = String.valueOf(VideoUtil.getVideoId(mAdapter.getItem(position)));
        // A tap toggles the row's check whether or not the list is in edit mode.
        mAdapter.check(itemId, !mAdapter.isChecked(itemId));
        mAdapter.notifyDataSetChanged();// 刷新item
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode; a second press closes the screen.
        if (isEditMode()) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer added in onViewInitialized so the adapter no longer calls into this
        // activity's views.
        mAdapter.unregisterDataSetObserver(mObserver);
    }
}
