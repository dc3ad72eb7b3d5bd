/*
 * Adapts the library's verification-code screen for this app. It swaps in the app's image picker
 * and replaces the title bar with the app's default title layout. It also turns off the inherited
 * translucent status and navigation bar handling and recolors right-hand buttons.
 */
package com.prilavio.e.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.prilavio.roc.base.YLSImagePickerListActivity;
import com.tr.xwy.R;

/**
 * 通过验证码{@link com.alnelin.loginandresgiter.SendVerifyCodeActivity}
 *
 */
public abstract class SendVerifyCodeActivity  extends com.alnelin.loginandresgiter.SendVerifyCodeActivity{


    /**
     * The base screen opens this class for image choice, so the app's picker subclass is used
     * instead of the generic list.
     */
    @Override
    protected Class<? extends ImagePickerListActivity> getImgChoiceActivity() {
        return YLSImagePickerListActivity.class;
    }

    @Override
    protected void addTitleHeader(ViewGroup flTitleContainer) {
        flTitleContainer.removeAllViews();  //移除父容器内的视图
        // The layout is inflated with attachToRoot set to true, so the lookups below search inside
        // the new title; tvTitle and viewDivider are inherited fields.
        getLayoutInflater().inflate(R.layout.roc_default_title_view, this.flTitleContainer, true);
        tvTitle = (TextView) this.flTitleContainer.findViewById(R.id.tv_view_default_title);
        View tvBack = this.flTitleContainer.findViewById(R.id.tv_view_default_title_back);
        viewDivider = this.flTitleContainer.findViewById(R.id.view_view_default_title_divider);
        TitleActivity.TitleClickedListener clickedListener = new TitleActivity.TitleClickedListener() {
            @Override
            public void onClick(View v) {
                // super.onClick keeps the base listener's handling; only the back view also calls
                // onBackClicked, so a tap on the title does nothing extra.
                super.onClick(v);
                if (v.getId() == R.id.tv_view_default_title_back)
                    SendVerifyCodeActivity.this.onBackClicked(v);
            }
        };
        tvTitle.setOnClickListener(clickedListener);
        tvBack.setOnClickListener(clickedListener);
        flTitleContainer.setBackgroundColor(getColor(R.color.white, true));
    }

    /**
     * 不启用沉浸状态栏和虚拟按键
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean translucentStatusBar, boolean translucentNavigationBar, int statusBarColor, int navigationBarColor, boolean darkStatusBar, boolean darkNavigatorBar) {

    }

    @Override
    public TextView addRightBtn(String str, int id) {
        TextView btn =  super.addRightBtn(str,id);
        // The base class creates and places the button; this override only changes its text color
        // before handing it back.
        btn.setTextColor(getColor(R.color.black_333, true));
        return btn;
    }
}
