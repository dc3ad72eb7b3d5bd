/*
 * Shows books as a grid split into sections with sticky headers, one section per BookGroup,
 * through StickyHeaderGridAdapter. The adapter keeps its own copy of the group list; section and
 * item counts and both bind methods index into that copy, and setData replaces it and asks the
 * base adapter to refresh every section. Item cells are sized when created from the screen width,
 * span count and spacing.
 */
package com.prilavio.e.learning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.learning.bean.Book;
import com.prilavio.e.learning.bean.BookGroup;
import com.tr.xwy.R;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends StickyHeaderGridAdapter {

    /**
     * A private copy, so later changes to the caller's list are not seen until setData runs again;
     * getData returns this live list.
     */
    private final List<BookGroup> mData = new ArrayList<>();
    private final Context mContext;
    private final int mSpanCount;
    private final int mSpacing;

    public BookListAdapter(List<BookGroup> data, Context context, int spanCount, int decSpacing) {
        if (data != null) {
            mData.addAll(data);
        }
        mContext = context;
        mSpanCount = spanCount;
        mSpacing = decSpacing;
    }

    @Override
    public int getSectionCount() {
        return mData.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // Assumes each group's item list is non-null.
        return mData.get(section).getDatas().size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_book_group_list_header, parent, false);
        return new VHHeader(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {

        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_activity_book_list_item, parent, false);

        // Splits the screen width among the columns after removing spacing for the gaps between
        // and around them: a 1080 px screen, 3 columns and 30 px spacing give (1080 - 30 * 4) / 3
        // = 320 px. Integer division drops any remainder, and spanCount must not be zero.
        int width = (context.getResources().getDisplayMetrics().widthPixels -
                mSpacing * (mSpanCount + 1)) / mSpanCount;
        // Inflating with a parent but without attaching supplies layout params, so params is not
        // null here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);

        return new VH(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int section) {
        VHHeader headerHolder = (VHHeader) viewholder;
        headerHolder.tvTitle.setText(mData.get(section).getType());
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewholder, int section, int position) {
        Book book = mData.get(section).getDatas().get(position);
        VH itemViewHolder = (VH) viewholder;
        itemViewHolder.tvBookName.setText(book.getBName());
        ImageLoader.getInstance().display(itemViewHolder.ivCover, book.getBImgAddress());
    }

    public void setData(List<BookGroup> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Refreshes all sections because the whole list may have changed.
        notifyAllSectionsDataSetChanged();
    }

    public List<BookGroup> getData() {
        return mData;
    }

    static class VHHeader extends HeaderViewHolder {

        @BindView(R.id.tv_view_book_group_list_header_title)
        TextView tvTitle;

        public VHHeader(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView as soon as the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    static class VH extends ItemViewHolder {
        @BindView(R.id.riv_view_activity_book_list_item_cover)
        ImageView ivCover;
        @BindView(R.id.tv_view_activity_book_list_item_book_name)
        TextView tvBookName;

        public VH(View itemView) {
            super(itemView);
            // Fills ivCover and tvBookName here, so onBindItemViewHolder can use them at once.
            ButterKnife.bind(this, itemView);
        }
    }
}
