/*
 * Shows the goods that can be bought with points as a list. createViewHolder inflates the shop row
 * layout into a ViewHolder. handleData loads the item picture through ImageLoader and writes the
 * name and the required points into it.
 */
package com.prilavio.e.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.member.bean.PointCovertShop;
import com.tr.xwy.R;

import java.util.List;

public class PointCovertShopListAdapter extends RecyclerListAdapter<PointCovertShop> {
    /**
     * 构造方法
     */
    public PointCovertShopListAdapter(List<PointCovertShop> list, Context ctx) {
        super(list, ctx);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_point_covert_shop_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder vH) {
        // This cast only works for holders built by this adapter's createViewHolder; any other
        // holder type would raise ClassCastException.
        ViewHolder holder = (ViewHolder) vH;
        PointCovertShop shop = getItem(position);
        ImageLoader.getInstance().display(holder.ivImage, shop.getImg());
        holder.tvTitle.setText(shop.getName());
        // The resource string is a format template filled with getIntegral. It must contain a
        // specifier that accepts that value, or String.format throws.
        holder.tvPoints.setText(String.format(mContext.getString(R.string.formatted_need_points), shop.getIntegral()));
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.sriv_view_point_covert_shop_list_item_img)
        ImageView ivImage;
        @BindView(R.id.tv_view_point_covert_shop_list_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_view_point_covert_shop_list_item_point)
        TextView tvPoints;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
