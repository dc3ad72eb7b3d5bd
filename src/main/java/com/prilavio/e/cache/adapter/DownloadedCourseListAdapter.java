/*
 * Lists downloaded courses, one row per Course. createViewHolder inflates the row, and handleData
 * fills it. Each row shows the course name and its cover read from a local file. It also shows the
 * total bytes of the course's videos that are not still downloading. A divider is added under
 * every row; for the last row it appears only when showLastDivider is set. Changing that flag
 * through setShowLastDivider redraws the whole list.
 */
package com.prilavio.e.cache.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.base.cache.video.Course;
import com.prilavio.e.base.cache.video.Video;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.tr.xwy.R;

import java.io.File;
import java.util.List;

public class DownloadedCourseListAdapter extends ListAdapter<Course> {

    /**
     * 是否显示分割线
     */
    private boolean showLastDivider;

    public boolean isShowLastDivider() {
        return showLastDivider;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        // An unchanged value returns early, so no redraw happens.
        if (showLastDivider != this.showLastDivider) {
            this.showLastDivider = showLastDivider;
            notifyDataSetChanged();
        }
    }

    public DownloadedCourseListAdapter(List<Course> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_video_downloaded_course_item, parent, false));
    }

    /**
     * 计算某节课下的已下载视频的大小
     *
     * @param course 需要计算的课程
     * @return 课程下的已下载视频的大小
     */
    private static long calcDownloadedVideoSizeInByte(Course course) {
        // Starts at 0, so a course with a null video list reports 0 bytes.
        long totalSize = 0;
        List<Video> video = course.getVideos();
        if (video != null) {
            for (Video vi : video) {
                // Videos still in progress are left out of the total. For example, with videos of
                // 100 and 200 bytes where the second is still downloading, the total is 100.
                if (!VideoUtil.isDownloading(course.getcId(), vi)) {
                    totalSize += vi.getVideoSizeInBytes();
                }
            }
        }
        return totalSize;
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Course course = getItem(position);
        long totalSize = calcDownloadedVideoSizeInByte(course);
        holder.tvVideoSize.setText(VideoUtil.formatBytesSize(totalSize));
        holder.tvCourseName.setText(course.getCourseName());
        // Maps the course's remote cover URL to a local file path for this user and course.
        File cover = VideoUtil.convertRemoteCourseCoverToLocal(course.getUid(), course.getcId(), course.getCoverUrl());
        // A null file passes a null URI to the loader; otherwise the absolute path is wrapped as a
        // file-scheme URI.
        ImageLoader.getInstance().display(holder.ivCourseCover, cover == null ? null : ImageDownloader.Scheme.FILE.wrap(cover.getAbsolutePath()));
        // With getCount() of 5, only position 4 is the end. Positions 0 to 3 always show the
        // divider, and position 4 shows it only if showLastDivider is true.
        boolean isEnd = position == getCount() - 1;
        boolean needShowDivider = !isEnd || showLastDivider;
        // Both branches set visibility because a recycled row may still carry the state of a
        // previous position.
        if (needShowDivider) {
            holder.vDivider.setVisibility(View.VISIBLE);
        } else {
            holder.vDivider.setVisibility(View.GONE);
        }
    }


    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.riv_view_video_cache_item_course_cover)
        ImageView ivCourseCover;
        @BindView(R.id.tv_view_video_cache_item_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_view_video_downloaded_course_item_cache_video_size)
        TextView tvVideoSize;
        @BindView(R.id.v_view_video_downloaded_course_item_divider)
        View vDivider;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
