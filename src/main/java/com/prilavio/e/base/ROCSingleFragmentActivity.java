/*
 * Gives single-fragment activities the same default title bar: addTitleHeader clears the parent,
 * inflates the shared title layout into flTitleContainer, and sends back-view clicks to
 * onBackClicked after the base title handling. Image picking goes to YLSImagePickerListActivity.
 */
package com.prilavio.e.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.activities.SingleFragmentActivity;
import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.prilavio.roc.base.YLSImagePickerListActivity;
import com.tr.xwy.R;

public abstract class ROCSingleFragmentActivity<T> extends SingleFragmentActivity {

    /**
     * 创建TitleView
     *
     * @param parent 父容器
     */
    @Override
    protected void addTitleHeader(ViewGroup parent) {
        parent.removeAllViews();
        // 统一标题头部

        getLayoutInflater().inflate(R.layout.roc_default_title_view, flTitleContainer, true);
        tvTitle = (TextView) flTitleContainer.findViewById(R.id.tv_view_default_title);
        // Only the listener keeps this view; unlike PLEActivity, no field stores it.
        View tvBack = flTitleContainer.findViewById(R.id.tv_view_default_title_back);
        viewDivider = flTitleContainer.findViewById(R.id.view_view_default_title_divider);
        // Title clicks get only the base handling, while the back view also calls onBackClicked.
        TitleActivity.TitleClickedListener listener = new TitleActivity.TitleClickedListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (view.getId() == R.id.tv_view_default_title_back) {
                    onBackClicked(view);
                }
            }
        };
        tvTitle.setOnClickListener(listener);
        tvBack.setOnClickListener(listener);
        // Only the parent gets a white background here; the fit bar is not touched.
        parent.setBackgroundColor(getColor(R.color.white, true));
    }

    @Override
    protected Class<? extends ImagePickerListActivity> getImgChoiceActivity() {
        // Image picks open YLSImagePickerListActivity.
        return YLSImagePickerListActivity.class;
    }
}
