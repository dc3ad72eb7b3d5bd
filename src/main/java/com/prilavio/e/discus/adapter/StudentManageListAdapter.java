/*
 * Lists Student rows with a name, an avatar and a check box whose visibility and state come from
 * the base adapter's check mode and checked keys. handleData shows the box only in edit mode. It
 * sets the box's checked state from whether the student's id, turned into a string, is among the
 * checked keys.
 */
package com.prilavio.e.discus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.discus.bean.Student;
import com.tr.xwy.R;

import java.util.List;

public class StudentManageListAdapter extends RecyclerListAdapter<Student> {

    public StudentManageListAdapter(List<Student> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_student_manage_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Student student= getItem(position);
        // Visibility is set in both branches because a recycled holder keeps whatever its previous
        // binding left.
        if (isEditMode()) {
            viewHolder.cbCheckBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cbCheckBox.setVisibility(View.GONE);
        }
        // setChecked is called both ways for the same recycling reason. An id of 42 is looked up
        // as "42", so checked keys must be stored as strings.
        if (isChecked(String.valueOf(student.getId()))) {
            viewHolder.cbCheckBox.setChecked(true);
        } else {
            viewHolder.cbCheckBox.setChecked(false);
        }
        viewHolder.tvName.setText(student.getRealName());
        ImageLoader.getInstance().display(viewHolder.ivAvatar, student.getImgHeaderAddress());
    }


    /**
     * Any check mode other than 0 counts as edit mode.
     */
    public  boolean isEditMode() {
       return getCheckMode()!=0;
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.accb_view_student_manage_list_item_check)
        AppCompatCheckBox cbCheckBox;
        @BindView(R.id.tv_view_student_manage_list_item_name)
        TextView tvName;
        @BindView(R.id.riv_view_student_manage_list_item_avatar)
        ImageView ivAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
