/*
 * Lists chapters as rows of text, each showing its chapter's name; RecyclerListAdapter supplies
 * the data, inflater and item lookup, while this class only inflates rows and fills the one
 * TextView.
 */
package com.prilavio.e.learning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.prilavio.e.learning.bean.Chapter;
import com.tr.xwy.R;

import java.util.List;

public class ChapterListAdapter extends RecyclerListAdapter<Chapter> {

    public ChapterListAdapter(List<Chapter> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Inflates without attaching so the RecyclerView can add the row itself.
        return new VH(getLayoutInflater().inflate(R.layout.view_chapter_list_item, parent, false));
    }

    @Override
    public void handleData(final int position, final @NonNull BaseRecyclerViewHolder viewHolder) {
        VH vh = (VH) viewHolder;
        // Assumes a non-null chapter at each position, since its name is read at once.
        Chapter chapter = getItem(position);
        vh.tvText.setText(chapter.getName());

    }

    static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_view_chapter_list_item_text)
        TextView tvText;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
