/*
 * Shows test categories, each row holding a name, a more label and a horizontal nested list of
 * that category's subjects. handleData rebuilds the nested list on every bind with a new
 * TestItemListAdapter tinted by the category colour. Clicks on the more label go to the shared
 * view-click listener with the row position, and tapping a subject opens a web page. mContext must
 * be a BaseCommonActivity for that launch cast to succeed.
 */
package com.prilavio.e.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.test.bean.TestClassify;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.widgets.HorizontalSpacesItemDecoration;

import java.util.List;

/**
 * 测试分类列表适配器
 */
public class TestClassifyListAdapter extends ListAdapter<TestClassify> {

    public TestClassifyListAdapter(List<TestClassify> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.view_test_classify_list_item, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        vh.rvList.setLayoutManager(layoutManager);
        // Rows are recycled, so the spacing decoration is added only on the first bind. Adding it
        // each time would stack further 15 dp gaps.
        if (vh.rvList.getItemDecorationCount() == 0) {
            vh.rvList.addItemDecoration(new HorizontalSpacesItemDecoration(ViewUtils.dp2pxF(15), false, false));
        }

        vh.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position from this bind is captured, and a later bind of the same holder
                // replaces this listener with one holding the new position.
                if (v != null) mViewClickedListener.onViewClicked(position, v);
            }
        });

        TestClassify testClassify = getItem(position);
        vh.tvClassifyName.setText(testClassify.getTypeName());
        TestItemListAdapter itemListAdapter = new TestItemListAdapter(testClassify.getTestSubjects(), testClassify.getColor(), mContext);
        vh.rvList.setAdapter(itemListAdapter);
        ItemClickSupport.addTo(vh.rvList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Here position is the tapped index in the nested list, shadowing the row
                // position. It selects the subject in the nested adapter, whose warehouse group id
                // is passed to the page as a key and value pair.
                WebActivity.launchMeWithShortUrl((BaseCommonActivity) mContext, "/wordList3.html", true, new Object[]{"warehouseIdGoup", (itemListAdapter.getItem(position)).getTestWarehouseIdGoup()});
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_view_test_classify_list_item_classify_name)
        TextView tvClassifyName;
        @BindView(R.id.tv_view_test_classify_list_item_more)
        TextView tvMore;
        @BindView(R.id.rv_view_test_classify_list_item_list)
        RecyclerView rvList;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
