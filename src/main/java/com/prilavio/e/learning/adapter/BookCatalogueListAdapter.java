/*
 * Shows book pages as a catalogue list where each row has a cover image and a sequence label,
 * built on RecyclerListAdapter, which supplies the data list, item lookup, inflater, context and a
 * checked state looked up by string key. createViewHolder inflates a row and handleData paints it:
 * checked rows get a yellow title and cover frame, others a dark title on a light frame.
 */
package com.prilavio.e.learning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.learning.bean.BookPage;
import com.tr.xwy.R;

import java.util.List;
import java.util.Locale;

public class BookCatalogueListAdapter extends RecyclerListAdapter<BookPage> {


    public BookCatalogueListAdapter(List<BookPage> data, Context context) {
        super(data, context);
    }


    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_book_catalogue_list_item, parent, false));
    }

    /**
     * 填充数据
     *
     * @param position position
     * @param viewHolder {@link ViewHolder}
     */
    @Override
    public void handleData(final int position, final @NonNull BaseRecyclerViewHolder viewHolder) {

        ViewHolder holder = (ViewHolder)viewHolder;
        // Checked state is keyed by the position as a string, e.g. position 3 uses key "3"; both
        // branches set both colours, so a recycled row keeps no stale highlight.
        if (isChecked(String.valueOf(position))) {
            int yellow = mContext.getResources().getColor(R.color.yellow_EFB719);
            holder.tvTitle.setTextColor(yellow);
            holder.viewCoverBackground.setBackgroundColor(yellow);
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black_333));
            holder.viewCoverBackground.setBackgroundColor(mContext.getResources().getColor(R.color.white_f7));
        }
        BookPage page = getItem(position);
        // Labels are 1-based and zero-padded to two digits: position 0 shows "-01" and position 11
        // shows "-12"; Locale.US keeps the digits ASCII.
        holder.tvTitle.setText(String.format(Locale.US, "-%02d", position + 1));
        ImageLoader.getInstance().display(holder.ivCover, page.getTextImgAddress());
    }

    static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.fl_view_book_catalogue_list_item_cover_background)
        View viewCoverBackground;

        @BindView(R.id.tv_view_book_catalogue_list_item_title)
        TextView tvTitle;

        @BindView(R.id.riv_view_book_catalogue_list_item_cover)
        ImageView ivCover;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
