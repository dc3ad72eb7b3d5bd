package com.alnelin.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.alnelin.common.utils.Identity;
import com.alnelin.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a ListView or GridView. Subclasses create the holder of a row and fill
 * it; the rows are reused through the holder kept in the view's tag.
 *
 * @param <T> item type
 */
public abstract class ListAdapter<T> extends BaseAdapter {

    /**
     * The items shown
     */
    protected List<T> datas;

    /**
     * Image loader for the rows
     */
    protected final ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Context of the list
     */
    protected Context mContext;

    /**
     * Row click listener; while it is null the row clicks go to the list's own OnItemClickListener
     */
    protected OnItemClickedListener<T> mOnItemClickedListener;

    /**
     * Listener of the views inside a row
     */
    protected ViewClickedListener mViewClickedListener;

    /**
     * Made on first use by getLayoutInflater.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Check mode: 0 none (the default), 1 single, 2 multiple
     */
    private int checkMode = 0;

    /**
     * Check state by key
     */
    private final Map<String, Boolean> checkTable = new HashMap<>();

    /**
     * @param list    the items, may be null
     * @param context the list's context
     */
    public ListAdapter(List<T> list, Context context) {
        mContext = context;
        setData(list);
    }

    /**
     * Creates the holder of a new row
     *
     * @param viewType  the view type of the item the new row shows first
     * @param viewGroup the list
     */
    @NonNull
    public abstract BaseViewHolder createViewHolder(int viewType, ViewGroup viewGroup);

    /**
     * Fills a row with the item at the position
     */
    public abstract void handleData(int position, @NonNull BaseViewHolder holder);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // The holder lives in the row's tag; another tag set on the root would break the cast
        // below.
        if (convertView == null) {
            // The view type of this position decides the holder, and the row may later be reused
            // for other items.
            holder = createViewHolder(getItemViewType(position), parent);
            convertView = holder.mRootView;
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // A row with its own click listener takes the click, so the list's OnItemClickListener
        // gets it only when this is null.
        if (mOnItemClickedListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again because the listener may be cleared after the row was filled;
                    // the position is the one the row was filled for.
                    if (mOnItemClickedListener != null) {
                        mOnItemClickedListener.onClicked(position, getItem(position));
                    }
                }
            });
        }
        handleData(position, holder);
        return convertView;
    }

    @Override
    public int getCount() {
        // datas is never null, because setData replaces null with an empty list.
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when items are added or removed.
        return position;
    }

    /**
     * Keeps the list by reference; null stands for an empty list.
     */
    public void setData(List<T> list) {
        // Kept by reference, so the add and delete methods change the caller's list, which must
        // support them.
        datas = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void addDataToFirst(T t) {
        datas.add(0, t);
        notifyDataSetChanged();
    }

    public void addDataToLast(T t) {
        datas.add(t);
        notifyDataSetChanged();
    }

    /**
     * Removes an item
     *
     * @return whether the item was in the list
     */
    public boolean delete(T t) {
        // Removes only the first equal item and notifies even when nothing was removed.
        boolean removed = datas.remove(t);
        notifyDataSetChanged();
        return removed;
    }

    /**
     * Finds an item by its unique id; only items that are {@link Identity} can match
     *
     * @return the item, or null when none has the id
     */
    public T findItemById(String id) {
        for (T t : datas) {
            // id must not be null; the first match in list order is returned.
            if (t instanceof Identity && id.equals(((Identity) t).getUniqueID())) {
                return t;
            }
        }
        return null;
    }

    /**
     * Sets the check mode; changing the mode, or setting mode 1, drops every check
     *
     * @param checkMode 0 none, 1 single, 2 multiple
     */
    public void setCheckMode(int checkMode) {
        // Mode 1 clears even when unchanged, so setting it again resets the single check.
        if (this.checkMode != checkMode || checkMode == 1) {
            checkTable.clear();
        }
        this.checkMode = checkMode;
    }

    public int getCheckMode() {
        return checkMode;
    }

    /**
     * Checks or unchecks a key; ignored in mode 0, and in mode 1 it first drops every other key
     *
     * @param key the key the caller chose for the item (an id, or the position as text)
     */
    public void check(String key, boolean checked) {
        if (checkMode == 0) {
            return;
        }
        if (checkMode == 1) {
            // In mode 1 only this key stays in the table, even when it is unchecked.
            checkTable.clear();
        }
        // Keys are not tied to items, so deleting an item keeps its key; nothing is redrawn here.
        checkTable.put(key, checked);
    }

    public boolean isChecked(String key) {
        Boolean checked = checkTable.get(key);
        // A key never set counts as unchecked.
        return checked != null && checked;
    }

    /**
     * @return the keys checked now, as a new list
     */
    public List<String> getCheckItems() {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : checkTable.entrySet()) {
            // Unchecked keys stay in the table but are skipped; HashMap gives no order.
            if (entry.getValue()) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    public void clearCheckedItems() {
        checkTable.clear();
        notifyDataSetChanged();
    }

    public Context getContext() {
        return mContext;
    }

    protected LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        return mLayoutInflater;
    }

    public void setOnItemClickedListener(OnItemClickedListener<T> onItemClickedListener) {
        mOnItemClickedListener = onItemClickedListener;
    }

    /**
     * Sets the listener that the subclasses call it from the views inside a row
     */
    public void setOnViewClickedListener(ViewClickedListener listener) {
        mViewClickedListener = listener;
    }

    /**
     * Click on a view inside a row
     */
    public interface ViewClickedListener {
        void onViewClicked(int position, View view);
    }

    /**
     * Click on a row
     *
     * @param <T> item type
     */
    public interface OnItemClickedListener<T> {
        void onClicked(int position, T t);
    }
}
