/*
 * Shows the course-selection screen: a banner carousel, a four-cell category grid and a ViewPager
 * of four list fragments, where picking a grid cell and swiping to a page stay in step through
 * checkItem. initViews binds the views and fills the pager, then onViewInitialized creates the
 * request helper and the category adapter. The banner is fetched through HomeRequest when
 * shouldLoadData runs, and the reply comes back through handleResponseMessage, matched on its
 * message code. Grid positions and pager page indexes must refer to the same category, so the two
 * lists must keep the same order.
 */
package com.prilavio.e.course;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.material.appbar.AppBarLayout;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.adapter.SimpleFragmentPagerAdapter;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.alnelin.common.fragments.ListFragment;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.Scheme;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.course.activities.ActivityListFragment;
import com.prilavio.e.course.adapter.CourseCategoryAdapter;
import com.prilavio.e.course.bean.OnlineCourseCategory;
import com.prilavio.e.course.englishevents.EnglishEventListFragment;
import com.prilavio.e.course.shortterm.ShortTermClassListFragment;
import com.prilavio.e.course.vcourse.OnlineCourseTypeListFragment;
import com.prilavio.e.main.home.bean.BannerResponse;
import com.prilavio.e.main.home.request.HomeRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 选课中心
 */
public class CourseFragment extends BaseCommonFragment implements RecyclerListAdapter.OnItemClickedListener<OnlineCourseCategory>, ViewPager.OnPageChangeListener {
    /**
     * Message code passed to getCourseBanner; handleResponseMessage uses it to tell the banner
     * reply apart from other messages on the shared handler.
     */
    private static final int HANDLER_WHAT_GET_COURSE_BANNER = 3;
    @BindView(R.id.vp_fragment_course_pager)
    ViewPager vpPager;
    @BindView(R.id.tv_view_fragment_course_header_title)
    TextView tvTitle;
    @BindView(R.id.ll_fragment_course_app_bar_content)
    View vAppBarContent;
    @BindView(R.id.ll_fragment_course_app_bar)
    AppBarLayout vAppBar;
    /**
     * Unlike the annotated fields, these two views are looked up by hand in initViews.
     */
    RecyclerView rvCourseCategory;
    private ConvenientBanner cbBanner;
    private HomeRequest mHomeRequest;
    private CourseCategoryAdapter mCourseCategoryAdapter;
    private SimpleFragmentPagerAdapter mFragmentPagerAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_course;
    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Binding has to happen first, because vpPager is used a few lines below.
        ButterKnife.bind(this, mRootView);
        rvCourseCategory = (RecyclerView) findViewById(R.id.rv_view_fragment_course_header_course_category);
        cbBanner = (ConvenientBanner) findViewById(R.id.cb_view_fragment_course_header_banner);
        // Four pages with a limit of 5 means every page stays alive, so switching categories never
        // rebuilds a list.
        vpPager.setOffscreenPageLimit(5);//缓存页面数量
        // Page order here must match the category order set in onViewInitialized, because
        // checkItem uses one position for both the grid and the pager.
        mFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), Arrays.asList(new ListFragment[]{
                ActivityListFragment.newInstance(),
                EnglishEventListFragment.newInstance(),
                OnlineCourseTypeListFragment.newInstance(),
                ShortTermClassListFragment.newInstance()
        }));
        vpPager.setAdapter(mFragmentPagerAdapter);
        vpPager.addOnPageChangeListener(this);

    }

    @Override
    protected void onViewInitialized() {
        mHomeRequest = new HomeRequest(getHandler());


        // The adapter starts with null data; setData below supplies the four fixed categories.
        rvCourseCategory.setAdapter(mCourseCategoryAdapter = new CourseCategoryAdapter(null, mActivity));
        mCourseCategoryAdapter.setCheckMode(1);
        // Four columns put all four categories in a single row.
        rvCourseCategory.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mCourseCategoryAdapter.setData(Arrays.asList(
                new OnlineCourseCategory("1", getString(R.string.xinghui_activities), Scheme.DRAWABLE.wrap(R.drawable.icon_activities), 1),
                new OnlineCourseCategory("2", getString(R.string.english_events), Scheme.DRAWABLE.wrap(R.drawable.icon_english_events), 1),
                new OnlineCourseCategory("3", getString(R.string.online_course), Scheme.DRAWABLE.wrap(R.drawable.icon_v_course), 1),
                new OnlineCourseCategory("4", getString(R.string.short_term_class), Scheme.DRAWABLE.wrap(R.drawable.icon_short_term_class), 1)
        ));
        // Marks category "1" as checked to match the pager's first page, without going through
        // checkItem.
        mCourseCategoryAdapter.check("1", true);
        mCourseCategoryAdapter.setOnItemClickedListener(this);

    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // Each time loading is requested, the banner is fetched again.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        mHomeRequest.getCourseBanner(HANDLER_WHAT_GET_COURSE_BANNER);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        // Other message codes are left to the base class, and a failed banner reply is ignored, so
        // the carousel keeps whatever it showed before.
        if (msg.what == HANDLER_WHAT_GET_COURSE_BANNER) {
            if (response.isSuccessful) {
                // The unchecked cast assumes that a reply with this code always carries a list of
                // BannerResponse.
                onBannerObtained((List<BannerResponse>) response.response());
            }
        }
    }

    private void onBannerObtained(final List<BannerResponse> banners) {
        // Looping is turned off when there is nothing to cycle: a null list, an empty list or one
        // banner gives no loop, while two or more banners loop.
        if (banners == null || banners.isEmpty() || banners.size() == 1) {
            cbBanner.setCanLoop(false);
        } else {
            cbBanner.setCanLoop(true);
        }
        // The creator makes a holder for each page, and each holder owns one ImageView.
        cbBanner.setPages(new CBViewHolderCreator<Holder<BannerResponse>>() {
            @Override
            public Holder<BannerResponse> createHolder() {
                return new Holder<BannerResponse>() {
                    // createView sets this view before UpdateUI uses it.
                    ImageView iv;

                    @Override
                    public View createView(Context context) {
                        iv = new ImageView(context);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return iv;
                    }

                    @Override
                    public void UpdateUI(Context context, int position, final BannerResponse data) {
                        ImageLoader.getInstance().display(iv, data.getBImgAddress());
                        // The listener is replaced on every UpdateUI, so a reused holder opens the
                        // jump address of the banner it now shows.
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebActivity.launchMe(mActivity, data.getbJumpAddress(), false);
                            }
                        });
                    }
                };
            }
        }, banners);
    }

    @Override
    public void onClicked(int position, OnlineCourseCategory item) {
        // The item argument is ignored and the category is read again by position; scroll is true
        // so the pager follows the tap.
        checkItem(position, mCourseCategoryAdapter.getItem(position), true);
    }

    /**
     * Shared by grid taps and page swipes, and it does nothing when the category is already
     * checked, which stops the loop between them. Example: with cell 0 checked, tapping cell 2 (id
     * "3") sets the title, finds prePosition 0, checks "3", redraws rows 2 and 0, then moves the
     * pager to page 2. That fires onPageSelected(2), which returns at once because "3" is already
     * checked.
     */
    private void checkItem(int position, OnlineCourseCategory category, boolean scroll) {
        String cId = category.getcId();
        if (!mCourseCategoryAdapter.isChecked(cId)) {
            String courseTypeName = mCourseCategoryAdapter.getItem(position).getCourseTypeName();
            tvTitle.setText(courseTypeName);
            int prePosition = -1;
            // Finds the row of the category checked before, so that row is redrawn as well.
            String prevCheckedItem = mCourseCategoryAdapter.findCheckedItem();
            if (prevCheckedItem != null) {
                List<OnlineCourseCategory> datas = mCourseCategoryAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    OnlineCourseCategory category1 = datas.get(i);
                    if (category1.getcId().equals(prevCheckedItem)) {
                        prePosition = i;
                        break;
                    }
                }
            }
            // The check state changes before the notify calls, so the rebound rows read the new
            // state.
            mCourseCategoryAdapter.check(cId, true);
            mCourseCategoryAdapter.notifyItemChanged(position);
            // prePosition stays -1 when nothing was checked or the old id is not in the list.
            if (prePosition != -1) {
                mCourseCategoryAdapter.notifyItemChanged(prePosition);
            }
            onCategoryCheckedChanged(category);
            // Page selection passes false because the pager is already on that page.
            if (scroll) {
                vpPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Hook for subclasses, called after each change of checked category; it does nothing here.
     */
    protected void onCategoryCheckedChanged(OnlineCourseCategory category) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Syncs the grid and title to the swiped page without moving the pager again.
        checkItem(position, mCourseCategoryAdapter.getItem(position), false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
