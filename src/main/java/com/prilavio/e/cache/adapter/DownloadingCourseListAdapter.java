/*
 * Lists courses that have downloads in progress. Each row shows the course name and a cover from a
 * local file. It also shows how many of the course's videos are still downloading, formatted
 * through a string resource. Every row gets a divider, except that the last row shows one only
 * when showLastDivider is true. setShowLastDivider redraws the list only when the value changes.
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
import com.prilavio.e.base.cache.video.VideoUtil;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.tr.xwy.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class DownloadingCourseListAdapter extends ListAdapter<Course> {

    /**
     * 是否显示分割线
     */
    private boolean showLastDivider;

    public boolean isShowLastDivider() {
        return showLastDivider;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        // An equal value skips notifyDataSetChanged.
        if (showLastDivider != this.showLastDivider) {
            this.showLastDivider = showLastDivider;
            notifyDataSetChanged();
        }
    }

    public DownloadingCourseListAdapter(List<Course> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_video_cache_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Course course = getItem(position);
        holder.tvCourseName.setText(course.getCourseName());
        File cover = VideoUtil.convertRemoteCourseCoverToLocal(course.getUid(), course.getcId(), course.getCoverUrl());
        // Counts the videos of this course that are still downloading; the last argument is passed
        // as null.
        int videoDownloadingCount = VideoUtil.getDownloadingVideoCount(course.getUid(), course.getcId(), course.getVideos(), null);
        // Locale.US fixes how the number is formatted. For example, a count of 3 is placed into
        // the resource's format pattern as "3".
        holder.tvDownloadingVideoCount.setText(String.format(Locale.US, mContext.getString(R.string.formatted_video_downloading_count), videoDownloadingCount));
        // No local cover file means a null URI is passed to the loader.
        ImageLoader.getInstance().display(holder.ivCourseCover, cover != null ? ImageDownloader.Scheme.FILE.wrap(cover.getAbsolutePath()) : null);
        // For a list of 3 rows, only position 2 is the end, and it shows the divider only if
        // showLastDivider is set.
        boolean isEnd = position == getCount() - 1;
        boolean needShowDivider = !isEnd || showLastDivider;
        // Visibility is set on both branches because recycled rows can keep an earlier state.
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
        @BindView(R.id.tv_view_video_cache_item_downloading_video_amount)
        TextView tvDownloadingVideoCount;
        @BindView(R.id.v_view_video_cache_item_divider)
        View vDivider;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
