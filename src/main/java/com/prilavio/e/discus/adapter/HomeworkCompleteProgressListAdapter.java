/*
 * Shows a list of Homework items, each row giving a title, content and two counts labelled as
 * complete and not complete. createViewHolder inflates the row layout and wraps it in VH, whose
 * fields the annotations bind. handleData then fills those fields from the item at the given
 * position.
 */
package com.prilavio.e.discus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.prilavio.e.discus.bean.Homework;
import com.tr.xwy.R;

import java.util.List;
import java.util.Locale;

public class HomeworkCompleteProgressListAdapter extends RecyclerListAdapter<Homework> {

    public HomeworkCompleteProgressListAdapter(List<Homework> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_hoemwork_complete_progress_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        // The cast holds because createViewHolder in this adapter only ever returns VH.
        VH vh = (VH) holder;
        final Homework item = getItem(position);
        vh.tvCompleteTitle.setText(item.getTTitle());
        vh.tvItemContent.setText(item.getTContent());
        // Both count strings are format patterns from resources, applied with Locale.US so the
        // digits do not depend on the device locale. overCount is a String and notOverCount is an
        // int, so each pattern needs a specifier that accepts its type. For example, a %d given
        // the String overCount would throw.
        vh.tvCompleteNum.setText(String.format(Locale.US, mContext.getString(R.string.formatted_complete_count), item.getOverCount()));
        vh.tvNotCompleteNum.setText(String.format(Locale.US, mContext.getString(R.string.formatted_not_complete_people), item.getNotOverCount()));
    }

    public static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_view_hoemwork_complete_progress_list_item_title)
        TextView tvCompleteTitle;
        @BindView(R.id.tv_view_hoemwork_complete_progress_list_item_content)
        TextView tvItemContent;
        @BindView(R.id.tv_view_hoemwork_complete_progress_list_item_complete_num)
        TextView tvCompleteNum;
        @BindView(R.id.tv_view_hoemwork_complete_progress_list_item_not_complete_num)
        TextView tvNotCompleteNum;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
