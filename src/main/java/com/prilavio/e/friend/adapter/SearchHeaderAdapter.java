/*
 * Adds one search box row to an indexed list and passes its typing to a TextWatcher supplied by
 * the caller. The constructor gives the header a single empty-string item, so there is one content
 * row. Each bind removes the watcher from that row's EditText and adds it back, so rebinding the
 * same row does not attach the watcher twice.
 */
package com.prilavio.e.friend.adapter;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tr.xwy.R;

import java.util.Collections;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * 查询顶部Header
 */
public class SearchHeaderAdapter extends IndexableHeaderAdapter {

    /**
     * View type returned by getItemViewType to tell this header row apart from the list's other
     * rows.
     */
    private static final int TYPE = 2;
    private TextWatcher mTextWatcher;

    public SearchHeaderAdapter(TextWatcher textWatcher) {
        // The one-item list yields the single header row; its empty string is never read, because
        // onBindContentViewHolder ignores the entity.
        super(null, null, Collections.singletonList(""));
        mTextWatcher = textWatcher;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_list_header, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        // With a null watcher the EditText is left untouched, so any watcher attached at an
        // earlier bind stays on it.
        if (mTextWatcher != null){
            vh.etKeywords.removeTextChangedListener(mTextWatcher);
            vh.etKeywords.addTextChangedListener(mTextWatcher);
        }
    }

    /**
     * 设置文字监听器
     * @param textWatcher textwatchher
     */
    public void setTextWatcher(TextWatcher textWatcher){
        // Takes effect only at the next bind, and the old watcher is not removed from an EditText
        // that is already bound.
        this.mTextWatcher = textWatcher;
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    class VH extends RecyclerView.ViewHolder{

        EditText etKeywords;

        VH(View view) {
            super(view);
            // The search layout must contain an EditText with this id, or the cast fails when the
            // header row is created.
            etKeywords = (EditText) view.findViewById(R.id.et_view_search_list_header_content);
        }
    }
}
