/*
 * Shows the same subject cards as TestItemListAdapter and differs only in how each row is sized.
 */
package com.prilavio.e.test.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.prilavio.e.test.bean.TestClassify;

import java.util.List;

public class TestQuestionListAdapter extends TestItemListAdapter {

    public TestQuestionListAdapter(List<TestClassify.TestSubject> data, String color, Context context) {
        super(data, color, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        BaseRecyclerViewHolder viewHolder = super.createViewHolder(viewType, parent);
        // Replaces the inflated root's layout params so each card spans the full list width and
        // wraps its height. As plain ViewGroup params, they carry no margins from the layout.
        viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewHolder;
    }
}
