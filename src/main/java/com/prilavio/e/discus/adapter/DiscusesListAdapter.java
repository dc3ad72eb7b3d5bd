/*
 * Shows a list of Discus classes in a RecyclerListAdapter, one inflated item per class. For each
 * position, handleData fills in the class name, member count, avatar image and join code. The
 * count and the code are placed into format strings from resources. Every view type uses the same
 * layout and holder.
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
import com.prilavio.e.discus.bean.Discus;
import com.tr.xwy.R;

import java.util.List;

public class DiscusesListAdapter extends RecyclerListAdapter<Discus> {

    public DiscusesListAdapter(List<Discus> data, Context context) {
        super(data, context);
    }


    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // attachToRoot is false, which leaves adding the view to the list itself.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_discuses_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        // tvEnter is not touched here, so it keeps whatever the layout gives it.
        final Discus discus = getItem(position);
        // This cast holds because createViewHolder always returns this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvClassName.setText(discus.getCName());
        viewHolder.tvPersonalAmount.setText(
                String.format(mContext.getString(R.string.format_class_personal_amount), discus.getCCount()));
        ImageLoader.getInstance().display(viewHolder.ivAvatar, discus.getCImgAddress());
        // The join code is shown through its own format resource, in the same way as the count.
        viewHolder.tvJoinCode.setText(String.format(mContext.getString(R.string.formatted_class_join_code), discus.getCode()));
    }

    /**
     * 班级列表{@link DiscusesListAdapter}中的单element视图缓存
     */
    static class ViewHolder extends BaseRecyclerViewHolder {

        /**
         * 班级名称
         */
        @BindView(R.id.tv_view_discuses_list_item_name)
        TextView tvClassName;

        /**
         * 班级人员数量
         */
        @BindView(R.id.tv_view_discuses_list_item_personal_amount)
        TextView tvPersonalAmount;

        /**
         * 进入班级按键
         */
        @BindView(R.id.tv_view_discuses_list_item_enter)
        TextView tvEnter;

        /**
         * 头像
         */
        @BindView(R.id.iv_view_discuses_list_item_avatar)
        ImageView ivAvatar;

        /**
         * 班级邀请码
         */
        @BindView(R.id.tv_view_discuses_list_item_join_code)
        TextView tvJoinCode;

        public ViewHolder(View item) {
            super(item);
        }
    }
}
