/*
 * Shows the finished videos of one cached course and lets the user play one or delete several.
 * loadData looks up the course from the id extra. It drops videos that are still downloading and
 * deletes the course record when none remain. The edit button switches the adapter to
 * multiple-choice mode and shows the edit bar; in that mode taps toggle checks instead of opening
 * the player, and back leaves edit mode first. A DataSetObserver on the adapter updates the
 * check-all box after each adapter change.
 */
package com.prilavio.e.cache;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.BaseCommonActivity;
import com.prilavio.e.base.cache.video.Course;
import com.prilavio.e.base.cache.video.Video;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.cache.adapter.DownloadedVideoListAdapter;
import com.prilavio.e.course.CoursePlayerActivity;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

import java.util.Iterator;
import java.util.List;

public class DownloadedVideoListActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_ID = "extra.id";

    private static final String EXTRA_COURSE_NAME = "extra.name";

    /**
     * Passes the course's cache id and its display name, which initViews later uses as the screen
     * title.
     */
    public static void launchMe(BaseCommonActivity context, String courseName, Long id) {
        context.launchActivity(DownloadedVideoListActivity.class, EXTRA_ID, id, EXTRA_COURSE_NAME, courseName);
    }

    private Long mId;
    private String mCourseName;
    @BindView(R.id.lv_activity_downloaded_video_list_list)
    ListView lvList;
    @BindView(R.id.ll_activity_downloaded_video_list_edit_bar)
    View vEditBar;
    @BindView(R.id.accb_activity_downloaded_video_list_check_all)
    AppCompatCheckBox tvCheckAll;
    private TextView tvEdit;
    private DownloadedVideoListAdapter mAdapter;
    /**
     * Set by loadData; it holds null when no cached course matches mId, and the delete and
     * item-click handlers read its ids.
     */
    private Course course;
    private DataSetObserver mObserver;

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // Bundle.getLong returns 0 when the key is absent, so mId is boxed from a primitive and is
        // never null here.
        mId = extras.getLong(EXTRA_ID);
        mCourseName = extras.getString(EXTRA_COURSE_NAME);

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_downloaded_video_list;
    }

    @Override
    protected void initViews() {
        setTitle(mCourseName);
        // The edit button is added with the same id that the binding looks up for onEditClicked,
        // and it is added before ButterKnife.bind runs.
        tvEdit = addRightBtn(R.string.edit, R.id.tv_activity_downloaded_video_list_edit);
        ButterKnife.bind(this);

    }

    @Override
    protected void onViewInitialized() {
        // Starts with no data; loadData at the end of this method fills it.
        mAdapter = new DownloadedVideoListAdapter(null, this);
        lvList.setAdapter(mAdapter);
        // Runs after every notifyDataSetChanged, so each single check, check-all or mode switch
        // refreshes the check-all box; outside edit mode it does nothing.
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
        // Unregistered again in onDestroy.
        mAdapter.registerDataSetObserver(mObserver);
        lvList.setOnItemClickListener(this);
        loadData();
    }

    private void loadData() {
        //查询到当前课程.
        course = VideoUtil.findCacheRecourse(mId);
        if (course != null) {
            // The adapter, the downloading check, deletions and the player all use getcId, while
            // the lookup by mId and deleteCourse use getId.
            mAdapter.setCourseId(course.getcId());
            List<Video> videos = course.getVideos();
            if (videos != null) {
                // An explicit Iterator lets items be removed during the loop; removing through the
                // list inside a for-each loop would throw ConcurrentModificationException.
                for (Iterator<Video> iterator = videos.iterator(); iterator.hasNext(); ) {
                    Video video = iterator.next();
                    if (VideoUtil.isDownloading(course.getcId(), video)) {
                        iterator.remove();
                    }
                }
            }
            // When no finished video is left the course record is deleted, and the adapter still
            // receives the null or empty list so the screen shows nothing.
            if (videos == null || videos.isEmpty()) {
                VideoUtil.deleteCourse(course.getId(), true);
            }
            mAdapter.setData(videos);
        }
    }

    @OnClick(R.id.tv_activity_downloaded_video_list_edit)
    void onEditClicked() {
        if (!isEditMode()) {
            enterEditMode();
        }
    }

    @OnClick(R.id.accb_activity_downloaded_video_list_check_all)
    void onCheckAllClicked() {
        checkAll(!isCheckedAll());
    }

    @OnClick(R.id.tv_activity_downloaded_video_list_delete)
    void onDeleteClicked() {
        // Keys are String.valueOf of the video id, so parseLong turns a key such as "42" back into
        // 42.
        List<String> checkItems = mAdapter.getCheckItems();
        if (!checkItems.isEmpty()) {
            for (String itemId : checkItems) {
                VideoUtil.deleteVideo(course.getcId(),Long.parseLong(itemId), true);
            }
            // Reloads after the deletions so that removed videos leave the list, then clears the
            // checks; edit mode stays on.
            loadData();
            mAdapter.clearCheckedItems();
            showToast(R.string.delete_successful);
        } else {
            showToast(R.string.not_select_any_item_yet);
        }
    }

    private boolean isCheckedAll() {
        // With an empty list both sides are 0, so this returns true and a check-all click then
        // calls checkAll(false).
        return mAdapter.getCheckItems().size() == mAdapter.getCount();
    }

    private void checkAll(boolean checked) {
        List<Video> datas = mAdapter.getDatas();
        if (datas != null) {
            for (Video data : datas) {
                // Checks are keyed by the video id as a string, the same key that onItemClick and
                // onDeleteClicked use.
                mAdapter.check(String.valueOf(data.getId()), checked);
            }
            // One notification after the loop, so the observer updates the check-all box once
            // rather than per item.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void enterEditMode() {
        mAdapter.setCheckMode(ListView.CHOICE_MODE_MULTIPLE);
        mAdapter.notifyDataSetChanged();
        tvEdit.setVisibility(View.GONE);
        vEditBar.setVisibility(View.VISIBLE);
    }

    private void exitEditMode() {
        mAdapter.setCheckMode(ListView.CHOICE_MODE_NONE);
        mAdapter.notifyDataSetChanged();
        tvEdit.setVisibility(View.VISIBLE);
        vEditBar.setVisibility(View.GONE);
    }

    private boolean isEditMode() {
        // Edit mode has no separate flag; it is read from the adapter's check mode.
        return mAdapter.getCheckMode() == ListView.CHOICE_MODE_MULTIPLE;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Video item = mAdapter.getItem(position);
        if (isEditMode()) {
            // Flips the check of the tapped video, then notifies so the row and the check-all box
            // redraw.
            mAdapter.check(String.valueOf(item.getId()), !mAdapter.isChecked(String.valueOf(item.getId())));
            mAdapter.notifyDataSetChanged();
        } else {
            CoursePlayerActivity.launchMe(this, course.getcId(), course.getCourseName(), item.getvId(), item.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode back only leaves edit mode; a second back closes the screen.
        if (isEditMode()) {
            exitEditMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewInitialized, so the adapter stops calling the observer
        // once the activity is destroyed.
        mAdapter.unregisterDataSetObserver(mObserver);
    }
}
