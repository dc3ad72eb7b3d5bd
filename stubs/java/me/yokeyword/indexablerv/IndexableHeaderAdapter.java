package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Replacement for IndexableRecyclerView's header adapter: rows shown above the indexed items of
 * an IndexableLayout, one per item of its list.
 *
 * @param <T> the type of a row's data
 */
public abstract class IndexableHeaderAdapter<T> {

    final String mIndex;
    final String mIndexTitle;
    final List<T> mDatas;

    /**
     * @param index      the letter for these rows in the index bar, or null for none
     * @param indexTitle the title row above these rows, or null for none
     * @param datas      one item per row
     */
    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas;
    }

    /**
     * @return the view type of these rows, different from every other header adapter's
     */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    void bind(RecyclerView.ViewHolder holder, int position) {
        onBindContentViewHolder(holder, mDatas.get(position));
    }
}
