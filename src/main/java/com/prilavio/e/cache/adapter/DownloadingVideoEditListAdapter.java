/*
 * Adapter for video rows in a downloading-edit list: each row is the inflated edit-item layout,
 * and handleData puts no Video data into it.
 */
package com.prilavio.e.cache.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.prilavio.e.base.cache.video.Video;
import com.tr.xwy.R;

import java.util.List;

public class DownloadingVideoEditListAdapter extends ListAdapter<Video> {


    public DownloadingVideoEditListAdapter(List<Video> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new DownloadingVideoEditListAdapter.ViewHolder(
                getLayoutInflater().inflate(R.layout.view_video_downloading_edit_item, parent, false)
        );
    }

    /**
     * Leaves the row as inflated; neither the position nor the Video at it is read.
     */
    @Override
    public void handleData(int i, @NonNull BaseViewHolder baseViewHolder) {

    }

    static class ViewHolder extends BaseViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
