package com.prilavio.e.learning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.prilavio.e.learning.bean.BookDetails;
import com.tr.xwy.R;

import java.util.List;

/**
 * 教师端类型列表 适配器
 */
public class TeacherHomeWorkTypeListAdapter extends ListAdapter<BookDetails.TaskInfo> {


    /**
     * Constructor
     *
     * @param items   dataset
     * @param context {@link Context}
     */
    public TeacherHomeWorkTypeListAdapter(List<BookDetails.TaskInfo> items, Context context) {
        super(items, context);
    }

    /**
     * Create view holder
     *
     * @param viewType the view type
     * @param parent   parent view group
     * @return {@link BaseViewHolder}
     */
    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Passing parent with attachToRoot false keeps the row's layout params without adding the
        // row to the parent, which the list adapter does itself.
        View root = getLayoutInflater().inflate(R.layout.view_activity_book_details_list_teacher_type_item, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Handle data in item view
     *
     * @param position the position of data in data set
     * @param holder   the view holder {@link #createViewHolder(int, ViewGroup)} returned
     */
    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        // getItem(position) must stay within the dataset size given to the constructor, and the
        // item must be non-null because getTypes() is called on it.
        final BookDetails.TaskInfo item = getItem(position);
        // This cast holds only because createViewHolder always returns this adapter's ViewHolder.
        // A second holder type added there would fail here with ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null types value leaves the title blank rather than throwing, because TextView.setText
        // accepts null.
        viewHolder.tvTitle.setText(item.getTypes());

    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_view_activity_book_details_list_teacher_type_item_title)
        TextView tvTitle;

        /**
         * The binding of tvTitle is not done here, so it must happen before handleData first reads
         * the field, or tvTitle stays null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
