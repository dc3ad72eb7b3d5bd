/*
 * Lists the current user's cached courses that still have a video downloading; a tap opens that
 * course's downloading-video list. loadData runs on every onResume, so the list reflects downloads
 * that progressed while another screen was shown. Only a SimpleUser supplies the uid used for the
 * query; for any other user nothing is loaded. The adapter is created in onViewInitialized and
 * filled by the first onResume.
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
import com.prilavio.e.cache.adapter.DownloadingCourseListAdapter;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadingCourseListActivity extends TitleActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_activity_downloaded_course_list_courses)
    ListView lvCourses;
    private DownloadingCourseListAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_downloaded_course_list;
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setTitle(R.string.caching);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        mAdapter = new DownloadingCourseListAdapter(null, this);
        lvCourses.setAdapter(mAdapter);
        lvCourses.setOnItemClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        final IUser user = UserManager.getInstance().getCurrentUser();
        // instanceof is also false for null, so when no user is logged in nothing is loaded.
        if (user instanceof SimpleUser) {
            String uid = ((SimpleUser) user).getUid();
            final List<Course> courses = VideoUtil.getCachedCourses(uid);
            if (courses != null) {
                List<Course> result = new ArrayList<>();
                for (Course course : courses) {
                    List<Video> videos = course.getVideos();
                    // Courses with no videos are skipped before asking whether any of their videos
                    // is still downloading.
                    if (videos == null || videos.isEmpty()) continue;
                    if (VideoUtil.hasDownloadingVideo(uid, course.getcId(),videos, null)) {
                        result.add(course);
                    }
                }
                // The adapter gets a new list only when the course query returns one; on null the
                // previous list stays shown.
                mAdapter.setData(result);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Course item = mAdapter.getItem(position);
        // Opens the chosen course by its record id from getId, not getcId, with its name for the
        // title.
        DownloadingVideoListActivity.launchMe(this, item.getCourseName(), item.getId());
    }
}
