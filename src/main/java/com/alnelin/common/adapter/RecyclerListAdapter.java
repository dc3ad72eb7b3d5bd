/*
 * A base RecyclerView adapter that holds a list of items, binds each row through subclass hooks,
 * reports row clicks and keeps a string-keyed check table for selection. Subclasses supply
 * createViewHolder and handleData; onCreateViewHolder and onBindViewHolder route to them, and each
 * bind also installs a click listener that forwards the item to OnItemClickedListener. The check
 * table is shared by check, toggle, getCheckItems and findCheckedItem, and setCheckMode decides
 * whether check stores nothing, one key or many keys. The add, delete, clear and setData methods
 * change the held list and then notify RecyclerView. The Identity-based lookups scan the list for
 * elements whose unique ID matches.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.ArrayUtils;
import com.alnelin.common.utils.DataSource;
import com.alnelin.common.utils.Identity;
import com.alnelin.imageloader.ImageDisplayOptions;
import com.alnelin.imageloader.ImageLoader;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RecyclerView列表适配器
 *
 * @param <T>
 */
public abstract class RecyclerListAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> implements DataSource<T> {
    /**
     * 标记
     */
    public static final String TAG = "ListAdapter";

    /**
     * 适配器中的数据
     */
    protected List<T> datas;

    /**
     * 图片加载器
     */
    protected final ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 图片加载配置
     */
    protected final ImageDisplayOptions options = CommonApplication.getInstance().getImageLoaderDisplayOptionsBuilder().build();

    /**
     * 上下文句柄
     */
    protected Context mContext;

    /**
     * Item点击事件
     */
    protected OnItemClickedListener<T> mOnItemClickedListener;
    /**
     * 布局加载器
     */
    protected LayoutInflater mLayoutInflater;
    /**
     * View 点击监听器
     */
    protected ViewClickedListener mViewClickedListener;

    /**
     * 项目是否可点
     */
    private boolean itemClickable;

    /**
     * 选择模式(0 不可选, 1 单选, 2 多选),默认不允许选择
     */
    private int checkMode = 0;

    /**
     * 选中项目的映射表,key 是唯一标识
     */
    protected final Map<String, Boolean> checkTable = new HashMap<>();

    /**
     * 选中项目改变监听器
     */
    private OnCheckedItemChangedListener mOnCheckedItemChangedListener;

    /**
     * 临时存储数据的列表
     */
    protected final List mTempList = new ArrayList();


    /**
     * 构造器
     *
     * @param list    用于填充适配器的数据
     * @param context 上下文句柄
     */
    public RecyclerListAdapter(List<T> list, Context context) {
        // Context and inflater are set before setData, so the notify call it makes runs on an
        // adapter whose fields are already usable.
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        setData(list);
    }

    /**
     * 查询是否被选中
     *
     * @param key 唯一标识
     * @return 是否选中
     */
    public boolean isChecked(String key) {
        // An absent key and a key stored as false both read as unchecked.
        Boolean flag = checkTable.get(key);
        return flag != null && flag;
    }

    /**
     * 设置是否被选中
     *
     * @param key 唯一标识
     * @param c   是否选中
     */
    public void check(String key, Boolean c) {

        // Mode 1 clears the table and then falls through to mode 2's break, so single mode keeps
        // at most one entry while multi mode accumulates entries. In mode 0 the call returns
        // before anything is stored or reported. Any other mode throws.
        switch (checkMode) {
            case 0:
                return;
            case 1:
                checkTable.clear();
            case 2:
                break;
            default:
                throw new IllegalArgumentException();

        }

        // Unchecking stores false rather than removing the key, so the table can hold false
        // entries; getCheckItems and findCheckedItem skip them.
        checkTable.put(key, c);

        // 通知监听器
        if (null != mOnCheckedItemChangedListener) {
            // The count is taken after the put. For example, in multi mode with "a" and "b"
            // checked, calling check("b", false) reports a count of 1.
            mOnCheckedItemChangedListener.onCheckedItemChanged(this, getCheckItems().size(), key, c);
        }
    }

    /**
     * 获取所有选中的项目
     *
     * @return 集合
     */
    public List<String> getCheckItems() {
        //这里为了优化 使用 临时的 List 代替new 操作
        List list = mTempList;
        // The same mTempList is cleared and refilled on every call, so a list returned earlier
        // changes when this method runs again, including inside check.
        list.clear();
        for (Map.Entry<String, Boolean> stringBooleanEntry : checkTable.entrySet()) {
            if (stringBooleanEntry.getValue() != null && stringBooleanEntry.getValue()) {
                list.add(stringBooleanEntry.getKey());
            }
        }
        return list;
    }

    /**
     * Returns the live map, so changes made by callers alter the check state directly and do not
     * notify the listener.
     */
    public Map<String, Boolean> getCheckTable() {
        return checkTable;
    }

