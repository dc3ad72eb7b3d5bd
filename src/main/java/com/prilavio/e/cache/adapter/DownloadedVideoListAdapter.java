/*
 * Lists downloaded videos of one course. Each row shows the video's name, formatted size and
 * duration, and a cover loaded from a local file. In check mode, a checkbox shows whether the
 * row's video is selected. The course id must be set through setCourseId before rows are bound,
 * because handleData uses it to find each local cover file.
 */
package com.prilavio.e.cache.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.base.cache.video.Video;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.tr.xwy.R;

import java.io.File;
import java.util.List;

public class DownloadedVideoListAdapter extends ListAdapter<Video> {

    //课程id
    private String mCourseId;

    public DownloadedVideoListAdapter(List<Video> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_downloaded_video_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Video video = getItem(position);
        holder.tvVideoName.setText(video.getName());
        holder.tvVideoSize.setText(VideoUtil.formatBytesSize(video.getVideoSizeInBytes()));
        holder.tvDuration.setText(VideoUtil.formatDuration(video.getVideoDuration()));
        // The local cover path depends on user id, course id, video id and the remote cover URL.
        File cover = VideoUtil.getLocalFileForVideoRemoteURL(video.getUid(), mCourseId, video.getvId(), video.getCoverUrl());
        // A null file gives the loader a null URI; otherwise a file-scheme URI to the absolute
        // path is used.
        ImageLoader.getInstance().display(holder.ivVideoCover, cover == null ? null : ImageDownloader.Scheme.FILE.wrap(cover.getAbsolutePath()));
        // Any nonzero check mode shows the checkbox; mode 0 hides it.
        if (getCheckMode() != 0) {
            holder.cbCheck.setVisibility(View.VISIBLE);
            // Selection is looked up by the id as a string, so id 42 is checked as "42".
            holder.cbCheck.setChecked(isChecked(String.valueOf(video.getId())));
        } else {
            holder.cbCheck.setVisibility(View.GONE);
        }
    }

    public void setCourseId(String mCourseId) {
        this.mCourseId = mCourseId;
    }

    public String getCourseId() {
        return mCourseId;
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.riv_view_video_cache_item_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.tv_view_video_cache_item_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_view_downloaded_video_list_item_video_duration)
        TextView tvDuration;
        @BindView(R.id.tv_view_downloaded_video_list_item_video_size)
        TextView tvVideoSize;
        @BindView(R.id.cb_view_downloaded_video_list_item_check)
        CheckBox cbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
