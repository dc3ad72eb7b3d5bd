/*
 * Lists where the user's points came from, one row per PointSource. createViewHolder inflates the
 * row into a VH. handleData writes the points, the source type and the formatted time of each
 * entry into that holder.
 */
package com.prilavio.e.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.TimeUtils;
import com.prilavio.e.member.bean.PointSource;
import com.tr.xwy.R;

import java.util.List;

public class PointSourceListAdapter extends RecyclerListAdapter<PointSource> {

    /**
     * 构造方法
     */
    public PointSourceListAdapter(List<PointSource> list, Context ctx) {
        super(list, ctx);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_point_source_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder vh) {
        PointSource source = getItem(position);
        VH holder = (VH) vh;
        // Formatting with %s turns the value into a String first. A null shows as the text "null",
        // and a numeric value never reaches the setText overload that takes a resource id.
        holder.tvPoints.setText(String.format("%s", source.getPoints()));
        holder.sourceType.setText(source.getSourceType());
        // getDateTime goes straight to TimeUtils with no parsing here, unlike the conversion
        // record adapter.
        holder.tvDate.setText(TimeUtils.formatYYYYMMddHHmmss(source.getDateTime()));
    }

    static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_view_point_source_list_item_source_type)
        TextView sourceType;
        @BindView(R.id.tv_view_point_source_list_item_datetime)
        TextView tvDate;
        @BindView(R.id.tv_view_point_source_list_item_points)
        TextView tvPoints;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
