package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Replacement for IndexableRecyclerView's adapter: gives an IndexableLayout its items and makes
 * their rows, and the title rows that head each index letter.
 *
 * @param <T> the type of an item
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the item's position in the list given to setDatas
         * @param currentPosition  the row's position in the layout
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    List<T> mDatas = Collections.emptyList();
    IndexableLayout mLayout;
    private OnItemContentClickListener<T> mOnItemContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * Shows these items, sorted under their index letters.
     */
    public void setDatas(List<T> datas) {
        // Sorting runs at once on the calling thread here; the library sorts on a worker thread
        // and shows the rows later.
        mDatas = datas == null ? Collections.<T>emptyList() : datas;
        if (mLayout != null) {
            mLayout.onDatasChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mOnItemContentClickListener = listener;
    }

    void bind(RecyclerView.ViewHolder holder, int position) {
        onBindContentViewHolder(holder, mDatas.get(position));
    }

    void performItemClick(View v, int originalPosition, int currentPosition) {
        if (mOnItemContentClickListener != null) {
            mOnItemContentClickListener.onItemClick(v, originalPosition, currentPosition, mDatas.get(originalPosition));
        }
    }
}
