package com.alnelin.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnelin.common.R;

import java.util.List;

/**
 * Shows each item as one line of text, in {@code view_simple_text_list_item}.
 */
public class SimpleTextListAdapter extends ListAdapter<CharSequence> {

    public SimpleTextListAdapter(List<CharSequence> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Inflated without attaching so the list can give the row its own layout params.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_simple_text_list_item, parent, false));
    }

    /**
     * The cast holds because createViewHolder makes every holder of this adapter.
     */
    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        ((ViewHolder) holder).mTextView.setText(getItem(position));
    }

    /**
     * The text is the view with id {@code android.R.id.text1}, which may be the row itself.
     */
    public static class ViewHolder extends BaseViewHolder {

        public final TextView mTextView;

        public ViewHolder(View rootView) {
            super(rootView);
            // findViewById also matches the root itself, so the row may be a single TextView with
            // id text1.
            mTextView = rootView.findViewById(android.R.id.text1);
        }
    }
}
