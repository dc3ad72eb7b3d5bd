/*
 * Shows the images attached to a discussion entry, one row each. createViewHolder inflates the
 * image row layout. handleData then asks the shared ImageLoader to display the item's image
 * address in that row's view.
 */
package com.prilavio.e.discus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.discus.bean.DiscusComment;
import com.tr.xwy.R;

import java.util.List;

public class DiscusDynamicImageListAdapter extends ListAdapter<DiscusComment.ClassDynImg> {

    public DiscusDynamicImageListAdapter(List<DiscusComment.ClassDynImg> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup group) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_discus_dynamic_list_item_image_item, group, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        DiscusComment.ClassDynImg item = getItem(position);
        // Runs on every bind, so a recycled row is always given the current item's address.
        ImageLoader.getInstance().display(holder.ivImage, item.getImgAddress());
    }

    /**
     * ivImage is filled by the matching view binding from the inflated row view.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.riv_view_discus_dynamic_list_item_image_item_img)
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
