/*
 * Lays out adapter-supplied views in a three-column grid of square cells and reuses views across
 * layout passes. Adapter changes only request a new layout. onMeasure then derives the cell size
 * and row count from the width and item count. onLayout requires that count to still match,
 * recycles the current children, refills every position through the adapter and places each child
 * in its cell. Three pools keyed by view type share the views: mViewPool records the views handed
 * out by the adapter, mTransientViewPool holds still-attached children offered for reuse within
 * one pass, and mRecyclePool keeps detached views for later passes.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.alnelin.common.utils.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NineBoxLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private final String TAG = "NineBoxLayout@" + Integer.toHexString(hashCode());
    /**
     * Holds detached views by type, which stay here across passes until fillLayout takes one for a
     * position of that type.
     */
    final SparseArray<List<View>> mRecyclePool = new SparseArray<>();
    /**
     * Holds every view placed by fillLayout, by adapter view type; recycleAllView removes each
     * child from here to learn its type.
     */
    final SparseArray<List<View>> mViewPool = new SparseArray<>();
    /**
     * Holds attached children waiting for reuse during a single pass; fillLayout empties every
     * list at its end.
     */
    final SparseArray<List<View>> mTransientViewPool = new SparseArray<>();
    private int rows;
    private int cellSize;//the size of a single item.
    private int count;//the count of all the items.
    private int space;
    private boolean mDataSetChanged;
    private Adapter mAdapter;
    /**
     * Both a change and an invalidation just schedule a fresh measure and layout, where the grid
     * is rebuilt from the adapter.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            NineBoxLayout.this.onDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            NineBoxLayout.this.onDataSetChanged();
        }
    };

    public NineBoxLayout(Context context) {
        this(context, null);
    }

    public NineBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default gap is 5dp in pixels, rounded to the nearest pixel. At density 3 this is
        // (int) 15.5 = 15.
        space = (int) (getResources().getDisplayMetrics().density * 5 + 0.5f);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * The old adapter's observer is removed first so its notifications stop triggering layouts
     * here. A null adapter leaves a grid measured at 0 x 0.
     */
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        onDataSetChanged();
    }

    /**
     * Sorts the current children by whether the adapter still needs them. With 9 children and 5
     * items, the first 5 go to the transient pool still attached, and the last 4 go to the recycle
     * pool and are detached. With 2 children and 5 items, both go to the transient pool.
     */
    public void recycleAllView() {
        int adapterCount = mAdapter == null ? 0 : mAdapter.getCount();
        int childCount = getChildCount();

        if (childCount >= adapterCount) {
            // 将现在使用的全部缓存先缓存到临时缓存中
            for (int i = 0; i < adapterCount; ++i) {
                View activeView = getChildAt(i);
                // A child not found in mViewPool gets type -1 and is pooled under that key.
                int type = findTypeInViewAndRemovePoolByView(activeView);
                List<View> cacheList = mTransientViewPool.get(type);
                if (cacheList == null) {
                    cacheList = new ArrayList<>();
                    mTransientViewPool.put(type, cacheList);
                }
                cacheList.add(activeView);
            }

            // 将不需要的放入回收池中
            int invalidActiveViewStartIdx = adapterCount;
            int invalidActiveViewCount = childCount - invalidActiveViewStartIdx;
            if (invalidActiveViewCount > 0) {
                for (int i = invalidActiveViewStartIdx; i < childCount; ++i) {
                    View activeView = getChildAt(i);
                    int type = findTypeInViewAndRemovePoolByView(activeView);
                    List<View> cacheList = mRecyclePool.get(type);
                    if (cacheList == null) {
                        cacheList = new ArrayList<>();
                        mRecyclePool.put(type, cacheList);
                    }
                    cacheList.add(activeView);
                }
                // 将不需要的从List中剥离掉
                removeViewsInLayout(invalidActiveViewStartIdx, invalidActiveViewCount);
            }
        } else {
            for (int i = 0; i < childCount; ++i) {
                View activeView = getChildAt(i);
                int type = findTypeInViewAndRemovePoolByView(activeView);
                List<View> cacheList = mTransientViewPool.get(type);
                if (cacheList == null) {
                    cacheList = new ArrayList<>();
                    mTransientViewPool.put(type, cacheList);
                }
                cacheList.add(activeView);
            }
        }

        ALog.i(TAG, "Recycled remain views count " + getChildCount());
    }

    /**
     * Does a linear identity search through every type list. Removing the match keeps a view
     * listed at most once as it moves back into a pool, and -1 means no list held it.
     */
    private int findTypeInViewAndRemovePoolByView(View activeView) {
        int poolSize = mViewPool.size();
        for (int i = 0; i < poolSize; ++i) {
            List<View> views = mViewPool.valueAt(i);
            for (int j = 0; j < views.size(); ++j) {
                View view = views.get(j);
                if (view == activeView) {
                    views.remove(j);
                    return mViewPool.keyAt(i);
                }
            }
        }

        return -1;
    }

    /**
     * 获取一个临时View
     *
     * @param type view的类型
     * @return 返回类型为type的View
     */
    public View obtainViewFromTransientPool(int type) {
        List<View> list = mTransientViewPool.get(type);
        // Takes the oldest entry and skips null entries by recursing, until it finds a view or the
        // list runs out, in which case it returns null.
        if (list != null && list.size() > 0) {
            View view = list.remove(0);
            if (view != null) {
                ALog.i(TAG, "obtainViewFromTransientPool for type [" + type + "]");
                return view;
            } else {
                return obtainViewFromTransientPool(type);
            }
        }

        return null;
    }

    /**
     * 获取一个回收池中的View
     *
     * @param type view的类型
     * @return 返回类型为type的View
     */
    public View obtainViewFromRecyclePool(int type) {
        List<View> list = mRecyclePool.get(type);
        // Uses the same oldest-first order and null skipping as the transient pool, but these
        // views are detached, so the caller has to add them back.
        if (list != null && list.size() > 0) {
            View view = list.remove(0);
            if (view == null) {
                return obtainViewFromRecyclePool(type);
            } else {
                ALog.i(TAG, "obtainViewFromRecyclePool for type [" + type + "]");
            }

            return view;
        }

        return null;
    }

    /**
     * This only schedules work; the grid itself is rebuilt in the next onMeasure and onLayout.
     */
    private void onDataSetChanged() {
        mDataSetChanged = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        this.count = count;
        if (count > 0) {
            int expectWidth = MeasureSpec.getSize(widthMeasureSpec);
            // The cell size is the width minus the two gaps, divided by three and then truncated.
            // For example, width 1080 and space 15 give 1050 / 3 - 0.5 = 349.5, truncated to 349.
            this.cellSize = (int) ((float) (expectWidth - space * (COLUMNS - 1)) / 1f / COLUMNS - 0.5f);
            // 算出行
            rows = count % COLUMNS == 0 ? count / COLUMNS : count / COLUMNS + 1;
            // Continuing the example, 7 items need 3 rows, so the height is 349 * 3 + 15 * 2 =
            // 1077. The width comes straight from the spec size.
            int expectHeight = cellSize * rows + space * (rows - 1);
            setMeasuredDimension(expectWidth, expectHeight);
        } else {
            setMeasuredDimension(0, 0);
        }

        mDataSetChanged = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        ALog.i(TAG, "onLayout");

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // rows and cellSize come from onMeasure, so a count that changed since measuring would
        // place the wrong number of cells; the view throws instead.
        if (count != this.count) {
            throw new IllegalStateException();
        }

        long recycleStartTime = SystemClock.elapsedRealtime();
        recycleAllView();
        ALog.i(TAG, "recycleAllView Time => " + (SystemClock.elapsedRealtime() - recycleStartTime));

        long fillStartTime = SystemClock.elapsedRealtime();
        fillLayout();
        ALog.i(TAG, "fillLayout Time => " + (SystemClock.elapsedRealtime() - fillStartTime));

        long layoutStartTime = SystemClock.elapsedRealtime();
        // 布局
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / COLUMNS;
            int col = i % COLUMNS;
            int leftOffset = col * cellSize + col * space;
            int topOffset = row * cellSize + row * space;
            child.layout(leftOffset, topOffset, leftOffset + cellSize, topOffset + cellSize);
        }

        ALog.i(TAG, "Layout Time => " + (SystemClock.elapsedRealtime() - layoutStartTime));
    }

    /**
     * Walks every grid position in order and gets its view from the adapter. For each position it
     * first offers a reusable view of the same type from the transient pool, then from the recycle
     * pool, or null when both are empty.
     */
    private void fillLayout() {
        SystemClock.elapsedRealtime();

        for (int row = 0; row < rows; ++row) {
            for (int col = 0; col < COLUMNS; ++col) {
                int currentCount = row * COLUMNS + col;
                if (currentCount < this.count) {
                    int type = mAdapter.getItemViewType(currentCount);
                    // recycled stays true only when the candidate came from the transient pool,
                    // which means it is still a child of this layout.
                    boolean recycled = true;
                    View reusedView = obtainViewFromTransientPool(type);
                    if (reusedView == null) {
                        reusedView = obtainViewFromRecyclePool(type);
                        recycled = false;
                    }

                    long adapterGetViewStartTime = SystemClock.elapsedRealtime();
                    View v = mAdapter.getView(currentCount, reusedView, this);
                    ALog.i(TAG, "get view from adapter Time " + (SystemClock.elapsedRealtime() - adapterGetViewStartTime));

                    List<View> viewList = mViewPool.get(type);

                    ALog.i(TAG, String.format(Locale.US, "Cache View View isEqual[%s]", reusedView == v));
                    if (viewList == null) {
                        viewList = new ArrayList<>();
                        mViewPool.put(type, viewList);
                    }

                    // Layout 中进行强制布局
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
                    // Each cell is measured here at exactly cellSize on both sides, because
                    // onMeasure sized only the grid and never its children.
                    v.measure(widthMeasureSpec, heightMeasureSpec);

                    // Recorded so the next recycleAllView can find this view's type.
                    viewList.add(v);

                    long addViewStartTime = SystemClock.elapsedRealtime();
                    // Views taken from the transient pool are still attached: one the adapter replaced
                    // leaves, one it kept moves to this position's index.
                    if (!recycled || v != reusedView) {
                        if (recycled) removeViewInLayout(reusedView);
                        addViewInLayout(v, currentCount, null, true);
                    } else if (indexOfChild(v) != currentCount) {
                        detachViewFromParent(v);
                        attachViewToParent(v, currentCount, v.getLayoutParams());
                    }
                    ALog.i(TAG, "Add view In Layout Time " + (SystemClock.elapsedRealtime() - addViewStartTime));

                    ALog.i(TAG, "Layout View Count : " + getChildCount());
                }
            }
        }

        // Transient views that no position took leave the layout.
        for (int i = 0; i < mTransientViewPool.size(); i++) {
            for (View view : mTransientViewPool.valueAt(i)) {
                removeViewInLayout(view);
            }
            mTransientViewPool.valueAt(i).clear();
        }
    }

    /**
     * The value is in pixels, and the layout request recomputes cellSize and every offset with it.
     */
    public void setSpace(int space) {
        this.space = space;
        requestLayout();
    }
}
