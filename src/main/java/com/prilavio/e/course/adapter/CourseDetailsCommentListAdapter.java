/*
 * Shows a course's discussion comments as list rows. createViewHolder inflates the row layout and
 * wraps it in ViewHolder, whose three view fields are filled by its binding class; handleData then
 * takes the comment at a position and writes its user name, avatar image and text into those
 * views.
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
import com.prilavio.e.course.bean.CourseDetails;
import com.tr.xwy.R;

import java.util.List;

/**
 * 课程详情 评论适配器
 */
public class CourseDetailsCommentListAdapter extends ListAdapter<CourseDetails.Discusss> {


    public CourseDetailsCommentListAdapter(List<CourseDetails.Discusss> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Inflated against the parent but not attached (false), so the list places the row itself
        // while layout params still come from the parent.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_course_details_comment_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        final CourseDetails.Discusss comment = getItem(position);
        // The cast holds because createViewHolder only ever returns this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(comment.getUName());
        ImageLoader.getInstance().display(viewHolder.ivAvatar, comment.getHeadImgAddress());
        viewHolder.tvComment.setText(comment.getContent());
    }


    static class ViewHolder extends BaseViewHolder {

        /**
         * 头像
         */
        @BindView(R.id.riv_view_course_details_comment_list_item_avatar)
        ImageView ivAvatar;

        /**
         * 姓名
         */
        @BindView(R.id.tv_view_course_details_comment_list_item_name)
        TextView tvName;

        /**
         * 评论内容
         */
        @BindView(R.id.tv_view_course_details_comment_list_item_comment)
        TextView tvComment;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
