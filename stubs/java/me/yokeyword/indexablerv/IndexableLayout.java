/*
 * Builds a RecyclerView list that puts the header adapters' rows first and then the adapter's
 * items, grouped into sections by an uppercase letter, each under a title row, with "#" sorted
 * last. A bar of those letters drawn on the right scrolls to the first row of a touched letter and
 * shows the letter in the overlay, if one was set. The header rows and content rows are held in
 * two lists that RowAdapter reads as one sequence through rowAt. onDatasChanged rebuilds only the
 * content rows, so header rows stay ahead of them. Letter touches scroll only after
 * setLayoutManager, and title rows need setAdapter first, because they are built by the adapter.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Replacement for IndexableRecyclerView's IndexableLayout: a list of the adapter's items sorted
 * into sections by index letter, each under a title row, below the rows of any header adapters.
 * A bar of the letters along the right edge scrolls to a section when touched, showing the letter
 * in an overlay.
 */
public class IndexableLayout extends FrameLayout {

    /**
     * Compare mode: items of one letter keep the order they were given in. Any other mode sorts
     * them by their whole text.
     */
    public static final int MODE_FAST = 0;

    private static final String INDEX_OTHERS = "#";
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private static Transliterator sHanToLatin;

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private final List<IndexableHeaderAdapter<?>> mHeaderAdapters = new ArrayList<>();
    private final List<Row> mHeaderRows = new ArrayList<>();
    private final List<Row> mContentRows = new ArrayList<>();
    private IndexableAdapter<?> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private TextView mOverlay;
    private int mCompareMode = MODE_FAST;


    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        mRecyclerView.setAdapter(mRowAdapter);
        onDatasChanged();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter<?> adapter) {
        mHeaderAdapters.add(adapter);
        int start = mHeaderRows.size();
        if (adapter.mIndexTitle != null) {
            mHeaderRows.add(new Row(TYPE_TITLE, adapter.mIndex, adapter.mIndexTitle, 0, adapter));
        }
        for (int i = 0; i < adapter.mDatas.size(); i++) {
            mHeaderRows.add(new Row(adapter.getItemViewType(), adapter.mIndex, null, i, adapter));
        }
        mRowAdapter.notifyItemRangeInserted(start, mHeaderRows.size() - start);
        mIndexBar.setLetters(letters());
    }

    /**
     * @param mode {@link #MODE_FAST}, or another value to sort the items of a letter by their text
     */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        if (mAdapter != null) {
            onDatasChanged();
        }
    }

    /**
     * Shows the touched letter of the index bar in a round overlay of this colour.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        if (mOverlay == null) {
            mOverlay = new TextView(getContext());
            mOverlay.setGravity(Gravity.CENTER);
            mOverlay.setTextColor(Color.WHITE);
            mOverlay.setTextSize(32);
            mOverlay.setVisibility(GONE);
            addView(mOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        mOverlay.setBackground(background);
    }

    /**
     * Sorts the adapter's items again and shows them; the header rows are left as they are.
     */
    void onDatasChanged() {
        int oldCount = mContentRows.size();
        mContentRows.clear();
        final List<? extends IndexableEntity> datas = mAdapter.mDatas;
        final List<String> indexes = new ArrayList<>(datas.size());
        List<Integer> order = new ArrayList<>(datas.size());
        for (int i = 0; i < datas.size(); i++) {
            indexes.add(indexOf(datas.get(i).getFieldIndexBy()));
            order.add(i);
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                String ia = indexes.get(a);
                String ib = indexes.get(b);
                if (!ia.equals(ib)) {
                    return INDEX_OTHERS.equals(ia) ? 1 : INDEX_OTHERS.equals(ib) ? -1 : ia.compareTo(ib);
                }
                return mCompareMode == MODE_FAST ? 0
                        : collator.compare(String.valueOf(datas.get(a).getFieldIndexBy()), String.valueOf(datas.get(b).getFieldIndexBy()));
            }
        });
        String last = null;
        for (int position : order) {
            String index = indexes.get(position);
            if (!index.equals(last)) {
                mContentRows.add(new Row(TYPE_TITLE, index, index, 0, null));
                last = index;
            }
            mContentRows.add(new Row(TYPE_CONTENT, index, null, position, null));
        }
        mRowAdapter.notifyItemRangeRemoved(mHeaderRows.size(), oldCount);
        mRowAdapter.notifyItemRangeInserted(mHeaderRows.size(), mContentRows.size());
        mIndexBar.setLetters(letters());
    }

    /**
     * @return "A" to "Z" from the first letter of the text, or of the pinyin of a first Chinese
     * character (Android 10 and later), else "#"
     */
    private static String indexOf(String field) {
        if (TextUtils.isEmpty(field)) {
            return INDEX_OTHERS;
        }
        String first = field.substring(0, 1);
        // Before Android 10 there is no transliteration, so text starting with a Chinese character
        // is filed under "#". The library turns Chinese into pinyin on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (sHanToLatin == null) {
                sHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            first = sHanToLatin.transliterate(first);
        }
        char c = first.isEmpty() ? '#' : Character.toUpperCase(first.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : INDEX_OTHERS;
    }

    private List<String> letters() {
        List<String> letters = new ArrayList<>();
        for (Row row : rows()) {
            if (row.index != null && !letters.contains(row.index)) {
                letters.add(row.index);
            }
        }
        return letters;
    }

    private List<Row> rows() {
        List<Row> rows = new ArrayList<>(mHeaderRows);
        rows.addAll(mContentRows);
        return rows;
    }

    private Row rowAt(int position) {
        return position < mHeaderRows.size() ? mHeaderRows.get(position) : mContentRows.get(position - mHeaderRows.size());
    }

    private void onLetterTouched(String letter) {
        List<Row> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            if (letter.equals(rows.get(i).index)) {
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }
        if (mOverlay != null) {
            mOverlay.setText(letter);
            mOverlay.setVisibility(VISIBLE);
        }
    }

    private void onLetterReleased() {
        if (mOverlay != null) {
            mOverlay.setVisibility(GONE);
        }
    }

    /**
     * One row of the list: a title, an item of the adapter, or an item of a header adapter.
     */
    private static final class Row {
        final int type;
        final String index;
        final String title;
        final int position;
        final IndexableHeaderAdapter<?> header;

        Row(int type, String index, String title, int position, IndexableHeaderAdapter<?> header) {
            this.type = type;
            this.index = index;
            this.title = title;
            this.position = position;
            this.header = header;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mHeaderRows.size() + mContentRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rowAt(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mAdapter.performItemClick(v, rowAt(position).position, position);
                        }
                    }
                });
                return holder;
            }
            for (IndexableHeaderAdapter<?> header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("No header adapter for view type " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rowAt(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                mAdapter.bind(holder, row.position);
            } else {
                row.header.bind(holder, row.position);
            }
        }
    }

    /**
     * The letters of the sections, top to bottom, along the right edge.
     */
    private class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mLetters = Collections.emptyList();

        IndexBar(Context context) {
            super(context);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(Color.GRAY);
        }

        void setLetters(List<String> letters) {
            mLetters = letters;
            invalidate();
        }

        private float cellHeight() {
            return mLetters.isEmpty() ? 0 : Math.min((float) getHeight() / mLetters.size(), dp(18));
        }

        private float top() {
            return (getHeight() - cellHeight() * mLetters.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = cellHeight();
            float baseline = top() + (cell - mPaint.ascent() - mPaint.descent()) / 2;
            for (int i = 0; i < mLetters.size(); i++) {
                canvas.drawText(mLetters.get(i), getWidth() / 2f, baseline + i * cell, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int i = (int) ((event.getY() - top()) / cellHeight());
                    onLetterTouched(mLetters.get(Math.max(0, Math.min(i, mLetters.size() - 1))));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onLetterReleased();
                    return true;
                default:
                    return true;
            }
        }
    }
}
