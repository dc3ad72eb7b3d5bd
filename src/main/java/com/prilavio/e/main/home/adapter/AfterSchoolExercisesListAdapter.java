/*
 * Adapter that shows each AfterSchoolExercises item as a row. createViewHolder inflates the row
 * layout into a ViewHolder, and handleData fills that holder's views for a position. A row shows
 * the avatar image, the real name, the title and a status line whose text depends on the item's
 * lock and completion flags.
 */
package com.prilavio.e.main.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.TimeUtils;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.main.home.bean.AfterSchoolExercises;
import com.tr.xwy.R;

import java.util.List;

/**
 * 课后练习 adapter
 *
 */
public class AfterSchoolExercisesListAdapter extends ListAdapter<AfterSchoolExercises> {

    public AfterSchoolExercisesListAdapter(List<AfterSchoolExercises> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup container) {
        // attachToRoot is false, so the container's layout params apply but the list itself adds
        // the row.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_fragment_home_item, container, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        // The cast holds because createViewHolder only returns this ViewHolder type.
        ViewHolder viewHolder = ((ViewHolder) holder);

        AfterSchoolExercises afterSchoolExercises = getItem(position);
        ImageLoader.getInstance().display(viewHolder.ivAvatar, afterSchoolExercises.getHeaderImgAddressMin());
        viewHolder.tvTeacherName.setText(afterSchoolExercises.getRealName());
        viewHolder.tvTitle.setText(afterSchoolExercises.getTTitle());
        // Lock 1 and complete 1 gives the formatted string with TCreateTime as year-month-day;
        // lock 1 with any other complete value gives not_complete_yet; any other lock value gives
        // not_unlock.
        if (afterSchoolExercises.gettIsLock() == 1) {
            if (afterSchoolExercises.isComplete() == 1)
                viewHolder.tvCompleteDate.setText(String.format(mContext.getString(R.string.formatted_after_class_comeplete), TimeUtils.formatYYYYMMdd(afterSchoolExercises.getTCreateTime())));
            else viewHolder.tvCompleteDate.setText(R.string.not_complete_yet);
        }else{
            viewHolder.tvCompleteDate.setText(R.string.not_unlock);
        }
    }

    /**
     * The matching binding class assigns these fields from the annotated ids in the item view.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_view_fragment_home_item_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_view_fragment_home_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_view_fragment_home_item_complete_time)
        TextView tvCompleteDate;
        @BindView(R.id.ll_view_fragment_home_item_avatar)
        ImageView ivAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
