/*
 * Shows the signed-in user's cached video courses in two short previews: courses with videos still
 * downloading and courses with finished downloads. onResume rebuilds both lists from VideoUtil
 * each time and caps each at two entries. One DataSetObserver, shared by the two adapters,
 * recomputes which sections, view-more links and empty placeholder are shown whenever either
 * adapter changes. The view-more links open the full course list screens, and tapping a course
 * opens its downloading or downloaded video list.
 */
package com.prilavio.e.cache;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.cache.video.Course;
import com.prilavio.e.base.cache.video.Video;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.cache.adapter.DownloadedCourseListAdapter;
import com.prilavio.e.cache.adapter.DownloadingCourseListAdapter;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

import java.util.ArrayList;
import java.util.List;

public class CacheManagementActivity extends TitleActivity implements AdapterView.OnItemClickListener {
    /**
     * loadData uses these caps to trim each list, and the observer uses them to show a view-more
     * link once a list reaches its cap.
     */
    private static final int MAX_DOWNLOADED_DISPLAY_COUNT = 2;
    private static final int MAX_DOWNLOADING_DISPLAY_COUNT = 2;

    @BindView(R.id.ehlv_activity_video_cache_downloading_items)
    /* package */ ListView lvDownloadingList;
    @BindView(R.id.ehlv_activity_video_cache_downloaded_items)
    /* package */ ListView lvDownloadedList;
    @BindView(R.id.ll_activity_video_cache_downloading)
    /* package */ View vDownloading;
    @BindView(R.id.ll_activity_video_cache_downloaded)
    /* package */ View vDownloaded;
    @BindView(R.id.tv_activity_video_cache_view_more_downloading_video)
    /* package */ View vViewMoreDownloading;
    @BindView(R.id.tv_activity_video_cache_view_more_downloaded_course)
    /* package */ View vViewMoreDownloaded;
    @BindView(R.id.fl_activity_video_cache_empty_view)
    /* package */ View vEmptyView;

    /**
     * The same instance is registered on both adapters and kept so that onDestroy can unregister
     * it from each.
     */
    private DataSetObserver mObserver;

    private DownloadingCourseListAdapter mDownloadingCourseListAdapter;
    private DownloadedCourseListAdapter mDownloadedCourseListAdapter;


    @Override
    protected void initViews() {
        setTitle(R.string.video_cache_management);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        // Adapters start with null data; their content arrives from loadData in onResume.
        mDownloadingCourseListAdapter = new DownloadingCourseListAdapter(null, this);
        lvDownloadingList.setAdapter(mDownloadingCourseListAdapter);

        mDownloadedCourseListAdapter = new DownloadedCourseListAdapter(null, this);
        lvDownloadedList.setAdapter(mDownloadedCourseListAdapter);

        lvDownloadedList.setOnItemClickListener(this);
        lvDownloadingList.setOnItemClickListener(this);

        // The observer must be created after both adapters exist, because calc reads both counts
        // whichever adapter fired.
        mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                calc();
            }

            @Override
            public void onInvalidated() {
                calc();
            }

