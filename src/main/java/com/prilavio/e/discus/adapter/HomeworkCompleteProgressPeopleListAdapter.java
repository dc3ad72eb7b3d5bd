/*
 * Lists HomeworkCompleteInfo.UserInfo entries, each row showing an avatar loaded through
 * ImageLoader and the user's real name. createViewHolder inflates the row and builds VH.
 * handleData reads the item at the position and pushes its fields into that holder.
 */
package com.prilavio.e.discus.adapter;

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
import com.prilavio.e.discus.bean.HomeworkCompleteInfo;
import com.tr.xwy.R;

import java.util.List;

public class HomeworkCompleteProgressPeopleListAdapter extends RecyclerListAdapter<HomeworkCompleteInfo.UserInfo> {

    public HomeworkCompleteProgressPeopleListAdapter(List<HomeworkCompleteInfo.UserInfo> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_homework_complete_progress_people_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        HomeworkCompleteInfo.UserInfo item = getItem(position);
        VH vh = (VH) holder;
        // Holders are recycled, so each bind issues a fresh display call into the same ImageView
        // through the shared loader instance.
        ImageLoader.getInstance().display(vh.ivPic,item.getImgHeaderAddress());
        vh.tvName.setText(item.getRealName());
    }

    /**
     * Package-private, so the generated binding class in the same package can assign its fields
     * directly.
     */
    static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.riv_view_homework_complete_progress_people_list_item_pic)
        ImageView ivPic;
        @BindView(R.id.tv_view_homework_complete_progress_people_list_item_name)
        TextView tvName;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
