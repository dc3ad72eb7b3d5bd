/*
 * Shows a flat list of VStory items with the same cell layout the group adapter uses, loading each
 * cover through ImageLoader. The price is shown in yuan, or as free when it is zero or less.
 */
package com.prilavio.e.course.vcourse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.story.bean.VStoryGroup;
import com.tr.xwy.R;

import java.util.List;
import java.util.Locale;

public class VStoryListAdapter extends RecyclerListAdapter<VStoryGroup.VStory> {
    public VStoryListAdapter(List<VStoryGroup.VStory> objects, Context context) {
        super(objects, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int type, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_v_story_list_adapter_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder vHolder) {
        VH vh = (VH) vHolder;
        VStoryGroup.VStory vStory = getItem(position);
        ImageLoader.getInstance().display(vh.ivCover, vStory.getImg());
        vh.tvStoryName.setText(vStory.getTitle());
        // The price is a string of cents. A non-numeric value makes this throw
        // NumberFormatException.
        long price = Long.parseLong(vStory.getPrice());
        // Only positive prices are formatted. For example, 500 cents is shown as 5.0 through
        // format_rmb_yuan, while 0 or a negative value shows the free string.
        if (price > 0) {
            vh.tvPrice.setText(String.format(Locale.US,
                    mContext.getString(R.string.format_rmb_yuan), ((double) price) / 100.0d));
        } else {
            vh.tvPrice.setText(R.string.free);
        }
    }

    public static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.sriv_view_v_story_list_adapter_item_img)
        ImageView ivCover;

        @BindView(R.id.tv_view_v_story_list_adapter_item_story_name)
        TextView tvStoryName;

        @BindView(R.id.tv_view_v_story_list_adapter_item_price)
        TextView tvPrice;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
