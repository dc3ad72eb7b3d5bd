/*
 * Feeds PublicNotice items to a RecyclerView as notice rows. createViewHolder inflates the row
 * layout into a ViewHolder whose TextView fields are annotated for view binding. handleData fills
 * those fields with the notice's title, content and formatted creation date for each position.
 */
package com.prilavio.e.announce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.TimeUtils;
import com.prilavio.e.main.home.bean.PublicNotice;
import com.tr.xwy.R;

import java.util.List;

/**
 * 描述:校园通知的适配器
 */
public class AnnounceListAdapter extends RecyclerListAdapter<PublicNotice> {

    public AnnounceListAdapter(List<PublicNotice> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_activity_announcement_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        PublicNotice item = getItem(position);
        // createViewHolder returns only this ViewHolder type, so the cast holds for every row.
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.tvTitle.setText(item.getNTitle());
        holder1.tvContent.setText(item.getNContent());
        holder1.tvDate.setText(TimeUtils.formatYYYYMMdd(item.getNCreateTime()));
    }

    /**
     * The annotated fields stay null until the binding class fills them from the row view;
     * handleData needs them bound before it runs.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_view_activity_announcement_list_item_title)
        TextView tvTitle;

        @BindView(R.id.tv_view_activity_announcement_list_item_content)
        TextView tvContent;

        @BindView(R.id.tv_view_activity_announcement_list_item_date)
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
