/*
 * Renders courses related to a catalogue entry as list rows. createViewHolder inflates the row and
 * wraps it in ViewHolder; handleData reads the item at the position and fills its image, name,
 * purchase count and price, with a free label when the price is not positive.
 */
package com.prilavio.e.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.course.bean.CourseCatalogueDetails;
import com.tr.xwy.R;

import java.util.List;
import java.util.Locale;

/**
 * 关联课程列表适配器实现
 */
public class RelativeCourseListAdapter extends ListAdapter<CourseCatalogueDetails.Nominate> {

    public RelativeCourseListAdapter(List<CourseCatalogueDetails.Nominate> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_activity_course_catalogue_relative_course_item, parent, false));
    }

    /**
     * 处理数据
     *
     * @param position   列表中的所在位置
     * @param viewHolder 视图的持有者
     */
    @Override
    public void handleData(int position, @NonNull BaseViewHolder viewHolder) {
        // The cast is valid because createViewHolder returns only this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        final CourseCatalogueDetails.Nominate relative = getItem(position);
        ImageLoader.getInstance().display(holder.ivAvatar, relative.getCImgAddress());
        holder.tvName.setText(relative.getCName());
        // Locale.US fixes the number formatting of the count regardless of the device locale.
        holder.tvPurchaseNum.setText(String.format(Locale.US, getContext().getString(R.string.purchase_count_person), relative.getCount()));
        // Prices of zero or below show the free label.
        if (relative.getCPrice() <= 0) {
            holder.tvPrice.setText(R.string.free);
        } else {
            // The raw price is divided by 100 as a double and passed as the format argument: 2500
            // becomes 25.0 and 99 becomes 0.99.
            holder.tvPrice.setText(this.mContext.getString(R.string.format_rmb, relative.getCPrice() / 100d));
        }
    }

    /**
     * Holds the four views filled by the matching _ViewBinding class; handleData writes to all of
     * them on every bind.
     */
    static class ViewHolder extends BaseViewHolder {
        /**
         * 头像
         */
        @BindView(R.id.riv_view_activity_course_catalogue_relative_course_item_avatar)
        ImageView ivAvatar;

        /**
         * 课程价格
         */
        @BindView(R.id.tv_view_activity_course_catalogue_relative_course_item_price)
        TextView tvPrice;
        /**
         * 课程名称
         */
        @BindView(R.id.tv_view_activity_course_catalogue_relative_course_item_name)
        TextView tvName;
        /**
         * 购买人数
         */
        @BindView(R.id.tv_view_activity_course_catalogue_relative_course_item_purchase_num)
        TextView tvPurchaseNum;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
