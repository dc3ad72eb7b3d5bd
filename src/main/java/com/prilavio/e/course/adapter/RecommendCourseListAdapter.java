/*
 * Renders recommended online courses as list rows. createViewHolder inflates the row and wraps it
 * in ViewHolder; handleData sets a side margin on the container by position parity, then shows the
 * purchase count, name, a price or free label, and the cover image of the course at that position.
 */
package com.prilavio.e.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.ViewUtils;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.course.bean.OnlineCourse;
import com.tr.xwy.R;

import java.util.List;

/**
 * 推荐课程适配器实现
 */
public class RecommendCourseListAdapter extends ListAdapter<OnlineCourse> {
    public RecommendCourseListAdapter(List<OnlineCourse> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_recommend_course_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Parity picks the side: position 4 gets a 10dp left margin, position 5 a 10dp right
        // margin; building new params each time clears the other side on a reused row.
        if (position % 2 == 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = ViewUtils.dp2pxF(10);
            holder.llContainer.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.rightMargin = ViewUtils.dp2pxF(10);
            holder.llContainer.setLayoutParams(params);
        }

        OnlineCourse course = getItem(position);
        // The count is formatted with the device's default locale, since no Locale is passed to
        // String.format.
        holder.tvPurchaseNum.setText(String.format(this.mContext.getString(R.string.format_course_purshase_count), course.getCount()));
        holder.tvName.setText(course.getCName());
        // Zero or negative prices show the free label instead of an amount.
        if (course.getCPrice() <= 0) {
            holder.tvPrice.setText(R.string.free);
        } else {
            // The raw price is divided by 100 as a float: 1990 becomes 19.9 before it goes into
            // the currency format.
            holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.format_rmb_yuan),(course.getCPrice() / 100f)));
        }
        ImageLoader.getInstance().display(holder.ivCover, course.getcImgAddress());
    }

    /**
     * Its fields are filled by the matching _ViewBinding class, which fails if any id is missing
     * from the row layout.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ll_view_recommend_course_list_item_container)
        LinearLayout llContainer;

        /**
         * 购买数量
         */
        @BindView(R.id.tv_view_recommend_course_list_item_purchase_num)
        TextView tvPurchaseNum;

        /**
         * 课程价格
         */
        @BindView(R.id.tv_view_recommend_course_list_item_price)
        TextView tvPrice;

        /**
         * 课程名称
         */
        @BindView(R.id.tv_view_recommend_course_list_item_name)
        TextView tvName;

        /**
         * 课程封面
         */
        @BindView(R.id.sriv_view_recommend_course_list_item_cover)
        ImageView ivCover;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
