/*
 * Displays book pages as page images with tappable regions. For each row, handleData sets the page
 * image URL, then gives the view a linked chain of Coordinate regions parsed from the page's
 * BookCoordinate list, caching each chain in a map keyed by page so a page is parsed once. Region
 * listeners and the show-lines flag are stored on the adapter and copied into each view as it is
 * bound, which is why the listener setters refresh every row.
 */
package com.prilavio.e.learning.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.ALog;
import com.prilavio.e.learning.bean.BookPage;
import com.prilavio.e.learning.widget.BookPageView;
import com.tr.xwy.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BookContentListAdapter extends RecyclerListAdapter<BookPage> {

    /**
     * Stored here and pushed into each page view during handleData, so a new value reaches rows
     * only when they are rebound.
     */
    private BookPageView.HighLightRegionChangedListener mRegionChangedListener;
    private BookPageView.RegionClickedListener mRegionClickedListener;

    /**
     * Cache of parsed region chains keyed by page, so it depends on BookPage's equals and
     * hashCode; getCoordinates exposes the same map to callers. A page with no coordinates is
     * stored as null, so it is parsed again on every bind.
     */
    private final HashMap<BookPage, BookPageView.Coordinate> coordinates = new HashMap<>();

    /**
     * Read only in handleData; setShowLines does not refresh, so a change shows when rows are next
     * bound.
     */
    private boolean mShowLines;

    public HashMap<BookPage, BookPageView.Coordinate> getCoordinates() {
        return coordinates;
    }

    public BookContentListAdapter(List<BookPage> data, Context context) {
        super(data, context);
    }

    public void setHighLightRegionChangedListener(BookPageView.HighLightRegionChangedListener listener) {
        this.mRegionChangedListener = listener;
        // Refreshes all rows because the listener reaches the views only through handleData.
        notifyDataSetChanged();
    }

    public void setRegionClickedListener(BookPageView.RegionClickedListener listener) {
        this.mRegionClickedListener = listener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_book_content_list_item, parent, false));
    }

    /**
     * 填充数据
     *
     * @param position position
     * @param viewHolder {@link ViewHolder}
     */
    @Override
    public void handleData(final int position, final @NonNull BaseRecyclerViewHolder viewHolder) {
        ALog.i("ListAdapter", "Loading page for position " + position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        final BookPage page = getItem(position);
        holder.bpvContent.setUrl(page.getTextImgAddress());
        BookPageView.Coordinate coordinate = coordinates.get(page);
        if (null == coordinate) {
            coordinate = buildCoordinates(page);
            coordinates.put(page, coordinate);
        }
        holder.bpvContent.setRegions(coordinate);
        holder.bpvContent.setHighLightRegionChangedListener(mRegionChangedListener);
        holder.bpvContent.setRegionClickedListener(mRegionClickedListener);
        holder.bpvContent.setDrawHintRect(mShowLines);
    }

    /**
     * Build region
     *
     * @param page the book page
     * @return {@link BookPageView.Coordinate}
     */
    private BookPageView.Coordinate buildCoordinates(BookPage page) {
        List<BookPage.BookCoordinate> bookCoordinates = page.getBookCoordinates();

        BookPageView.Coordinate first = null;
        BookPageView.Coordinate last = null;

        if (bookCoordinates != null && !bookCoordinates.isEmpty()) {
            // Sorts the page's own list in place by BookCoordinate's natural order, so the prev
            // and next links follow that order.
            Collections.sort(bookCoordinates);
            for (BookPage.BookCoordinate bookCoordinate : bookCoordinates) {
                // Each corner is an "x,y" string, e.g. "12.5,40" becomes PointF(12.5, 40); a value
                // without a comma or with a non-number throws and the exception leaves handleData.
                String[] ul = bookCoordinate.getUpperLeft().split(",");
                String[] ur = bookCoordinate.getUpperRight().split(",");
                String[] ll = bookCoordinate.getLowerLeft().split(",");
                String[] lr = bookCoordinate.getLowerRight().split(",");
                BookPageView.Coordinate coordinate = new BookPageView.Coordinate(
                        bookCoordinate.getPageId(),
                        bookCoordinate.getCoordinateId(),
                        new PointF(Float.parseFloat(ul[0]), Float.parseFloat(ul[1])),
                        new PointF(Float.parseFloat(ur[0]), Float.parseFloat(ur[1])),
                        new PointF(Float.parseFloat(ll[0]), Float.parseFloat(ll[1])),
                        new PointF(Float.parseFloat(lr[0]), Float.parseFloat(lr[1])));
                // The first coordinate becomes the head; each later one is linked both ways to the
                // one before, giving a doubly linked list in sort order.
                if (null == first) {
                    first = coordinate;
                } else {
                    last.setNext(coordinate);
                    coordinate.setPrev(last);
                }
                last = coordinate;
            }
        }

        // Returns only the head of the chain, or null when the page has no coordinates.
        return first;
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.bpv_view_book_content_list_item_content)
        public BookPageView bpvContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setShowLines(boolean show) {
        mShowLines = show;
    }
}
