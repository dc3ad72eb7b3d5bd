/*
 * Adapts a list of ShortTermClass to grid cards. createViewHolder inflates the item layout into a
 * VH, whose fields the generated binding fills. handleData then writes one class's cover, title,
 * subtitle and join line into that holder. The NO_SHORT_TERM_CLASS placeholder gets the
 * as_soon_as_to_online text without an arrow, in place of a participant count.
 */
package com.prilavio.e.course.shortterm;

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

public class ShortTermClassListAdapter extends RecyclerListAdapter<ShortTermClass> {

    public ShortTermClassListAdapter(List<ShortTermClass> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_short_term_class_list_adapter_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {

        VH vh = (VH) holder;
        ShortTermClass item = getItem(position);

        // The cover string is passed as is to the image loader; for the placeholder it is a
        // wrapped drawable rather than a network address.
        ImageLoader.getInstance().display(vh.ivCover, item.getCoverUrl());

        vh.tvSubtitle.setText(item.getSubtitle());
        vh.tvTitle.setText(item.getTitle());

        // Because holders are recycled, each branch sets both the text and the drawable, so no
        // leftover arrow or count from an earlier card remains.
        if (item == ShortTermClass.NO_SHORT_TERM_CLASS) {
            vh.tvJoinPeoples.setText(R.string.as_soon_as_to_online);
            vh.tvJoinPeoples.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // The count is substituted into formatted_join_peoples; for example, 8 participants
            // fill its number slot, and the right arrow is shown beside it.
            vh.tvJoinPeoples.setText(String.format(mContext.getString(R.string.formatted_join_peoples), item.getJoinPeoples()));
            vh.tvJoinPeoples.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_back_arrow_right_bold, 0);
        }

    }

    public static class VH extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_view_short_term_class_list_adapter_item_title)
        TextView tvTitle;

        @BindView(R.id.tv_view_short_term_class_list_adapter_item_subtitle)
        TextView tvSubtitle;

        @BindView(R.id.actv_view_short_term_class_list_adapter_item_join_peoples)
        TextView tvJoinPeoples;

        @BindView(R.id.sriv_view_short_term_class_list_adapter_item_cover)
        ImageView ivCover;

        public VH(View itemView) {
            super(itemView);
        }
    }

}
