/*
 * Lists homework tasks, one row per BookTask, showing title, description, submitted and
 * unsubmitted counts, and an unlock icon. The canUnlock flag, fixed at construction, hides the
 * teacher bar when false as each row is created, and at bind time decides whether the unlock icon
 * forwards clicks, with the row position, to the inherited view-click listener.
 */
package com.prilavio.e.learning.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.prilavio.e.learning.bean.BookTask;
import com.tr.xwy.R;

import java.util.List;

public class TeacherHomeWorkListAdapter extends ListAdapter<BookTask> {


    private final boolean mCanUnlock;

    public TeacherHomeWorkListAdapter(List<BookTask> data, Context context, boolean canUnlock) {
        super(data, context);
        mCanUnlock = canUnlock;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        ViewHolder holder = new ViewHolder(getLayoutInflater().inflate(R.layout.view_activity_book_details_list_teacher_item, parent, false));
        // Done once per created row rather than in handleData, which is enough because the flag
        // never changes.
        if (!mCanUnlock) {
            holder.llTeacherBar.setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    public void handleData(final int position, @NonNull BaseViewHolder viewHolder) {
        BookTask task = getItem(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvTitle.setText(task.getTTitle());
        holder.tvDesc.setText(task.getTContent());
        int cc = task.getTShouldCount();
        int tc = task.getTNowOverCount();
        // Both strings come from format resources given two integers: with 12 expected and 9 done,
        // the first gets (9, 12) and the second (3, 12); String.format uses the default locale.
        holder.tvCommitted.setText(String.format(mContext.getString(R.string.formatted_commit_home_work), tc, cc));
        holder.tvUnCommit.setText(String.format(mContext.getString(R.string.formatted_un_commited_home_work), cc - tc, cc));

        // Hides the divider under the last row with INVISIBLE, so it keeps its space.
        boolean lastFlag = position == getCount() - 1;
        holder.vDivider.setVisibility(lastFlag ? View.INVISIBLE : View.VISIBLE);
        /* 0 解锁 1未解锁*/
        if (task.getTIsLock() == 0) {
            // Any value other than 0 hides the icon, not only 1.
            holder.ivUnlock.setVisibility(View.VISIBLE);
        } else {
            holder.ivUnlock.setVisibility(View.GONE);
        }
        if (mCanUnlock) {
            // A new listener is set on each bind so the captured position matches the row now
            // shown; clicks do nothing while mViewClickedListener is null.
            holder.ivUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mViewClickedListener) {
                        mViewClickedListener.onViewClicked(position, v);
                    }
                }
            });
        } else {
            // No click listener is set in this branch; the icon's background is made transparent
            // instead.
            holder.ivUnlock.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_view_activity_book_details_list_teacher_item_book_title)
        TextView tvTitle;
        @BindView(R.id.tv_view_activity_book_details_list_teacher_item_book_content)
        TextView tvDesc;
        @BindView(R.id.tv_view_activity_book_details_list_teacher_item_commit_count)
        TextView tvCommitted;
        @BindView(R.id.tv_view_activity_book_details_list_teacher_item_un_commit_count)
        TextView tvUnCommit;
        @BindView(R.id.ll_view_activity_book_details_list_teacher_item_teacher_bar)
        View llTeacherBar;
        @BindView(R.id.v_view_activity_book_details_list_teacher_item_divider)
        View vDivider;
        @BindView(R.id.ll_view_activity_book_details_list_teacher_item_unlock)
        ImageView ivUnlock;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
