/*
 * Shows collected courses in a RecyclerView list. createViewHolder inflates one row layout per
 * item, and handleData fills that row from the CollectedCourse at its position. An edit-mode flag
 * decides whether each row shows a selection box, and the box's image follows the checked state
 * the base adapter keeps per course id.
 */
package com.prilavio.e.member.collect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.member.collect.entity.CollectedCourse;
import com.tr.xwy.R;

import java.util.List;

public class CollectListAdapter extends RecyclerListAdapter<CollectedCourse> {
    public CollectListAdapter(List<CollectedCourse> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // RecyclerView attaches the row itself, so attachToRoot stays false while parent still
        // supplies the layout params.
        return new VH(getLayoutInflater().inflate(R.layout.view_collect_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        CollectedCourse course = getItem(position);
        VH vh = (VH) holder;

        //加载封面
        ImageLoader.getInstance().display(vh.ivCover, course.getCImgAddress());

        vh.tvCourseName.setText(course.getCName());

        // isEmpty catches both null and "", so a course with no last video name shows the fallback
        // string rather than a blank line.
        String recentlyVideo = course.getvFinalName();

        if (TextUtils.isEmpty(recentlyVideo)) {
            recentlyVideo = mContext.getString(R.string.no_recently_learning_video_info);
        }

        vh.tvRecently.setText(recentlyVideo);
        // Read at bind time, so changing the mode only affects rows as they are bound again.
        vh.ivSelected.setVisibility(mEditMode ? View.VISIBLE : View.GONE);

        // Checked state is looked up by course id rather than by position.
        if (isChecked(course.getCId())) {
            vh.ivSelected.setImageResource(R.drawable.icon_switch_box_checked);
        } else {
            vh.ivSelected.setImageResource(R.drawable.icon_switch_box_normal);
        }
    }

    private boolean mEditMode;

    /**
     * Only stores the flag; rows show or hide the box when next bound.
     */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.sriv_view_collect_list_item_course_cover)
        ImageView ivCover;

        @BindView(R.id.tv_view_collect_list_item_course_name)
        TextView tvCourseName;

        @BindView(R.id.tv_view_collect_list_item_recently_learning_video)
        TextView tvRecently;

        @BindView(R.id.iv_view_collect_list_item_selected)
        ImageView ivSelected;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
