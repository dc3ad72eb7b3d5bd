/*
 * Adapter for a grid of activity cards. createViewHolder inflates the item layout, whose fields
 * the generated ActivityListAdapter$VH_ViewBinding fills. handleData then sets the cover, title,
 * subtitle and participant line from the Activity at each position. Activity.NO_ACTIVITY is a
 * shared placeholder, recognised by identity, and its card shows a coming-soon text without an
 * arrow.
 */
package com.prilavio.e.course.activities;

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
import com.prilavio.e.activity.bean.Activity;
import com.tr.xwy.R;

import java.util.List;

/**
 * 活动列表适配器
 */
public class ActivityListAdapter extends RecyclerListAdapter<Activity> {


    public ActivityListAdapter(List<Activity> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return new VH(getLayoutInflater().inflate(R.layout.view_activity_list_adapter_item, parent, false));
    }


    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder baseRecyclerViewHolder) {
        VH vh = (VH) baseRecyclerViewHolder;
        final Activity activity = getItem(position);

        ImageLoader.getInstance().display(vh.ivCover, activity.getCoverUrl());

        vh.tvSubtitle.setText(activity.getSubtitle());
        vh.tvTitle.setText(activity.getTitle());

        // Identity comparison, so only the shared placeholder instance matches, never an
        // equal-looking Activity.
        if (activity == Activity.NO_ACTIVITY) {
            vh.tvJoinPeoples.setText(R.string.as_soon_as_to_online);
            // All four compound drawables are cleared with 0, so a recycled holder that last
            // showed the arrow loses it.
            vh.tvJoinPeoples.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // The join count is inserted into the formatted string resource, and the right-hand
            // arrow is shown only on real activities.
            vh.tvJoinPeoples.setText(String.format(mContext.getString(R.string.formatted_join_peoples), activity.getJoinPeoples()));
            vh.tvJoinPeoples.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_back_arrow_right_bold, 0);
        }
    }

    public static class VH extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_view_activity_list_adapter_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_view_activity_list_adapter_item_subtitle)
        TextView tvSubtitle;
        @BindView(R.id.actv_view_activity_list_adapter_item_join_peoples)
        TextView tvJoinPeoples;
        @BindView(R.id.sriv_view_activity_list_adapter_item_cover)
        ImageView ivCover;

        public VH(View view) {
            super(view);
        }
    }
}
