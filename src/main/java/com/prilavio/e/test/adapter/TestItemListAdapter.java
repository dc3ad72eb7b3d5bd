/*
 * Shows the subjects of one test category as cards. createViewHolder inflates the card layout into
 * ViewHolder, and handleData fills the title, the description, the total-count text and a colour
 * bar. One colour string, given at construction, is shared by every card of this adapter.
 */
package com.prilavio.e.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.prilavio.e.test.bean.TestClassify;
import com.tr.xwy.R;

import java.util.List;

public class TestItemListAdapter extends RecyclerListAdapter<TestClassify.TestSubject> {
    /**
     * Colour text that is passed to Color.parseColor on every bind, so it must be a form that
     * method accepts, such as "#RRGGBB". Anything else throws IllegalArgumentException while
     * binding.
     */
    private final String mColor;

    public TestItemListAdapter(List<TestClassify.TestSubject> data, String color, Context context) {
        super(data, context);
        mColor = color;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_test_item_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        TestClassify.TestSubject subject = getItem(position);
        vh.tvTitle.setText(subject.getTestName());
        // The test count is inserted into the format string resource using the default locale.
        vh.tvTotallyCount.setText(String.format(mContext.getString(R.string.format_totally_questions), subject.getTestCount()));
        vh.vBar.setBackgroundColor(Color.parseColor(mColor));
        vh.tvDesc.setText(subject.getTestExplain());
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.v_view_test_item_item_color_bar)
        View vBar;
        @BindView(R.id.tv_view_test_item_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_view_test_item_item_desc)
        TextView tvDesc;
        @BindView(R.id.tv_view_test_item_item_totally_count)
        TextView tvTotallyCount;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