    /**
     * 获取选中的项目
     *
     * @return
     */
    public
    @Nullable
    String findCheckedItem() {
        // Only single mode is accepted; in other modes this throws rather than picking one key
        // from several.
        if (checkMode != 1) {
            throw new UnsupportedOperationException("Find checked item only use on single check mode.");
        }
        if (checkTable == null || checkTable.isEmpty()) {
            return null;
        }

        Set<Map.Entry<String, Boolean>> checkTableEntrySet = checkTable.entrySet();
        for (Map.Entry<String, Boolean> booleanEntry : checkTableEntrySet) {
            String key = booleanEntry.getKey();
            Boolean checked = booleanEntry.getValue();

            // Returns the first key stored as true. In single mode check leaves at most one entry,
            // so that key is the only one.
            if (checked != null && checked) {
                return key;
            }
        }

        return null;
    }

    /**
     * 设置 Adapter的模式
     *
     * @param checkMode
     */
    public void setCheckMode(int checkMode) {
        // Switching to a different mode drops every existing check.
        if (this.checkMode != checkMode) {
            checkTable.clear();
        }

        switch (checkMode) {
            case 0:
                break;
            // Setting mode 1 also clears the table when the mode was already 1, so re-applying
            // single mode resets the selection.
            case 1:
                checkTable.clear();
            case 2:
                break;
            default:
                throw new IllegalArgumentException();

        }
        this.checkMode = checkMode;
    }

    public int getCheckMode() {
        return checkMode;
    }

    /**
     * 切换选中状态
     *
     * @param key
     */
    public void toggle(String key) {
        // For example, toggling "x" while it is unchecked calls check("x", true); the current
        // checkMode still decides whether that is stored.
        check(key, !isChecked(key));
    }

    /**
     * @param array   用于填充适配器的数组对象
     * @param context 上下文句柄
     */
    public RecyclerListAdapter(T[] array, Context context) {
        // The array is converted to a list and then goes through the list constructor, so null
        // handling follows setData.
        this(ArrayUtils.ArrayToList(array), context);
    }

    @Override
    public void addDataToFirst(List<T> elements) {
        if (elements == null) {
            return;
        }
        // With no list yet, the given list itself becomes the adapter's data instead of being
        // copied.
        if (datas == null) {
            setData(elements);
        } else {
            // The elements go before the current items and the whole list is refreshed.
            datas.addAll(0, elements);
        }

        notifyDataSetChanged();
    }

    @Override
    public boolean delete(T t) {
        if (t != null && datas != null) {
            // A full refresh is triggered even when remove finds no match; the return value tells
            // the caller whether anything was removed.
            boolean b = datas.remove(t);
            notifyDataSetChanged();
            return b;
        }
        return false;
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    /**
     * 设置是否Item可点击
     *
     * @param itemClickable
     */
    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    @Override
    public void addDataToLast(List<T> elements) {
        if (elements == null) {
            return;
        }
        if (datas == null) {
            setData(elements);
        } else {
            datas.addAll(elements);
        }

        notifyDataSetChanged();
    }

    @Override
    public void addDataToLast(T t) {
        if (t != null) {
            datas.add(t);
            // The new item is last, so its position is the count minus one. For example, three
            // items become four and position 3 is announced as inserted.
            notifyItemInserted(getCount() - 1);
        }
    }

    @Override
    public void setData(List<T> elements) {
        // The caller's list is kept by reference, so later adds and removes through this adapter
        // also change that list. A null argument becomes an empty list.
        this.datas = elements != null ? elements : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // The held list is emptied in place, so a list passed to setData is emptied too.
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only delegates to the abstract createViewHolder.
        return createViewHolder(viewType, viewGroup);
    }

    /**
     * 创建 Holder
     *
     * @param viewType   视图类型
     * @param viewGroup  ViewGroup
     * @return {@link BaseRecyclerViewHolder}
     */
    @NonNull
    public abstract BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup viewGroup);

    /**
     * 处理数据
     */
    public abstract void handleData(int position, @NonNull BaseRecyclerViewHolder holder);

    /**
     * handleData runs on every bind. The click listener is then replaced, so it always holds the
     * current holder.
     */
    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        //在这里处理数据
        handleData(position, holder);

