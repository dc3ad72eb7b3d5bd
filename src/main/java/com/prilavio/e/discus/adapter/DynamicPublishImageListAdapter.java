/*
 * Adapts a list of image strings into image cells, with one special add-image entry. An item equal
 * to ITEM_ADD gets the add-new-image view type and layout. Every other item is a normal image, and
 * handleData passes its string to imageLoader. getItemViewType, createViewHolder and handleData
 * all rely on the same test, so the holder type always matches the item.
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
import com.tr.xwy.R;

import java.util.List;

public class DynamicPublishImageListAdapter extends ListAdapter<String> {


    public static final int ITEM_TYPE_ADD_NEW_IMAGE = 0;
    public static final int ITEM_TYPE_NORMAL = 1;
    /**
     * An item equal to this string becomes the add-image cell and is never passed to the image
     * loader.
     */
    public static final String ITEM_ADD = "app://addImage";

    public DynamicPublishImageListAdapter(List<String> data, Context context) {
        super(data, context);
    }


    @Override
    public int getItemViewType(int position) {
        if (ITEM_ADD.equals(getItem(position))) {
            return ITEM_TYPE_ADD_NEW_IMAGE;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the constants 0 and 1 that getItemViewType returns.
        return 2;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // viewType is one of the ITEM_TYPE constants returned by getItemViewType, and it selects
        // the layout directly.
        if (viewType == ITEM_TYPE_ADD_NEW_IMAGE) {
            return new BaseViewHolder(getLayoutInflater().inflate(R.layout.view_dynamic_publish_images_add_new_image, parent, false));
        } else {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.view_dynamic_publish_images_list_item, parent, false));
        }
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        // Add-image items are skipped. Their holder is a plain BaseViewHolder without ivImage, so
        // the cast below would fail for them.
        if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The item string itself is passed to imageLoader as the image source.
            imageLoader.display(viewHolder.ivImage, getItem(position));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.riv_view_dynamic_publish_images_list_item_image)
        ImageView ivImage;

        public ViewHolder(View item) {
            super(item);
        }
    }
}
