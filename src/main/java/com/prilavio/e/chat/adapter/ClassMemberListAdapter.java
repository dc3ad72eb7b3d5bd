/*
 * Shows a list of Student records as checkable rows, each with an avatar, a real name and a
 * divider, on top of RecyclerListAdapter. createViewHolder inflates one row layout. handleData
 * fills a recycled holder for a given position and reads the row's checked state from the base
 * class by position.
 */
package com.prilavio.e.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.discus.bean.Student;
import com.tr.xwy.R;

import java.util.List;

public class ClassMemberListAdapter extends RecyclerListAdapter<Student> {

    public ClassMemberListAdapter(List<Student> datas, Context context) {
        super(datas, context);
        setCheckMode(2);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
        // layout params are still taken from parent.
        VH vh = new VH(getLayoutInflater().inflate(R.layout.view_class_member_list_item, parent, false));
        return vh;
    }

    static class VH extends BaseRecyclerViewHolder {

        @BindView(R.id.v_view_class_member_list_item_divider)
        View vDivider;

        @BindView(R.id.cb_view_class_member_list_item_box)
        CheckBox cbIsChecked;

        @BindView(R.id.tv_view_class_member_list_item_member_name)
        TextView tvMemberName;

        @BindView(R.id.riv_view_class_member_list_item_avatar)
        ImageView ivAvatar;

        public VH(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        VH vh = (VH) holder;
        // The click listener is bound again on each bind, because recycled holders may have shown
        // a different item before.
        bindItemClickListener(vh.itemView, holder);
        Student item = getItem(position);

        // With five items, only position 4 counts as last and hides its divider; positions 0 to 3
        // show it.
        boolean isLastItem = position == getCount() - 1;

        if (isLastItem) {
            vh.vDivider.setVisibility(View.GONE);
        } else {
            vh.vDivider.setVisibility(View.VISIBLE);
        }
        vh.tvMemberName.setText(getItem(position).getRealName());
        // The checked state is keyed by the position as a string, for example "3", so it follows
        // the row's position rather than the Student object.
        vh.cbIsChecked.setChecked(isChecked(String.valueOf(position)));
        ImageLoader.getInstance().display(vh.ivAvatar, item.getImgHeaderAddress());
    }
}