        if (holder.itemView != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleItemClicked(holder);
                }
            });
        }
    }

    protected void handleItemClicked(BaseRecyclerViewHolder holder) {
        // Can be NO_POSITION (-1) if the holder was removed before the click is handled; such
        // clicks are ignored.
        int position = holder.getAdapterPosition();
        // A holder that has already been removed reports NO_POSITION; that click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mOnItemClickedListener != null) {
            RecyclerView parent = (RecyclerView) holder.itemView.getParent();
            // With a header-and-footer RecyclerView, the adapter position includes the header
            // rows. The data index is shifted back by the header count. For example, with 2
            // headers, position 5 reads item 3. The listener still receives the unshifted
            // position.
            if (parent instanceof RecyclerViewHeaderAndFooter) {
                RecyclerViewHeaderAndFooter rv = (RecyclerViewHeaderAndFooter) parent;
                int count = rv.getHeaderCount();
                mOnItemClickedListener.onClicked(position, getItem(position - count));
            } else {
                mOnItemClickedListener.onClicked(position, getItem(position));
            }

        }
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position, List<Object> payloads) {
        // The base implementation calls the two-argument onBindViewHolder, so binds that carry
        // payloads still go through handleData and rebind the click listener.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // RecyclerView's count is the size of the data list, or zero when no list is held.
        return getCount();
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickedListener(OnItemClickedListener<T> onItemClickedListener) {
        // Registering a listener also sets the itemClickable flag.
        mOnItemClickedListener = onItemClickedListener;
        setItemClickable(true);
    }

    protected LayoutInflater getLayoutInflater() {
        // The inflater is created again from mContext if it has been cleared.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        return mLayoutInflater;
    }

    protected void bindItemClickListener(View itemView, @NonNull final BaseRecyclerViewHolder holder) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickedListener != null) {
                    // Unlike handleItemClicked, this passes the adapter position straight to the
                    // data list, with no header offset and no NO_POSITION check.
                    mOnItemClickedListener.onClicked(holder.getAdapterPosition(), datas.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    protected View inflate(ViewGroup parent, @LayoutRes int layoutID) {
        // Passing the parent with attach set to false lets the parent's layout params apply
        // without adding the view to the parent.
        return getLayoutInflater().inflate(layoutID, parent, false);
    }

    /**
     * 设置 View 点击监听器
     *
     * @param listener 监听器
     */
    public void setOnViewClickedListener(ViewClickedListener listener) {
        this.mViewClickedListener = listener;
    }


    /**
     * view 点击监听器
     */
    public interface ViewClickedListener {
        /**
         * View 被点击
         *
         * @param position 位置
         * @param view     View
         */
        void onViewClicked(int position, View view);
    }

    /**
     * item 点击监听器
     *
     * @param <T> 数据类型
     */
    public interface OnItemClickedListener<T> {
        /**
         * Item 被点击
         *
         * @param position 位置
         * @param t        数据
         */
        void onClicked(int position, T t);
    }


    /**
     * 删除元素
     *
     * @param b 元素
     */
    public boolean deleteById(Identity b) {
        if (b != null && datas != null) {
            // Elements that do not implement Identity are skipped. Each element's ID has equals
            // called on it, so it must not be null.
            for (T t : datas) {
                if (t instanceof Identity) {
                    if (((Identity) t).getUniqueID().equals(b.getUniqueID())) {
                        // The method returns right after this removal, so the loop does not go on
                        // over the changed list and only the first match is deleted.
                        datas.remove(t);
                        notifyDataSetChanged();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 删除元素
     *
     * @param id 元素id
     */
    public boolean deleteById(String id) {
        if (id != null && datas != null) {
            for (T t : datas) {
                if (t instanceof Identity) {
                    // This matches the same way as the Identity overload but compares against a
                    // raw ID string.
                    if (((Identity) t).getUniqueID().equals(id)) {
                        datas.remove(t);
                        notifyDataSetChanged();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 通过唯一标识获取元素
     *
     * @param ID unique id
     * @return 如果不存在 则返回null
     */
    public T getElementById(Identity ID) {
        if (ID != null && datas != null) {
            // A null ID on the argument returns null at once, because equals is called on that ID
            // below.
            if (ID.getUniqueID() == null) {
                return null;// 键值为空!!!!
            }

            for (T t : datas) {
                if (t instanceof Identity) {
                    // The argument's ID is the receiver here, so elements with a null ID simply do
                    // not match.
                    if (ID.getUniqueID().equals(((Identity) t).getUniqueID())) {
                        return t;
                    }

                }
            }
        }
        return null;
    }


    /**
     * 设置选中项目改变监听器
     *
     * @param listener
     */
    public void setOnCheckedItemChangedListener(OnCheckedItemChangedListener listener) {
        this.mOnCheckedItemChangedListener = listener;
    }

    /**
     * 选中的项目发生改变
     */
    public interface OnCheckedItemChangedListener {
        /**
         * 当选中的项目发生变化时的回调函数
         *
         * @param count   选中的个数
         * @param id      唯一id
         * @param checked 选中状态
         */
        void onCheckedItemChanged(RecyclerListAdapter adapter, int count, String id, boolean checked);
    }

    /**
     * 根据 sid 查找元素
     *
     * @param sid sid
     * @return 返回元素
     */
    public T findItemById(String sid) {
        // A null ID is refused with an exception instead of returning null.
        if (sid == null) {
            throw new NullPointerException();
        }

        for (T data : datas) {
            if (data instanceof Identity) {
                // The ID string is the receiver, so elements with a null ID do not match. The
                // first match is returned.
                if (sid.equals(((Identity) data).getUniqueID())) {
                    return data;
                }
            }
        }

        return null;
    }

    /**
     * 根据 sid 查找元素
     *
     * @param identity {@link Identity}
     * @return 返回元素
     */
    public T findItemById(Identity identity) {
        if (identity == null) {
            throw new NullPointerException();
        }

        for (T data : datas) {
            if (data instanceof Identity) {
                // Unlike getElementById, a null ID on the argument is not checked here before
                // equals is called on it.
                if (identity.getUniqueID().equals(((Identity) data).getUniqueID())) {
                    return data;
                }
            }
        }

        return null;
    }
}
