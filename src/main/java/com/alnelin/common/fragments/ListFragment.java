package com.alnelin.common.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.R;

/**
 * A paged list: a PLEFragment around a RecyclerView. A layout given in place of the default one
 * must hold the RecyclerView as {@code @id/rv_common_fragment_list}.
 */
public abstract class ListFragment extends PLEFragment {

    /** The page to ask for next. */
    public int currentIndex;

    private RecyclerView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page counter starts at the subclass's first page number, so with the default of 1
        // the first indexPlusPlus() call gives 2.
        currentIndex = getPostFirstPageIndex();
    }

    @Override
    protected int getContentView() {
        return R.layout.common_fragment_list;
    }

    @Override
    protected void initViews() {
        // Null until initViews runs, so getListView() returns null before then.
        mListView = findViewById(R.id.rv_common_fragment_list);
    }

    public RecyclerView getListView() {
        return mListView;
    }

    /**
     * The number of the first page in a request.
     */
    protected int getPostFirstPageIndex() {
        return 1;
    }

    /**
     * Moves to the next page.
     *
     * @return the new page
     */
    public int indexPlusPlus() {
        // Pre-increment: the field moves first and the new value is returned, so from 1 this
        // returns 2.
        return ++currentIndex;
    }
}