            // Recomputes the whole screen from both counts, not just the adapter that changed, so
            // the two sections and the placeholder stay consistent.
            private void calc() {
                int downloadedCount = mDownloadedCourseListAdapter.getCount();
                int downloadingCount = mDownloadingCourseListAdapter.getCount();

                boolean downloadingIsEmpty = downloadingCount == 0;
                boolean downloadedIsEmpty = downloadedCount == 0;
                boolean totalEmpty = downloadingIsEmpty && downloadedIsEmpty;
                if (downloadingIsEmpty) {
                    vDownloading.setVisibility(View.GONE);
                } else {
                    vDownloading.setVisibility(View.VISIBLE);
                }
                if (downloadedIsEmpty) {
                    vDownloaded.setVisibility(View.GONE);
                } else {
                    vDownloaded.setVisibility(View.VISIBLE);
                }

                // View-more links and dividers are updated only when at least one list has items.
                // When both are empty the placeholder covers the screen and they keep their last
                // state.
                if (totalEmpty){
                    vEmptyView.setVisibility(View.VISIBLE);
                } else {
                    vEmptyView.setVisibility(View.GONE);
                    // loadData hands each adapter at most two courses, so >= means the cap was
                    // reached. With 5 downloading courses the adapter holds 2 and the link
                    // appears, with exactly 2 it also appears, and with 1 it is hidden.
                    // setShowLastDivider follows the link's visibility.
                    if (downloadingCount >= MAX_DOWNLOADING_DISPLAY_COUNT) {
                        vViewMoreDownloading.setVisibility(View.VISIBLE);
                        mDownloadingCourseListAdapter.setShowLastDivider(true);
                    } else {
                        vViewMoreDownloading.setVisibility(View.GONE);
                        mDownloadingCourseListAdapter.setShowLastDivider(false);
                    }
                    if (downloadedCount >= MAX_DOWNLOADED_DISPLAY_COUNT) {
                        vViewMoreDownloaded.setVisibility(View.VISIBLE);
                        mDownloadedCourseListAdapter.setShowLastDivider(true);
                    } else {
                        vViewMoreDownloaded.setVisibility(View.GONE);
                        mDownloadedCourseListAdapter.setShowLastDivider(false);
                    }
                }

            }
        };

        mDownloadingCourseListAdapter.registerDataSetObserver(mObserver);
        mDownloadedCourseListAdapter.registerDataSetObserver(mObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mObserver is null if onViewInitialized never ran, and in that case nothing was
        // registered.
        if (mObserver != null) {
            mDownloadedCourseListAdapter.unregisterDataSetObserver(mObserver);
            mDownloadingCourseListAdapter.unregisterDataSetObserver(mObserver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up downloads that progressed or finished while another
        // screen was open.
        loadData();
    }

    private void loadData() {
        IUser user = UserManager.getInstance().getCurrentUser();
        // When the current user is not a SimpleUser, including when it is null, the lists are left
        // unchanged.
        if (user instanceof SimpleUser) {
            String uid = ((SimpleUser) user).getUid();
            List<Course> courses = VideoUtil.getCachedCourses(uid);
            if (courses != null) {
                List<Course> downloadingCourses = new ArrayList<>();
                List<Course> downloadedCourses = new ArrayList<>();
                for (Course course : courses) {
                    List<Video> videos = course.getVideos();
                    // Courses with no videos are skipped. A course with both unfinished and
                    // finished videos is added to both lists.
                    if (videos != null && !videos.isEmpty()) {
                        if (VideoUtil.hasDownloadingVideo(uid, course.getcId(), videos,null)) {
                            downloadingCourses.add(course);
                        }
                        if (VideoUtil.hasDownloadedVideo(uid, course.getcId(), videos,null)) {
                            downloadedCourses.add(course);
                        }
                    }
                }
                // For example, 4 downloaded courses become subList(0, 2), a view over the first
                // two; 2 or fewer are passed whole.
                if (downloadedCourses.size() > MAX_DOWNLOADED_DISPLAY_COUNT) {
                    mDownloadedCourseListAdapter.setData(downloadedCourses.subList(0, MAX_DOWNLOADED_DISPLAY_COUNT));
                } else {
                    mDownloadedCourseListAdapter.setData(downloadedCourses);
                }
                if (downloadingCourses.size() > MAX_DOWNLOADING_DISPLAY_COUNT) {
                    mDownloadingCourseListAdapter.setData(downloadingCourses.subList(0, MAX_DOWNLOADING_DISPLAY_COUNT));
                } else {
                    mDownloadingCourseListAdapter.setData(downloadingCourses);
                }
            }
        }
    }


    @OnClick(R.id.tv_activity_video_cache_view_more_downloading_video)
    /* package */ void onViewMoreDownloadingVideoClicked() {
        launchActivity(DownloadingCourseListActivity.class);
    }

    @OnClick(R.id.tv_activity_video_cache_view_more_downloaded_course)
    /* package */ void onViewMoreDownloadedCourseClicked() {
        launchActivity(DownloadedCourseListActivity.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, so the clicked ListView decides which adapter and which
        // video list screen are used.
        if (parent == lvDownloadedList) {
            Course course = mDownloadedCourseListAdapter.getItem(position);
            // Passes getId(), not the getcId() value used for the download checks in loadData.
            DownloadedVideoListActivity.launchMe(this, course.getCourseName(), course.getId());
        } else if (parent == lvDownloadingList) {
            Course course = mDownloadingCourseListAdapter.getItem(position);
            DownloadingVideoListActivity.launchMe(this, course.getCourseName(), course.getId());
        }
    }


    /**
     * Nothing is restored; both lists are rebuilt from the cache in onResume.
     */
    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_cache;
    }
}
