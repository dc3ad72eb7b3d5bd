/*
 * Feeds a list of download tasks into rows that show each video's name, cover, status text,
 * progress and one action button. createViewHolder inflates the row layout into a ViewHolder whose
 * views are bound by resource id. handleData then reads a TaskInfo snapshot from VideoUtil for the
 * task at the given position and fills the row from it. When the inherited check mode is on, each
 * row shows a checkbox whose state is looked up by the video id as a string. Taps on the action
 * button go, with the row position, to the inherited click listener.
 */
package com.prilavio.e.cache.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.liulishuo.okdownload.DownloadTask;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.tr.xwy.R;

import java.util.List;

public class DownloadingVideoListAdapter extends ListAdapter<DownloadTask> {

    public DownloadingVideoListAdapter(List<DownloadTask> list, Context context) {
        super(list, context);
    }

    private String mCourseId;

    public void setCourseId(String courseId)
    {
        mCourseId = courseId;
    }

    public String getCourseId() {
        return mCourseId;
    }

    @Override
    @NonNull
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new DownloadingVideoListAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.view_downloading_video_list_item, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder holder) {
     ViewHolder viewHolder = (ViewHolder) holder;
        DownloadTask item = getItem(position);
        viewHolder.tvVideoName.setText(VideoUtil.getVideoName(item));
        ImageLoader.getInstance().display(viewHolder.ivVideoCover, VideoUtil.getVideoCoverUrl(item));
        // Status, current and total all come from one TaskInfo, so the text, bar and button agree
        // within this bind.
        VideoUtil.TaskInfo taskInfo = VideoUtil.getTaskInfo(item);
        long current = taskInfo.getCurrent(), total = taskInfo.getTotal();

        viewHolder.tvState.setText(formatStatus(taskInfo));
        // Progress is a whole percentage. For example, current 250 and total 1000 give 0.25 * 100,
        // so the bar is set to 25. The cast drops any fraction, so 999 of 1000 shows 99.
        viewHolder.pbProgress.setProgress((int) ((current * 1.0 / total) * 100));
        // Any non-zero check mode counts as checking. In mode 0 the checkbox is hidden with GONE,
        // so it takes no space.
        boolean isChecking = getCheckMode() != 0;
        if (isChecking) {
            viewHolder.cbCheck.setVisibility(View.VISIBLE);
            viewHolder.cbCheck.setChecked(isChecked(String.valueOf(VideoUtil.getVideoId(item))));
        } else {
            viewHolder.cbCheck.setVisibility(View.GONE);
        }

        // The listener captures the position passed to this bind and reads the listener field at
        // tap time, so a listener set after binding is still used.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewClickedListener != null) {
                    mViewClickedListener.onViewClicked(position, v);
                }
            }
        };
        viewHolder.tvOp.setOnClickListener(onClickListener);
        // The action button is hidden with INVISIBLE, keeping its space, for pending, completed
        // and idle tasks. Running tasks offer pause, canceled ones offer resume, and error,
        // allocation-failure and unknown states offer re-download.
        switch (taskInfo.getStatus()) {
            case PENDING:
                viewHolder.tvOp.setVisibility(View.INVISIBLE);
                break;
            case RUNNING:
                viewHolder.tvOp.setVisibility(View.VISIBLE);
                viewHolder.tvOp.setText(R.string.pause);
                break;
            case COMPLETED:
                viewHolder.tvOp.setVisibility(View.INVISIBLE);
                break;
            case IDLE:
                viewHolder.tvOp.setVisibility(View.INVISIBLE);
                break;
            case ERROR:
                viewHolder.tvOp.setVisibility(View.VISIBLE);
                viewHolder.tvOp.setText(R.string.re_download);
                break;
            case PRE_ALLOCATE_FAILED:
                viewHolder.tvOp.setVisibility(View.VISIBLE);
                viewHolder.tvOp.setText(R.string.re_download);
                break;
            case CANCELED:
                viewHolder.tvOp.setVisibility(View.VISIBLE);
                viewHolder.tvOp.setText(R.string.resume);
                break;
            case UNKNOWN:
                viewHolder.tvOp.setVisibility(View.VISIBLE);
                viewHolder.tvOp.setText(R.string.re_download);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the task status to a string resource for the status text. A canceled task is shown as
     * paused, and a failed pre-allocation is shown as not enough free disk space.
     */
    private @StringRes
    int formatStatus(VideoUtil.TaskInfo taskInfo) {

        switch (taskInfo.getStatus()) {
            case RUNNING:
                return R.string.state_downloading;
            case IDLE:
                return R.string.state_idle;
            case COMPLETED:
                return R.string.video_download_comeplete;
            case PENDING:
                return R.string.state_pending;
            case UNKNOWN:
                return R.string.state_unknown;
            case ERROR:
                return R.string.state_error;
            case PRE_ALLOCATE_FAILED:
                return R.string.disk_free_space_not_enough;
            case CANCELED:
                return R.string.download_paused;
            default:
                return 0;
        }
    }

    /**
     * Holds the row views; the binding class fills these package-visible fields by id.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_view_downloading_video_list_item_video_state)
        TextView tvState;
        @BindView(R.id.riv_view_video_cache_item_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.tv_view_video_cache_item_video_name)
        TextView tvVideoName;
        @BindView(R.id.pb_view_downloading_video_list_item_progress)
        ProgressBar pbProgress;
        @BindView(R.id.tv_view_downloading_video_list_item_op)
        TextView tvOp;
        @BindView(R.id.cb_view_downloading_video_list_item_check)
        CheckBox cbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
