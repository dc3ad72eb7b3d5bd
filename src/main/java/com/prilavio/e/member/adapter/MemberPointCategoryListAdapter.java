/*
 * Shows a list of point shop categories, one text row per category. createViewHolder inflates the
 * row layout into a VH, and handleData puts the category's shop name into that holder's text view.
 * The list and context go straight to the inherited base adapter.
 */
package com.prilavio.e.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.prilavio.e.member.bean.PointShopCategory;
import com.tr.xwy.R;

import java.util.List;

public class MemberPointCategoryListAdapter extends RecyclerListAdapter<PointShopCategory> {

    /**
     * 构造方法
     */
    public MemberPointCategoryListAdapter(List<PointShopCategory> list, Context ctx) {
        super(list, ctx);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_fragment_point_category_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder vh) {
        PointShopCategory category = getItem(position);
        // The cast holds because this adapter's createViewHolder only ever builds VH instances.
        VH holder = (VH) vh;
        holder.tvText.setText(category.getShopname());
    }

    static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_view_fragment_point_category_list_item_text)
        TextView tvText;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
