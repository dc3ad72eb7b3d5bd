/*
 * Adapts a list of EnglishEvent to grid cards. createViewHolder inflates the item layout into a
 * VH, whose fields the generated binding fills. handleData then writes one event's cover, title,
 * subtitle and join line into that holder. The NO_EVENTS placeholder gets the as_soon_as_to_online
 * text with no arrow instead of a participant count.
 */
package com.prilavio.e.course.englishevents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.tr.xwy.R;

import java.util.List;

public class EnglishEventsListAdapter extends RecyclerListAdapter<EnglishEvent> {

    public EnglishEventsListAdapter(List<EnglishEvent> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_english_event_list_adapter_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {

        VH vh = (VH) holder;
        EnglishEvent item = getItem(position);

        // The cover string goes straight to the image loader; for the placeholder it is a wrapped
        // drawable, not a network address.
        ImageLoader.getInstance().display(vh.ivCover, item.getCoverUrl());

        vh.tvSubtitle.setText(item.getSubtitle());
        vh.tvTitle.setText(item.getTitle());

        // Both branches set the text and the drawable because holders are recycled, so a reused
        // card must not keep the previous card's arrow or count.
        if (item == EnglishEvent.NO_EVENTS) {
            vh.tvJoinPeoples.setText(R.string.as_soon_as_to_online);
            vh.tvJoinPeoples.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // The count fills formatted_join_peoples; for example, 25 replaces its number slot,
            // and the right arrow is shown beside it.
            vh.tvJoinPeoples.setText(String.format(mContext.getString(R.string.formatted_join_peoples), item.getJoinPeoples()));
            vh.tvJoinPeoples.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_back_arrow_right_bold, 0);
        }
    }

    public static class VH extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_view_english_event_list_adapter_item_title)
        TextView tvTitle;

        @BindView(R.id.tv_view_english_event_list_adapter_item_subtitle)
        TextView tvSubtitle;

        @BindView(R.id.actv_view_english_event_list_adapter_item_join_peoples)
        TextView tvJoinPeoples;

        @BindView(R.id.sriv_view_english_event_list_adapter_item_cover)
        ImageView ivCover;

        public VH(View itemView) {
            super(itemView);
        }
    }

}
