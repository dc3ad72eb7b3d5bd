/*
 * Shows a story's body as a mixed list of picture parts and text parts. getItemViewType splits the
 * items by class, createViewHolder inflates the matching layout, and handleData binds each item by
 * checking its class again.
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
import com.prilavio.e.story.bean.VStoryImg;
import com.prilavio.e.story.bean.VStoryText;
import com.tr.xwy.R;

import java.util.List;

/**
 * The body of a story: its pictures ({@link VStoryImg}) and texts ({@link VStoryText}) in turn.
 */
public class VStoreDetailsAdapter extends RecyclerListAdapter<Object> {

    private static final int VIEW_TYPE_IMG = 0;
    private static final int VIEW_TYPE_TEXT = 1;

    public VStoreDetailsAdapter(List<Object> parts, Context context) {
        super(parts, context);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a VStoryImg gets the text type, so the list may hold only VStoryImg
        // and VStoryText; any other class would fail the cast in handleData.
        return getItem(position) instanceof VStoryImg ? VIEW_TYPE_IMG : VIEW_TYPE_TEXT;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        if (viewType == VIEW_TYPE_IMG) {
            // No child lookups are needed, because handleData casts the row itself; each layout's
            // root must be the ImageView or the TextView.
            return new BaseRecyclerViewHolder(getLayoutInflater().inflate(R.layout.view_v_store_details_img_item, parent, false));
        }
        return new BaseRecyclerViewHolder(getLayoutInflater().inflate(R.layout.view_v_store_details_text_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        Object part = getItem(position);
        View itemView = holder.itemView;
        if (part instanceof VStoryImg) {
            ImageLoader.getInstance().display((ImageView) itemView, ((VStoryImg) part).getImg());
        } else {
            ((TextView) itemView).setText(((VStoryText) part).getText());
        }
    }
}
