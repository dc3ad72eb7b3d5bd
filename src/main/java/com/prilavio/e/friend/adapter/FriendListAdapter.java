/*
 * Supplies the rows of an indexed friend list. Title rows show an index heading string, and
 * content rows show one Friend's nickname and avatar. The indexing library picks the kind of row
 * for each position and calls the matching create and bind methods.
 */
package com.prilavio.e.friend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.friend.bean.Friend;
import com.tr.xwy.R;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 好友列表适配器
 */
public class FriendListAdapter extends IndexableAdapter<Friend> {

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // The header layout's root view must itself be a TextView, because onBindTitleViewHolder
        // casts itemView to TextView directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_friend_list_item_header, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_friend_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Friend entity) {
        // The cast depends on every content row having been created by onCreateContentViewHolder
        // as this adapter's ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        vh.tvUserName.setText(entity.getNickname());
        // The avatar is loaded from the Friend's avatar value into the recycled ImageView, so each
        // bind replaces whatever the holder showed for an earlier friend.
        ImageLoader.getInstance().display(vh.ivUserAvatar,entity.getAvatar());
    }

    /**
     * Holds the avatar and name views of one friend row; FriendListAdapter$ViewHolder_ViewBinding
     * fills and clears these fields.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder{

        @BindView(R.id.riv_view_friend_list_item_avatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tv_view_friend_list_item_username)
        TextView tvUserName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
