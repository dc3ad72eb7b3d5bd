/*
 * Binds a list of online course categories to rows that each show the category's cover picture and
 * type name. The base adapter holds the list. createViewHolder makes a single holder type, and
 * handleData fills it for a position.
 */
package com.prilavio.e.story;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.course.bean.OnlineCourseCategory;
import com.tr.xwy.R;

import java.util.List;

/**
 * The online course types, each with its picture and name.
 */
public class OnlineCourseTypeAdapter extends RecyclerListAdapter<OnlineCourseCategory> {

    public OnlineCourseTypeAdapter(List<OnlineCourseCategory> datas, Context context) {
        super(datas, context);
    }

    /**
     * Inflates with the parent for layout parameters but without attaching, since RecyclerView
     * adds the row itself.
     */
    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_online_course_type_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        // The cast holds because createViewHolder only ever returns VH.
        VH vh = (VH) holder;
        OnlineCourseCategory item = getItem(position);
        // A placeholder type has only a local picture and no name.
        ImageLoader.getInstance().display(vh.ivCover, item.getCourseImgAddress());
        vh.tvName.setText(item.getCourseTypeName());
    }

    /**
     * Looks up the two child views once when the row is made, so rebinding a recycled row does no
     * view search.
     */
    static class VH extends BaseRecyclerViewHolder {
        final ImageView ivCover;
        final TextView tvName;

        VH(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.riv_view_online_course_type_list_item_cover);
            tvName = itemView.findViewById(R.id.tv_view_online_course_type_list_item_name);
        }
    }
}
