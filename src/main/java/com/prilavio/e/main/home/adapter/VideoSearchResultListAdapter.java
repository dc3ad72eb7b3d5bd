/*
 * RecyclerView adapter for video search results. createViewHolder inflates one row layout into a
 * ViewHolder, and handleData copies a VideoSearchResult's content, name, cover image, creation
 * date and purchase count into it. Every row uses the same layout, so viewType is ignored.
 */
package com.prilavio.e.main.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.TimeUtils;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.main.home.bean.VideoSearchResult;
import com.tr.xwy.R;

import java.util.List;

/**
 *
 * 视频搜索列表结果适配器
 */
public class VideoSearchResultListAdapter extends RecyclerListAdapter<VideoSearchResult> {
    public VideoSearchResultListAdapter(List<VideoSearchResult> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup container) {
        // Inflated against the container without attaching, so the recycler view adds the row and
        // the container supplies its layout params.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_video_search_result_list_item, container, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        VideoSearchResult videoSearchResult = getItem(position);
        // The cast holds because this adapter creates no holder type other than ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvVideoDesc.setText(videoSearchResult.getCContent());
        viewHolder.tvVideoName.setText(videoSearchResult.getCName());
        ImageLoader.getInstance().display(viewHolder.ivCover, videoSearchResult.getCImgAddress());
        viewHolder.tvDate.setText(TimeUtils.formatYYYYMMdd(videoSearchResult.getCCreateTime()));
        // The purchase count fills the format_video_purchase_times resource's placeholder; a count
        // of 12 puts 12 into that text.
        viewHolder.tvPlayCount.setText(String.format(mContext.getString(R.string.format_video_purchase_times), videoSearchResult.getPurCount()));
    }

    /**
     * Plain holder whose five annotated fields are assigned by the matching binding class from the
     * row view.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_view_video_search_result_list_item_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_view_video_search_result_list_item_video_introduce)
        TextView tvVideoDesc;
        @BindView(R.id.tv_view_video_search_result_list_item_play_count)
        TextView tvPlayCount;
        @BindView(R.id.tv_view_video_search_result_list_item_date)
        TextView tvDate;
        @BindView(R.id.riv_view_video_search_result_list_item_cover)
        ImageView ivCover;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
