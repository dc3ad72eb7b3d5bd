/*
 * Hosts a three-tab pager of wrong question lists. onViewInitialized builds one tab title and one
 * WrongQuestionBoxListFragment per WrongQuestionBoxType in a fixed order, hands them to
 * ViewPagerAdapter, attaches it to the ViewPager and styles the PagerSlidingTabStrip bound to that
 * pager. The activity registers itself through the strip's setOnPageChangeListener, and
 * onPageSelected stores the selected index in position. vpPager and the strip are null until
 * initViews calls ButterKnife.bind, so onViewInitialized relies on running after it.
 */
package com.prilavio.e.test.wqb.student;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.utils.ViewUtils;
import com.alnelin.common.widgets.PagerSlidingTabStrip;
import com.prilavio.e.base.adapter.ViewPagerAdapter;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WrongQuestionBoxActivity extends TitleActivity implements ViewPager.OnPageChangeListener {

    private ViewPagerAdapter mPagerAdapter;

    @BindView(R.id.vp_activity_wrong_question_box_pager)
    ViewPager vpPager;

    @BindView(R.id.psts_activity_wrong_question_box_tab_bar)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    /**
     * Index of the selected tab; starts at 0, is written only by onPageSelected, and is read by
     * the posted runnable to choose the page shown.
     */
    private int position;

    @Override
    protected void initViews() {
        setTitle(R.string.wrong_answer_box);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        ViewPager viewPager = vpPager;

        // This list fixes the tab order: titles and fragments are built from it in the same order,
        // so tab i always matches fragment i.
        List<WrongQuestionBoxType> types = Arrays.asList(WrongQuestionBoxType.BaiZhanCi, WrongQuestionBoxType.KeHouLianXi, WrongQuestionBoxType.JieDuanCeShi);
        List<String> titles = new ArrayList<>();
        //加载标签
        for (WrongQuestionBoxType type : types) {
            titles.add(type.getTitle());
        }

        //加载Fragment
        List<Fragment> fragments = new ArrayList<>();
        for (WrongQuestionBoxType type : types) {
            fragments.add(createFragment(type));
        }
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(mPagerAdapter);
        // With three pages, a limit of 2 keeps both other pages retained from any selected tab, so
        // switching tabs does not tear down a list.
        viewPager.setOffscreenPageLimit(2);

        this.mPagerSlidingTabStrip.setShouldExpand(true);
        this.mPagerSlidingTabStrip.setTabPaddingLeftRight(ViewUtils.dp2pxF(0));
        this.mPagerSlidingTabStrip.setViewPager(viewPager);

        mPagerSlidingTabStrip.setTextSize((int) getResources().getDimension(R.dimen.medium_text));
        mPagerSlidingTabStrip.setTextColorResource(R.color.white);
        mPagerSlidingTabStrip.setIndicatorHeight(ViewUtils.dp2pxF(3));
        mPagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.yellow_FE9800));

        Typeface typeface = ResourcesCompat.getFont(this, R.font.fzkt_regular_compat);
        mPagerSlidingTabStrip.setTypeface(typeface, Typeface.BOLD);

        //隐藏分割线
        mPagerSlidingTabStrip.setDividerColor(getColor(R.color.transparent, true));
        mPagerSlidingTabStrip.setOnPageChangeListener(this);
        mPagerSlidingTabStrip.reduceIndicatorWidth(ViewUtils.dp2pxF(15.0f));

        int paddingBottom;
        int paddingTop;
        // Both divider paddings share one 15 dp value, converted to pixels once.
        paddingBottom = paddingTop = ViewUtils.dp2pxF(15.0f);
        mPagerSlidingTabStrip.setDividerBottomPadding(paddingBottom);
        mPagerSlidingTabStrip.setDividerTopPadding(paddingTop);
        mPagerSlidingTabStrip.setUnderlineColor(Color.TRANSPARENT);
        // Posted to the pager's queue so it runs after the current setup pass; it selects the
        // stored position, 0 on first show, and calls onPageSelected directly because ViewPager
        // reports no selection when the item is already current.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(position);
                onPageSelected(position);
            }
        });
    }

    @NonNull
    protected Fragment createFragment(WrongQuestionBoxType type) {
        return WrongQuestionBoxListFragment.newInstance(type);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wrong_question_box;
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    /**
     * 错题本的类型
     */
    public enum WrongQuestionBoxType {
        /**
         * Each constant pairs a numeric id of 1, 2 or 3 with its tab title; the constant itself is
         * what newInstance hands to the list fragment.
         */
        BaiZhanCi(1, "百词斩"),
        KeHouLianXi(2, "课后作业"),
        JieDuanCeShi(3, "阶段测试");
        private final int mTypeId;
        private final String mTitle;

        WrongQuestionBoxType(int typeId, String title) {
            this.mTypeId = typeId;
            this.mTitle = title;
        }

        public String getTitle() {
            return this.mTitle;
        }

        public int getTypeId() {
            return this.mTypeId;
        }
    }
}
