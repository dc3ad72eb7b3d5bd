/*
 * Shows a list of image strings, one ImageView per entry, and hands each string to the shared
 * ImageLoader to display. WrongQuestionDetailsListAdapter builds it from one item's ';'-separated
 * subject_imgs.
 */
package com.prilavio.e.test.wqb.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.tr.xwy.R;

import java.util.List;

/**
 * 教师端错题本详细界面图片适配器
 *
 */

public class WrongQuestionIDetailsImgListAdapter extends RecyclerListAdapter<String> {

    /**
     * constructor
     *
     * @param data    list of object 数据数据
     * @param context context 上下文
     */
    public WrongQuestionIDetailsImgListAdapter(List<String> data, Context context) {
        super(data, context);
    }

    @Override
    @NonNull
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Every row uses the same layout, so viewType is ignored.
        return new VH(getLayoutInflater().inflate(R.layout.view_wrong_question_details_img_list_img_item,parent,false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        VH vh = (VH) holder;
        String img = getItem(position);
        // The entry at this position is one piece split out of subject_imgs by the parent adapter,
        // passed on with no trimming or check.
        ImageLoader.getInstance().display(vh.ivImage, img);
    }


    /**
     * viewholder
     */
    static class VH extends BaseRecyclerViewHolder {

        /**
         * Assigned by WrongQuestionIDetailsImgListAdapter$VH_ViewBinding in this package, hence
         * not private.
         */
        @BindView(R.id.iv_view_wrong_question_details_img_list_img_item_img)
        ImageView ivImage;

        public VH(View itemView) {
            super(itemView);
        }

    }
}
