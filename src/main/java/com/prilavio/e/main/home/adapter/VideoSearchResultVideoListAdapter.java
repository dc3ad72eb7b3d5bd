/*
 * Flattens a VideoDetails into one list of VideoSpecificListEntity rows for a sticky-header list,
 * with one header group per parent VideoInfoEntity. setData walks each parent's child list in
 * order, appends every child to the row list and records child to parent in dataMap. getHeaderId
 * and getHeaderView then look up a row's parent to pick its group and header text.
 */
package com.prilavio.e.main.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.prilavio.e.main.home.bean.VideoDetails;
import com.tr.xwy.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class VideoSearchResultVideoListAdapter extends ListAdapter<VideoDetails.VideoInfoEntity.VideoSpecificListEntity> implements StickyListHeadersAdapter {
    /**
     * Keyed by child entity, so children equal to each other share one entry and the last parent
     * put wins.
     */
    private final ArrayMap<VideoDetails.VideoInfoEntity.VideoSpecificListEntity, VideoDetails.VideoInfoEntity> dataMap = new ArrayMap<>();

    public VideoSearchResultVideoListAdapter(Context context) {
        super(null, context);
    }

    public void setData(VideoDetails videoDetails) {
        final List<VideoDetails.VideoInfoEntity> data = videoDetails.getVideoInfo();
        final List<VideoDetails.VideoInfoEntity.VideoSpecificListEntity> dataSource = new ArrayList<>(10);
        for (VideoDetails.VideoInfoEntity videoInfoEntity : data) {
            for (VideoDetails.VideoInfoEntity.VideoSpecificListEntity videoSpecificListEntity : videoInfoEntity.getVideoSpecificList()) {
                dataSource.add(videoSpecificListEntity);
                dataMap.put(videoSpecificListEntity, videoInfoEntity);
            }
        }

        setData(dataSource);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup container) {
        return new VH(getLayoutInflater().inflate(R.layout.view_video_search_result_video_list_item, container, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh header view is inflated on every call.
        convertView = getLayoutInflater().inflate(R.layout.view_video_search_result_video_list_sticky_item, parent, false);
        TextView tvName = convertView.findViewById(R.id.tv_view_video_search_result_video_list_sticky_item_name);
        tvName.setText(String.valueOf(dataMap.get(getItem(position)).getVName()));

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows of one parent share an id, so one header shows per run of rows; children A and B of
        // a parent with videoId "42" and C of a parent with "7" give ids 42, 42, 7.
        return safeAsLong(dataMap.get(getItem(position)));
    }

    private long safeAsLong(VideoDetails.VideoInfoEntity videoInfoEntity) {
        long headerId;
        try {
            // A videoId that is null or not a decimal long makes parseLong throw, and the parent's
            // hashCode is used instead.
            headerId = Long.parseLong(videoInfoEntity.getVideoId());
        } catch (Exception e) {
            headerId = videoInfoEntity.hashCode();
        }

        return headerId;
    }

    static class VH extends BaseViewHolder {

        public VH(View itemView) {

            super(itemView);
        }
    }
}
