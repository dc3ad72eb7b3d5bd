/*
 * Lists every cached course of the signed-in user that has at least one finished video, with no
 * cap, and opens that course's downloaded video list when tapped. onViewInitialized attaches the
 * adapter, and onResume refills it from VideoUtil each time the screen returns to the front, so
 * the adapter must exist before the first resume.
 */
package com.prilavio.e.cache;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.cache.video.Course;
import com.prilavio.e.base.cache.video.Video;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.cache.adapter.DownloadedCourseListAdapter;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadedCourseListActivity extends TitleActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_activity_downloaded_course_list_courses)
    /* package */ ListView lvCourses;

    private DownloadedCourseListAdapter mAdapter;

    @Override
    protected void initViews() {
        setTitle(R.string.already_downloaded_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        mAdapter = new DownloadedCourseListAdapter(null, this);
        lvCourses.setAdapter(mAdapter);
        lvCourses.setOnItemClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_downloaded_course_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        IUser user = UserManager.getInstance().getCurrentUser();
        // When the current user is not a SimpleUser, or there is no cached course list, the
        // adapter keeps whatever it showed before.
        if (user instanceof SimpleUser) {
            String uid = ((SimpleUser) user).getUid();
            List<Course> courses = VideoUtil.getCachedCourses(uid);
            if (courses != null) {
                List<Course> downloadedCourses = new ArrayList<>();
                for (Course course : courses) {
                    List<Video> videos = course.getVideos();
                    // Uses the same filter as the preview in CacheManagementActivity, but shows
                    // every match: 5 matching courses give 5 rows.
                    if (videos != null && !videos.isEmpty()) {
                        if (VideoUtil.hasDownloadedVideo(uid, course.getcId(), videos,null)) {
                            downloadedCourses.add(course);
                        }
                    }
                }

                mAdapter.setData(downloadedCourses);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter directly, since no header views are added to this list.
        Course course = mAdapter.getItem(position);
        DownloadedVideoListActivity.launchMe(this, course.getCourseName(), course.getId());
    }

    /**
     * Nothing is restored; the list is rebuilt in onResume.
     */
    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }
}
