/*
 * Shows a teacher's list of wrong questions, where each row gives correct and incorrect counts
 * plus either the question's images or its text. getItemViewType picks the row kind from the
 * item's subject_imgs string, and createViewHolder inflates the matching layout. handleData then
 * routes to handleImage or handleText with the holder cast to that kind. Image rows nest a second
 * RecyclerView whose adapter receives the ';'-separated image entries.
 */
package com.prilavio.e.test.wqb.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.prilavio.e.test.bean.WrongQuestionDetails;
import com.tr.xwy.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 教师错题本详细界面适配器
 *
 */

public class WrongQuestionDetailsListAdapter extends RecyclerListAdapter<WrongQuestionDetails> {

    /**
     * getItemViewType, createViewHolder and handleData must all use these two codes alike, or the
     * casts in handleData fail.
     */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_TEXT  = 2;

    /**
     * constructor
     *
     * @param recordList list of object 数据数据
     * @param context    context 上下文
     */
    public WrongQuestionDetailsListAdapter(List<WrongQuestionDetails> recordList, Context context) {
        super(recordList, context);
    }

    @Override
    public int getItemViewType(int position) {
        WrongQuestionDetails details = getItem(position);
        String imgs = details.getSubject_imgs();
        if (!TextUtils.isEmpty(imgs)) {
            // Java's split drops trailing empty strings. So "a.jpg;b.jpg" gives length 2 and an
            // image row, while ";" gives length 0 and falls through to a text row.
            String[] imgList = imgs.split(";");
            if (imgList != null && imgList.length > 0) {
                return TYPE_IMAGE;
            }
        }
        return TYPE_TEXT;
    }

    @Override
    @NonNull
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        switch (viewType) {
            case TYPE_IMAGE:
                // Inflating with attachToRoot false lets the parent supply layout params while
                // RecyclerView attaches the view itself.
                return new VHImage(getLayoutInflater().inflate(R.layout.view_wrong_question_details_list_img_item, parent, false));
            case TYPE_TEXT:
                return new VHText(getLayoutInflater().inflate(R.layout.view_wrong_question_details_list_text_item, parent, false));
            default:
                throw new IllegalArgumentException("Unknown view type");
        }
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        // The type is worked out again from the same item, so it matches the type the holder was
        // created for and the casts below hold.
        switch (getItemViewType(position)) {
            case TYPE_IMAGE:
                handleImage(getItem(position), (VHImage) holder);
                break;
            case TYPE_TEXT:
                handleText(getItem(position), (VHText) holder);
                break;
        }
    }

    private void handleText(WrongQuestionDetails details, VHText holder) {
        // Locale.US keeps the counts in ASCII digits whatever the device locale is; the format
        // patterns come from string resources.
        holder.tvCorrectCount.setText(String.format(Locale.US, mContext.getString(R.string.formatted_correct_count), details.getSuccessCount()));
        holder.tvIncorrectCount.setText(String.format(Locale.US, mContext.getString(R.string.formatted_incorrect_count),details.getErrorCount()));
        String msg = null;
        int type = details.getType();
        // 类型 0 和 7 显示选项内容，其余显示题目名称
        if (type == 0 || type == 7) {
            msg = details.getSubject_option();
        } else {
            msg = details.getSubject_name();
        }
        holder.tvMsg.setText(msg);
    }

    private void handleImage(WrongQuestionDetails details,VHImage holder) {
        holder.tvCorrectCount.setText(String.format(Locale.US,mContext.getString(R.string.formatted_correct_count), details.getSuccessCount()));
        holder.tvInCorrectCount.setText(String.format(Locale.US,mContext.getString(R.string.formatted_incorrect_count), details.getErrorCount()));
        // A new inner adapter is built on every bind, so a recycled holder shows this item's
        // images; "a.jpg;b.jpg" becomes the list [a.jpg, b.jpg].
        holder.rvList.setAdapter(new WrongQuestionIDetailsImgListAdapter(Arrays.asList(details.getSubject_imgs().split(";")), getContext()));
    }


    /**
     * 错题本图片类型item，用于viewholder
     */
    static class VHImage extends BaseRecyclerViewHolder {
        public VHImage(View itemView) {
            super(itemView);
        }

        /**
         * These fields are assigned by WrongQuestionDetailsListAdapter$VHImage_ViewBinding in the
         * same package, which is why they are not private; VHText's fields follow the same rule.
         */
        @BindView(R.id.tv_view_wrong_question_details_list_img_item_correct_count)
        TextView tvCorrectCount;

        @BindView(R.id.tv_view_wrong_question_details_list_img_item_incorrect_count)
        TextView tvInCorrectCount;

        @BindView(R.id.rv_view_wrong_question_details_list_img_item_imgs)
        RecyclerView rvList;

    }

    /**
     * 错题本文本item类型，用于viewholder
     */
    static class VHText extends BaseRecyclerViewHolder {
        public VHText(View itemView) {
            super(itemView);
        }

        @BindView(R.id.tv_view_wrong_question_details_list_text_item_correct_count)
        TextView tvCorrectCount;
        @BindView(R.id.tv_view_wrong_question_details_list_text_item_incorrect_count)
        TextView tvIncorrectCount;
        @BindView(R.id.tv_view_wrong_question_details_list_text_item_content)
        TextView tvMsg;
    }
}
