/*
 * Lists the user's point conversion records. createViewHolder inflates one row layout into a VH.
 * handleData then loads the record's picture through the shared ImageLoader, shows its name, fills
 * localized templates with the conversion code and the creation time, and shows the exchanged mark
 * only for exchanged records.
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
import com.alnelin.common.utils.TimeUtils;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.member.bean.PointCovertRecord;
import com.tr.xwy.R;

import java.util.List;

public class PointCovertRecordListAdapter extends RecyclerListAdapter<PointCovertRecord> {

    /**
     * 构造方法
     */
    public PointCovertRecordListAdapter(List<PointCovertRecord> list, Context ctx) {
        super(list, ctx);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_point_covert_record_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder vh) {
        PointCovertRecord record = getItem(position);
        VH holder = (VH) vh;
        ImageLoader.getInstance().display(holder.ivImage, record.getImg());
        holder.tvShopName.setText(record.getName());
        holder.tvCode.setText(String.format(mContext.getString(R.string.formatted_convert_code), record.getCode()));
        // getCreateTime must hold a decimal long. A null or non-numeric string makes
        // Long.parseLong throw NumberFormatException, and the exchanged mark below is then never
        // set for this row.
        holder.tvDate.setText(String.format(mContext.getString(R.string.formtted_applciation_date), TimeUtils.formatYYYYMMddHHmmss(Long.parseLong(record.getCreateTime()))));
        // Only the exact string "1" shows the mark. Null or any other value uses GONE, so the
        // image also takes no space. The visibility is set on every bind, so a reused row never
        // keeps an old mark.
        holder.exchangedSign.setVisibility("1".equals(record.getIsExchange()) ? View.VISIBLE : View.GONE);
    }

    static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_view_point_covert_record_list_item_date)
        TextView tvDate;
        @BindView(R.id.tv_view_point_covert_record_list_item_convert_code)
        TextView tvCode;
        @BindView(R.id.tv_view_point_covert_record_list_item_shop_name)
        TextView tvShopName;
        @BindView(R.id.iv_view_point_covert_record_list_item_image)
        ImageView ivImage;
        @BindView(R.id.iv_view_point_covert_record_list_item_is_exchanged)
        ImageView exchangedSign;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
