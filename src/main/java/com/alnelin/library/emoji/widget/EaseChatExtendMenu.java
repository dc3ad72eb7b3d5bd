/*
 * A four-column grid of actions for the chat's "more" menu. registerMenuItem appends an item as a
 * name resource, an icon resource and an id, and puts its listener at the same index in a parallel
 * list. The built-in adapter draws each item as a centred text cell with its icon above. A tap
 * looks up the listener by position and hands it the item's id.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" menu under the chat input: a grid of actions such as taking a picture.
 */
public class EaseChatExtendMenu extends GridView {
    private static final int COLUMNS = 4;

    /**
     * Each entry is {nameRes, drawableRes, itemId}; positions match mListeners one to one, which
     * the click handler relies on.
     */
    private final List<int[]> mItems = new ArrayList<>();
    private final List<EaseChatExtendMenuItemClickListener> mListeners = new ArrayList<>();

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(COLUMNS);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public int[] getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The registered id, index 2, serves as the adapter item id.
                return getItem(position)[2];
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused since every cell is a plain TextView.
                TextView cell = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setText(getItem(position)[0]);
                cell.setCompoundDrawablesWithIntrinsicBounds(0, getItem(position)[1], 0, 0);
                return cell;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EaseChatExtendMenuItemClickListener listener = mListeners.get(position);
                // A null listener may be registered; tapping its item then does nothing.
                if (listener != null) listener.onClick(mItems.get(position)[2], view);
            }
        });
    }

    /**
     * Adds an action at the end of the menu.
     *
     * @param nameRes     its name
     * @param drawableRes its icon
     * @param itemId      the id given back to the listener
     */
    public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        mItems.add(new int[]{nameRes, drawableRes, itemId});
        mListeners.add(listener);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
