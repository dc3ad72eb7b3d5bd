/*
 * Binds wrong-question groups to rows that show each group's name, its count of wrong questions
 * and its creation date. createViewHolder makes a single holder type, so handleData's cast to VH
 * always holds.
 */
package com.prilavio.e.test.wqb.student.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.TimeUtils;
import com.prilavio.e.test.bean.WrongQuestion;
import com.tr.xwy.R;

import java.util.List;

/**
 * The wrong-question box's groups: one row per group with its name, wrong-question count and date.
 */
public class WrongBoxListAdapter extends RecyclerListAdapter<WrongQuestion> {

    public WrongBoxListAdapter(List<WrongQuestion> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_wrong_box_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        WrongQuestion item = getItem(position);
        VH vh = (VH) holder;
        vh.tvName.setText(item.getName());
        // The count is filled into the format string; for example, 4 gives
        // formatted_wrong_box_count with 4. mContext comes from the base adapter.
        vh.tvCount.setText(String.format(mContext.getString(R.string.formatted_wrong_box_count), item.getCount()));
        // createTime is passed as stored, and TimeUtils turns it into the date text.
        vh.tvDate.setText(TimeUtils.formatYYYYMMdd(item.getCreateTime()));
    }

    /**
     * The three text views are found once per row, not on each rebind.
     */
    static class VH extends BaseRecyclerViewHolder {
        final TextView tvName;
        final TextView tvCount;
        final TextView tvDate;

        VH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_view_wrong_box_list_item_name);
            tvCount = itemView.findViewById(R.id.tv_view_wrong_box_list_item_count);
            tvDate = itemView.findViewById(R.id.tv_view_wrong_box_list_item_date);
        }
    }
}
