/*
 * Shows a ranking list in a RecyclerView. createViewHolder inflates one row layout and wraps it in
 * VH, whose view fields are filled by the binding class, and handleData writes one RankEntity into
 * that row. Each row gets an avatar loaded through the shared ImageLoader, the name, a percentage
 * built from the entry's correct-rate string, and either a medal image or the plain rank number.
 */
package com.prilavio.e.test.adapter;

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
import com.prilavio.e.test.bean.RankDetail;
import com.tr.xwy.R;

import java.util.List;
import java.util.Locale;

public class RankListAdapter extends RecyclerListAdapter<RankDetail.RankEntity> {
    public RankListAdapter(List<RankDetail.RankEntity> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_rank_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        RankDetail.RankEntity item = getItem(position);
        VH vh = (VH) holder;
        ImageLoader.getInstance().display(vh.ivAvatar, item.getHead_img_address());
        vh.tvName.setText(item.getReal_name());
        // The parsed rate is multiplied by 100 before formatting, so "0.8567" gives 85.67.
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        vh.tvCorrectRate.setText(String.format(Locale.US, mContext.getString(R.string.formatted_correct_rate_keep_two_scale), safeParseDouble(item) * 100D));
        int rankNum = item.getPm();
        // Ranks up to 3 hide the number and show a medal image picked by the switch. Both
        // visibilities are set on every bind because rows are recycled and may have shown the
        // other mode before.
        if (rankNum <= 3) {
            vh.ivRankImg.setVisibility(View.VISIBLE);
            vh.tvRankNum.setVisibility(View.GONE);
            switch (rankNum) {
                case 1:
                    vh.ivRankImg.setImageResource(R.drawable.icon_rank_golden);
                    break;
                case 2:
                    vh.ivRankImg.setImageResource(R.drawable.icon_rank_sivler);
                    break;
                case 3:
                    vh.ivRankImg.setImageResource(R.drawable.icon_rank_copper);
                    break;
            }
        } else {
            vh.ivRankImg.setVisibility(View.GONE);
            vh.tvRankNum.setVisibility(View.VISIBLE);
            vh.tvRankNum.setText(String.valueOf(rankNum));
        }
    }

    /**
     * Returns the parsed correct rate, or 0 when parsing throws for any reason, such as a null or
     * non-numeric string. A bad entry then shows 0 instead of breaking the bind.
     */
    private double safeParseDouble(RankDetail.RankEntity item) {
        try {
            return Double.parseDouble(item.getCorrectRate());
        } catch (Exception ignore) {
        }
        return 0;
    }


    static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.riv_view_rank_list_item_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_view_rank_list_item_name)
        TextView tvName;
        @BindView(R.id.tv_view_rank_list_item_correct_rate)
        TextView tvCorrectRate;
        @BindView(R.id.tv_view_rank_list_item_rank_num)
        TextView tvRankNum;
        @BindView(R.id.iv_view_rank_list_item_top_img)
        ImageView ivRankImg;

        public VH(View view) {
            super(view);
        }
    }
}
