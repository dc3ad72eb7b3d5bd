/*
 * Shows a bottom sheet with year and month wheels and returns the chosen pair to the caller.
 * Callers start it through launchMeForResult and read the reply with parseResult. onInitExtras
 * stores the optional default, initViews sets up the slide animation and plays it once the content
 * is laid out, and onViewInitialized fills the wheels and preselects the default. Confirm, cancel
 * and back each set or leave the result, then play the closing animation, whose end listener
 * finishes the activity.
 */
package com.zalsara.roc.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.animations.TranslationFromBottom;
import com.alnelin.common.utils.Tuple;
import com.tr.xwy.R;
import com.zalsara.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerActivity extends BaseCommonActivity {

    /**
     * Request keys for the preselected year and month; a missing value reads back as -1, meaning
     * no default.
     */
    private static final String EXTRA_DEFAULT_YEAR = "extra.default.year";
    private static final String EXTRA_DEFAULT_MONTH = "extra.default.month";

    /**
     * Reply keys written by onConfirmClicked and read by parseResult.
     */
    private static final String RESULT_EXTRA_YEAR = "result.extra.year";
    private static final String RESULT_EXTRA_MONTH = "result.extra.month";

    @BindView(R.id.wp_activity_date_picker_month)
    WheelPicker wpMonth;
    @BindView(R.id.wp_activity_date_picker_year)
    WheelPicker wpYear;
    @BindView(R.id.fl_activity_date_picker_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_activity_date_picker_content)
    ViewGroup vgContent;

    private int mDefaultYear;
    private int mDefaultMonth;
    private TranslationFromBottom mTranslationFromBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparentAndFullStatusBar(this, isLightStatusBar());
    }

    /**
     * Both defaults are passed as extras; they only take effect if the year is within the ten
     * years listed and the month is 1 to 12.
     */
    public static void launchMeForResult(BaseCommonActivity activity, int defaultYear, int defaultMonth,
            int requestCode) {
        activity.launchActivityForResult(DatePickerActivity.class, requestCode,
                EXTRA_DEFAULT_YEAR, defaultYear,
                EXTRA_DEFAULT_MONTH, defaultMonth
        );
    }

    public static void launchMeForResult(BaseCommonActivity activity, int requestCode) {
        activity.launchActivityForResult(DatePickerActivity.class, requestCode,
                EXTRA_DEFAULT_YEAR
        );
    }

    /**
     * Returns -1 for either part when its key is absent, as in a cancelled reply, so callers
     * should check for -1 before using the values.
     */
    public static Tuple<Integer, Integer> parseResult(Intent intent) {
        int year = intent.getIntExtra(RESULT_EXTRA_YEAR, -1);
        int month = intent.getIntExtra(RESULT_EXTRA_MONTH, -1);
        return new Tuple<>(year, month);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        // -1 marks no default; onViewInitialized skips preselection unless both values are set.
        mDefaultYear = bundle.getInt(EXTRA_DEFAULT_YEAR, -1);
        mDefaultMonth = bundle.getInt(EXTRA_DEFAULT_MONTH, -1);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_date_picker;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // 动画定义
        mTranslationFromBottom = new TranslationFromBottom(flContainer, flContainer, vgContent);
        // The end of this animation is the only place the activity calls finish, so every exit
        // path goes through inAnim.
        mTranslationFromBottom.setInAnimListener(new TranslationFromBottom.AnimListener() {

            @Override
            public void onAnimStart() {

            }

            @Override
            public void onAnimEnd() {
                finish();
            }
        });

        // 启动显示动画
        vgContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for the first layout pass so the content has its size before it slides;
                // removing the listener first makes the opening animation run once rather than on
                // every later layout.
                vgContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mTranslationFromBottom.out();
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        List<Integer> years = new ArrayList<>();
        List<Integer> months = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // 加载最近十年, 当前年份在前
        for (int i = 0; i < 10; i++) {
            // Years run newest first: for a current year Y the list is Y, Y-1, ... Y-9, so index 0
            // is the current year.
            years.add(currentYear - i);
        }

        //加载月 1月 - 12月;
        for (int i = 1; i <= 12; i++) {
            // Month values are 1-based, so month m sits at index m-1, e.g. March (3) at index 2.
            months.add(i);
        }

        wpYear.setData(years);
        wpMonth.setData(months);

        // Both defaults must be present and both found in the lists; a year older than ten years
        // gives index -1 and leaves both wheels at their initial position rather than setting only
        // the month.
        if (mDefaultYear != -1 && mDefaultMonth != -1) {
            int yearIndex = years.indexOf(mDefaultYear);
            int monthIndex = months.indexOf(mDefaultMonth);
            if (yearIndex != -1 && monthIndex != -1) {
                // The false argument moves to the position without an animated scroll.
                wpYear.setSelectedItemPosition(yearIndex, false);
                wpMonth.setSelectedItemPosition(monthIndex, false);
            }
        }
    }

    /**
     * Does nothing here; the status bar styling this screen uses comes from the call in onCreate.
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean isLightStatusBar, boolean isLightNavigationBar, int statusBarColor, int navigationBarColor, boolean isTranslateStatusBarColor, boolean isTranslateNavigationBarColor) {

    }

    @OnClick(R.id.tv_activity_date_picker_confirm)
    public void onConfirmClicked() {
        Intent intent = new Intent();
        // Reads the value under each wheel's current position from the lists filled in
        // onViewInitialized; the cast turns it back into the Integer stored there.
        intent.putExtra(RESULT_EXTRA_YEAR, (Integer) wpYear.getData().get(wpYear.getSelectedItemPosition()));
        intent.putExtra(RESULT_EXTRA_MONTH, (Integer) wpMonth.getData().get(wpMonth.getSelectedItemPosition()));
        // The result is set before the animation so it is already in place when the animation end
        // calls finish.
        setResult(RESULT_OK, intent);
        inAnim();
    }

    private void inAnim() {
        // The animation exists only after initViews; a call before that does nothing and the
        // activity stays open.
        if (mTranslationFromBottom != null) {
            mTranslationFromBottom.in();
        }
    }

    @OnClick(R.id.tv_activity_date_picker_cancel)
    public void onCancelClicked() {
        setResult(RESULT_CANCELED);
        inAnim();
    }

    @Override
    public void onBackPressed() {
        // Back skips the default handling so the sheet animates out first; no result is set here,
        // so the caller gets a canceled result unless confirm already set one.
        inAnim();
    }
}
