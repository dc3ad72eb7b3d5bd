/*
 * Restyles the common empty-tip base activity: the title bar gets a white background, a dark title
 * and a gray back arrow. After creation the status bar is made transparent and full, image picking
 * goes to YLSImagePickerListActivity, and right-hand title buttons get dark text.
 */
package com.prilavio.e.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.prilavio.roc.base.YLSImagePickerListActivity;
import com.tr.xwy.R;
import com.zalsara.utils.StatusBarUtil;

/**
 * <p>描述:空布局的基类 </p>
 */
public abstract class ExactEmptyContentTipActivity extends com.alnelin.common.activities.emptytip.ExactEmptyContentTipActivity {

    @Override
    protected void addTitleHeader(ViewGroup titleRootContainer) {
        // super builds the header first; the getters below return its views only after that.
        super.addTitleHeader(titleRootContainer);
        this.getTitleContainer().setBackgroundColor(getColor(R.color.white, true));
        this.getTvTitle().setTextColor(getColor(R.color.main_title_bg, true));
        this.getIvBack().setImageResource(R.drawable.icon_back_gray_arrow_bold);
        this.getTitleLayout().setBackgroundColor(getColor(R.color.white, true));
    }

    /**
     * Left empty so the base bar handling does nothing; onCreate sets the status bar through
     * StatusBarUtil instead.
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean applyStatusTransition, boolean applyNavigationTransition, int statusBarColor, int NavigationColor, boolean statusIsLight, boolean navIsLight) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so it applies over whatever the base set up.
        StatusBarUtil.transparentAndFullStatusBar(this, isLightStatusBar());
    }

    @Override
    protected Class<? extends ImagePickerListActivity> getImgChoiceActivity() {
        return YLSImagePickerListActivity.class;
    }

    @Override
    public TextView addRightBtn(String rightBtnText, final int id) {
        // Takes the button built by the base class and only recolours its text.
        TextView tvRightBtn = super.addRightBtn(rightBtnText, id);
        tvRightBtn.setTextColor(getColor(R.color.black_333, true));
        return tvRightBtn;
    }
}
