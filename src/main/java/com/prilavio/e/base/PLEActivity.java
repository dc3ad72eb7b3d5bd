/*
 * Gives activities that extend this class a common title bar: addTitleHeader clears the parent,
 * inflates the default title layout into flTitleContainer, and wires the title and back views to
 * one listener that routes back taps to onBackClicked. It also sets a white title background and
 * fit bar, asks for a light status bar, picks YLSImagePickerListActivity for image picking,
 * recolors right-side buttons and turns the translucent bar method into a no-op.
 */
package com.prilavio.e.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.prilavio.roc.base.YLSImagePickerListActivity;
import com.tr.xwy.R;

public abstract class PLEActivity extends com.alnelin.common.activities.PLEActivity {
    /**
     * Back view from the inflated title; set in addTitleHeader and exposed through getTvBack.
     */
    protected View tvBack;

    @Override
    protected void addTitleHeader(ViewGroup parent) {
        parent.removeAllViews();
        // 统一标题头部

        getLayoutInflater().inflate(R.layout.roc_default_title_view, flTitleContainer, true);

        tvTitle = flTitleContainer.findViewById(R.id.tv_view_default_title);
        tvBack = flTitleContainer.findViewById(R.id.tv_view_default_title_back);
        viewDivider = flTitleContainer.findViewById(R.id.view_view_default_title_divider);
        // The base listener handles every click first; only the back view's id also calls
        // onBackClicked.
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
        parent.setBackgroundColor(getColor(R.color.white, true));
        // Opaque white, written as ARGB 0xFFFFFFFF.
        getFitBar().setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getEmptyContentResId() {
        return super.getEmptyContentResId();
    }

    @Override
    protected Class<? extends ImagePickerListActivity> getImgChoiceActivity() {
        return YLSImagePickerListActivity.class;
    }

    @Override
    public TextView addRightBtn(String txt, int padding) {
        TextView textView = super.addRightBtn(txt,padding);
        // Right buttons made by the base class get the title color.
        textView.setTextColor(getColor(R.color.main_title_bg,true));
        return textView;
    }

    public View getTvBack() {
        return tvBack;
    }

    /**
     * Left empty, so calls here change no bar.
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean bool, boolean bool2, int i, int i2, boolean bool3, boolean bool4) {
    }
}
