/*
 * Renders the user's purchased courses as list rows. createViewHolder inflates the row and wraps
 * it in ViewHolder; handleData gives the row container a side margin that depends on the
 * position's parity, then fills the course name and cover from the item's nested course and sets a
 * fixed recently-learning text.
 */
package com.prilavio.e.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.ViewUtils;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.course.bean.PurchasedCourse;
import com.tr.xwy.R;

import java.util.List;

public class PurchasedCourseListAdapter extends ListAdapter<PurchasedCourse> {

    public PurchasedCourseListAdapter(List<PurchasedCourse> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_purchased_course_list_item, parent, false));
    }

    /**
     * 处理数据
     *
     * @param position   列表中的所在位置
     * @param viewHolder 视图的持有者
     */
    @Override
    public void handleData(int position, @NonNull BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Even positions get a 10dp left margin, odd ones a 10dp right margin; for example
        // position 0 gets left, 1 gets right, 2 gets left again.
        if (position % 2 == 0) {
            // A fresh params object is built each time rather than edited, so if a row is reused
            // after having the opposite margin, that margin ends up back at zero.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = ViewUtils.dp2pxF(10);
            holder.llContainer.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.rightMargin = ViewUtils.dp2pxF(10);
            holder.llContainer.setLayoutParams(params);
        }
        // Name and cover are read through getCourse(), so each item needs a non-null nested
        // course.
        PurchasedCourse course = getItem(position);
        //课程名称
        holder.tvCourseName.setText(course.getCourse().getCName());
        //课程封面
        ImageLoader.getInstance().display(holder.ivCover, course.getCourse().getCImgAddress());
        // Every row gets the same text; no per-course recent video is read here.
        holder.tvRecentlyLearning.setText(R.string.no_recently_learning_video_info);
    }

    /**
     * Its fields are filled by the matching _ViewBinding class.
     */
    static class ViewHolder extends BaseViewHolder {

        /**
         * 课程封面图片
         */
        @BindView(R.id.sriv_view_purchased_course_list_item_cover)
        ImageView ivCover;
        /**
         * 课程名字
         */
        @BindView(R.id.tv_view_purchased_course_list_item_course_name)
        TextView tvCourseName;
        /**
         * 最近学习内容
         */
        @BindView(R.id.tv_view_purchased_course_list_item_recently_learning)
        TextView tvRecentlyLearning;
        //容器
        @BindView(R.id.ll_view_purchased_course_list_item_container)
        ViewGroup llContainer;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
