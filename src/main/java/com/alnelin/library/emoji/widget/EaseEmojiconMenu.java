/*
 * Flattens the emoji lists of all given groups into one list and shows it as a seven-column grid,
 * with one extra cell after the last emoji that acts as the delete key. The adapter and the click
 * listener both read the shared mEmojicons list. A position below its size is an emoji and the
 * position equal to its size is delete; clicks go to the listener kept by the base class.
 */
package com.alnelin.library.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alnelin.library.R;
import com.alnelin.library.emoji.bean.EaseEmojicon;
import com.alnelin.library.emoji.bean.EaseEmojiconGroupEntity;
import com.alnelin.library.util.EaseSmileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji menu: a grid of every emoji of the groups given to {@link #init(List)}, with a delete
 * key in the last cell.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    private static final int COLUMNS = 7;

    /**
     * Filled only by init; the adapter and the click listener made there read it on every draw and
     * click.
     */
    private final List<EaseEmojicon> mEmojicons = new ArrayList<>();

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        mEmojicons.clear();
        for (EaseEmojiconGroupEntity entity : groupEntities) mEmojicons.addAll(entity.getEmojiconList());
        // Each call builds a new grid, so an earlier grid is replaced rather than stacked.
        removeAllViews();
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One more than the emojis, for the delete cell. With 20 emojis the count is 21,
                // and position 20 (the seventh column of the third row) is delete; with no groups
                // only the delete cell shows.
                return mEmojicons.size() + 1;
            }

            @Override
            public EaseEmojicon getItem(int position) {
                return position < mEmojicons.size() ? mEmojicons.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight(getResources().getDimensionPixelSize(R.dimen.emojicon_cell_height));
                EaseEmojicon emojicon = getItem(position);
                // Null only for the last position, which gets the delete label instead of an
                // emoji.
                if (emojicon != null) {
                    cell.setText(EaseSmileUtils.getSmiledText(parent.getContext(), emojicon.getEmojiText()));
                } else {
                    cell.setText(R.string.delete_emojicon);
                }
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a click does nothing.
                if (listener == null) return;
                if (position < mEmojicons.size()) {
                    listener.onExpressionClicked(mEmojicons.get(position));
                } else {
                    listener.onDeleteImageClicked();
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
