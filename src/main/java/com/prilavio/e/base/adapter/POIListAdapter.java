/*
 * Shows a list of map POI search results as single-line text rows, reusing the simple text list's
 * view holder and item layout.
 */
package com.prilavio.e.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.adapter.SimpleTextListAdapter;
import com.tr.xwy.R;

import java.util.List;

public class POIListAdapter extends ListAdapter<PoiItem> {

    public POIListAdapter(List<PoiItem> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    @NonNull
    public BaseViewHolder createViewHolder(int viewType, ViewGroup viewGroup) {
        // attachToRoot is false because the list attaches the row itself; the holder type created
        // here must match the cast in handleData.
        return new SimpleTextListAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.view_simple_text_list_item,viewGroup,false));
    }

    @Override
    public void handleData(int i, @NonNull BaseViewHolder baseViewHolder) {
        SimpleTextListAdapter.ViewHolder holder = (SimpleTextListAdapter.ViewHolder) baseViewHolder;
        PoiItem poiItem = datas.get(i);
        // Only the POI title is displayed; no other field of the item reaches the row.
        holder.mTextView.setText(poiItem.getTitle());
    }
}
