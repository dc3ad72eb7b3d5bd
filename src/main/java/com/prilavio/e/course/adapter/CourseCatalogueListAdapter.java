/*
 * Shows a course catalogue as sections, each row holding a section title and a nested list of that
 * section's videos. On each bind, handleData builds a new VideoListItemAdapter from the section's
 * video list and routes item clicks in that nested list to the optional VideoClickListener. The
 * listener gets the outer section position and the inner video position. The listener field is
 * read at click time, so it can be set before or after rows are bound.
 */
package com.prilavio.e.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.prilavio.e.course.bean.CourseCatalogueDetails;
import com.tr.xwy.R;

import java.util.List;

public class CourseCatalogueListAdapter extends ListAdapter<CourseCatalogueDetails.VideoInfo> {
    /**
     * Null means video clicks are dropped; it is checked inside each click callback, not when the
     * row is bound.
     */
    private VideoClickListener mVideoClickListener;

    public CourseCatalogueListAdapter(List<CourseCatalogueDetails.VideoInfo> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(
                R.layout.view_activity_course_catalogue_catalogue_item, parent, false));

    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        mVideoClickListener = videoClickListener;
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder baseViewHolder) {
        CourseCatalogueDetails.VideoInfo item = getItem(position);
        final ViewHolder holder = (ViewHolder) baseViewHolder;
        // Set to VISIBLE on every bind so a reused row always shows its title, whatever state it
        // was left in.
        holder.tvSectionName.setVisibility(View.VISIBLE);
        holder.tvSectionName.setText(item.getVName());
        // A fresh inner adapter per bind replaces whatever the recycled row's nested list showed
        // for its earlier section.
        VideoListItemAdapter adapter = new VideoListItemAdapter(item.getVideoSpecificList(), mContext);
        holder.lvVideos.setAdapter(adapter);
        // The callback captures the outer position and gets the inner one from the nested list.
        // For example, tapping the third video of the second section reports onClicked(1, 2).
        holder.lvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                if (mVideoClickListener != null) {
                    mVideoClickListener.onClicked(position, position2);
                }
            }
        });

        int lastItemPosition = getCount() - 1;

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_view_activity_course_catalogue_catalogue_item_section_name)
        TextView tvSectionName;

        @BindView(R.id.ehlv_view_activity_course_catalogue_catalogue_item_videos)
        ListView lvVideos;


        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Fills one section's nested video list, one row per VideoSpecific, with the video's final
     * name and a flag shown only for free videos.
     */
    static class VideoListItemAdapter extends ListAdapter<CourseCatalogueDetails.VideoInfo.VideoSpecific> {

        VideoListItemAdapter(List<CourseCatalogueDetails.VideoInfo.VideoSpecific> datas, Context context) {
            super(datas, context);
        }

        @NonNull
        @Override
        public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
            return new VH(getLayoutInflater().inflate(
                    R.layout.view_course_catalogue_video_list_item, parent, false));
        }

        @Override
        public void handleData(int position, @NonNull BaseViewHolder baseViewHolder) {
            CourseCatalogueDetails.VideoInfo.VideoSpecific item = getItem(position);
            VH vh = (VH) baseViewHolder;
            vh.tvVideoName.setText(item.getVFinalName());
            // Only a vFree of exactly 1 shows the flag; 0 or any other value hides it. INVISIBLE
            // keeps the flag's space, so video names stay aligned across rows.
            vh.tvFeeFlag.setVisibility(item.getVFree() == 1 ? View.VISIBLE : View.INVISIBLE);
        }


        /**
         * The fields are package-private so the generated binding class can assign them from the
         * inflated row.
         */
        static class VH extends BaseViewHolder {
            public VH(View view) {
                super(view);
            }

            @BindView(R.id.tv_view_activity_course_catalogue_catalogue_item_video_name)
            TextView tvVideoName;
            @BindView(R.id.tv_view_activity_course_catalogue_catalogue_item_free_flag)
            TextView tvFeeFlag;
        }
    }

    /**
     * 视频点击事件
     */
    public interface VideoClickListener {
        /**
         * @param sectionIndex 视频类目的 索引
         * @param index        视频索引
         */
        void onClicked(int sectionIndex, int index);
    }


}
