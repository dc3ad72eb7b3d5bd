/*
 * Adapter for the recent-tests list. Each row is inflated from one layout, and handleData fills
 * its title, content, formatted date and percentage correct rate from the RecentTest at that
 * position.
 */
package com.prilavio.e.member.recent.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.TimeUtils;
import com.tr.xwy.R;

import java.util.List;
import java.util.Locale;

public class RecentlyTestListAdapter extends RecyclerListAdapter<RecentTest> {
    public RecentlyTestListAdapter(List<RecentTest> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(getLayoutInflater().inflate(R.layout.view_recently_test_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        RecentTest recentTest = getItem(position);
        VH vh = (VH) holder;
        vh.tvContent.setText(recentTest.getContent());
        vh.tvTitle.setText(recentTest.getTitle());
        // The creation time arrives as a string and is parsed to a long before formatting; the
        // formatted date is then placed into a localized template.
        vh.tvDate.setText(String.format(mContext.getString(R.string.formatted_recently_test_date), TimeUtils.formatYYYYMMdd(safeToLong(recentTest))));
        // The rate is scaled to a percent with two decimals, so 0.8567 gives "85.67%". Locale.US
        // keeps the decimal point a dot whatever the device language.
        vh.tvCorrectRate.setText(String.format(Locale.US,"%.2f%%", recentTest.getRate() * 100.0));
    }

    /**
     * Long.parseLong throws NumberFormatException for null, empty or non-numeric text, so any such
     * createTime yields 0 instead of breaking the bind.
     */
    private long safeToLong(RecentTest recentTest) {
        try {
            return Long.parseLong(recentTest.getCreateTime());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_view_recently_test_list_item_content)
        TextView tvContent;

        @BindView(R.id.tv_view_recently_test_list_item_correct_rate)
        TextView tvCorrectRate;

        @BindView(R.id.tv_view_recently_test_list_item_date)
        TextView tvDate;


        @BindView(R.id.tv_view_recently_test_list_item_title)
        TextView tvTitle;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
