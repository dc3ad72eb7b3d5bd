/*
 * Shows a story's comments in a recycler list, one row per StoryDetails.StoryComment.
 * createViewHolder inflates the comment row layout and wraps it in VH, whose fields carry binding
 * annotations. handleData then fills the row at a given position with the commenter's avatar, real
 * name and comment text.
 */
package com.prilavio.e.story.adapter;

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
import com.prilavio.e.story.bean.StoryDetails;
import com.tr.xwy.R;

import java.util.List;

/**
 * 故事_评论列表_adapter
 */

public class VStoreCommentListAdapter extends RecyclerListAdapter<StoryDetails.StoryComment> {
    public VStoreCommentListAdapter(List<StoryDetails.StoryComment> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself; the parent
        // only supplies layout parameters.
        return new VH(getLayoutInflater().inflate(R.layout.view_store_purchase_comment_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        StoryDetails.StoryComment item = getItem(position);
        // The cast relies on createViewHolder returning VH for every view type.
        VH vh = (VH) holder;
        // Avatar loading is handed to the shared ImageLoader with the comment's head image value.
        ImageLoader.getInstance().display(vh.ivAvatar, item.getHeadImg());
        vh.tvNickName.setText(item.getRealName());
        vh.tvCommentContent.setText(item.getContent());

    }

    static class VH extends BaseRecyclerViewHolder{
        @BindView(R.id.tv_view_store_purchase_comment_list_item_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_view_store_purchase_comment_list_item_nickname)
        TextView tvNickName;
        @BindView(R.id.riv_view_store_purchase_comment_list_item_avatar)
        ImageView ivAvatar;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
