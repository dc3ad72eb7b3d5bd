/*
 * Builds the home screen: an auto-turning banner, a notice switcher, an activity image and a grid
 * of after-school exercise groups, plus header shortcuts that open other screens. loadData fires
 * four requests through HomeRequest and SubjectRequest. Each reply returns on the fragment's
 * handler tagged with its HANDLER_WHAT code, and handleResponseMessage routes it to a method that
 * fills one widget. A CountDownLatch rebuilt on every load is counted down by those replies and
 * calls refreshComplete when it reaches zero. Results of launched screens arrive through the
 * activity-result listener registered in initViews. They reload the homework grid, post a BZC
 * close event, or join a group from a scanned QR code.
 */
package com.prilavio.e.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.announce.AnnouncementListActivity;
import com.prilavio.e.base.PLEFragment;
import com.prilavio.e.discus.DiscusesDispatcherActivity;
import com.prilavio.e.groupchat.GroupDispatcherActivity;
import com.prilavio.e.learning.BookListActivity;
import com.prilavio.e.main.home.adapter.AfterSchoolExercisesListAdapter;
import com.prilavio.e.main.home.bean.ActivityInfo;
import com.prilavio.e.main.home.bean.AfterSchoolExercises;
import com.prilavio.e.main.home.bean.BZCPageClosedEvent;
import com.prilavio.e.main.home.bean.BannerResponse;
import com.prilavio.e.main.home.bean.PublicNotice;
import com.prilavio.e.main.home.request.HomeRequest;
import com.prilavio.e.main.home.request.SubjectRequest;
import com.prilavio.e.test.TestActivity;
import com.prilavio.e.widget.NoticeSwitcherView;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.consts.URLConst;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends PLEFragment implements CanRefresh, AdapterView.OnItemClickListener, CommonActivity.ActivityResultListener, NoticeSwitcherView.OnNoticeClickedListener {

    /**
     * Tags sent with each request and matched in handleResponseMessage; every value must stay
     * distinct, including the 513 used for joining a group.
     */
    private static final int HANDLER_WHAT_GET_BANNER = 1;    //获取轮播图
    private static final int HANDLER_WHAT_GET_PUBLIC_NOTICE = 2;    //获取公告
    private static final int HANDLER_WHAT_GET_SUBJECT_LIST = 3;     //获取课后作业
    private static final int HANDLER_WHAT_GET_ACTIVITY_INFO = 4;
    private static final int HANDLER_WHAT_JOIN_GROUP = 513;

    @BindView(R.id.ehgv_fragment_home_after_school_exercises)
    GridView mGridView;
    @BindView(R.id.cb_view_fragment_home_banner_header_top_banner)
    ConvenientBanner<BannerResponse> mConvenientBanner;
    @BindView(R.id.tv_view_fragment_home_banner_header_notice)
    NoticeSwitcherView tsNotice;
    @BindView(R.id.riv_fragment_home_activity_info)
    ImageView ivActivityInfo;

    private HomeRequest mHomeRequest;
    /**
     * Recreated in each loadData with a count of three, so counts from an earlier load never carry
     * into the next one.
     */
    private CountDownLatch mCountDownLatch;
    private AfterSchoolExercisesListAdapter mAfterSchoolExercisesListAdapter;

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips removal when no activity is attached.
        if (mActivity != null) {
            mActivity.removeActivityResultListener(this);
        }
    }

    @Override
    protected void initViews() {
        /**
         * @see {@link #onActivityResult(int, int, Intent)}
         */
        mActivity.addActivityResultListener(this);
        super.initViews();
        // Binding must come before the next lines, which use the bound grid, notice switcher and
        // banner.
        ButterKnife.bind(this, mRootView);
        // The empty tip appears whenever the grid's adapter holds no items, including after a
        // failed homework request clears it.
        mGridView.setEmptyView(findViewById(R.id.ll_fragment_home_empty_tip_container));
        tsNotice.setOnNoticeClickedListener(this);
        handleBanner();
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return null;
    }

    private void handleBanner() {
        mConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        mConvenientBanner.setPageIndicator(new int[]{R.drawable.banner_page_indicator_ponit_uncheck, R.drawable.banner_page_indicator_point_checked});
        // Turns pages every 5000 ms; onBannerObtained turns looping off again when fewer than two
        // pages arrive.
        mConvenientBanner.startTurning(5000L);
        mConvenientBanner.setCanLoop(true);
    }

    @Override
    protected void shouldLoadData() {
        loadData();
    }

    private void loadData() {
        mCountDownLatch = new CountDownLatch(3);
        mHomeRequest.getBanner(HANDLER_WHAT_GET_BANNER);
        mHomeRequest.getPublicNotice(HANDLER_WHAT_GET_PUBLIC_NOTICE);
        mHomeRequest.getHomeActivityInfo(HANDLER_WHAT_GET_ACTIVITY_INFO);
        // Homework has its own method so onActivityResult can reload just this list without
        // repeating the other three requests.
        loadHomWorkData();
    }

    private void loadHomWorkData() {
        mSubjectRequest.getTaskToSubjectGroup(true, HANDLER_WHAT_GET_SUBJECT_LIST);
    }

    @Override
    public void onBeginRefresh() {
        // Pull-to-refresh repeats the full load, including a fresh latch.
        loadData();
    }

    @Override
    public void onBeginLoadMore() {
    }

    private SubjectRequest mSubjectRequest;
    private AccountRequest mAccountRequest;

    @Override
    protected void onViewInitialized() {
        // All three request objects post their replies to this fragment's handler, which is why
        // every call carries a HANDLER_WHAT tag. loadData relies on these objects having been
        // created here.
        mHomeRequest = new HomeRequest(getHandler());
        mSubjectRequest = new SubjectRequest(getHandler());
        mAccountRequest = new AccountRequest(getHandler());
        // The adapter starts empty and is filled by onAfterSchoolExercisesObtained.
        mGridView.setAdapter(mAfterSchoolExercisesListAdapter = new AfterSchoolExercisesListAdapter(null, mActivity));
        mGridView.setOnItemClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The BZC page posts its close event whatever result code it returns.
        if (requestCode == REQUEST_CODE_BZC) {
            EventBus.getDefault().post(new BZCPageClosedEvent());
        }
        // Any return from the exercise page, including a cancel, reloads the homework grid.
        if (requestCode == REQUEST_CODE_SHOW_AFTER_HOMEWORK) {
            loadHomWorkData();
        }

        if (requestCode == REQUEST_CODE_SCAN_QR_CODE && resultCode == Activity.RESULT_OK) {
            String qrCodeContent = data.getStringExtra("extra.scan.result");
            if (qrCodeContent != null && qrCodeContent.startsWith("joinGroup")) {
                String groupId = Uri.parse(qrCodeContent).getHost();
                // The progress circle is dismissed in the HANDLER_WHAT_JOIN_GROUP branch of
                // handleResponseMessage.
                mActivity.showDelayProgressCircle();
                mAccountRequest.joinGroup(groupId, HANDLER_WHAT_JOIN_GROUP);
            }
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_ACTIVITY_INFO:
                // Each load reply counts down before its result is checked, so failed replies
                // still move the refresh toward completion.
                countDown();
                if (response.isSuccessful) {
                    onActivityInfoObtained(response.response());
                }

                break;
            case HANDLER_WHAT_GET_BANNER:
                countDown();
                if (response.isSuccessful) {
                    onBannerObtained(response.response());
                }
                break;
            case HANDLER_WHAT_GET_PUBLIC_NOTICE:
                countDown();
                if (response.isSuccessful) {
                    onPublicNoticeObtained(response.response());
                }
                break;
            case HANDLER_WHAT_GET_SUBJECT_LIST:
                countDown();
                if (response.isSuccessful) {
                    onAfterSchoolExercisesObtained(response.response());
                } else {
                    // A failure sets an empty list, so the grid shows its empty tip instead of
                    // stale items.
                    onAfterSchoolExercisesObtained(Collections.emptyList());
                }
                break;
            // Joining a group is not part of the load, so it does not touch the latch.
            case HANDLER_WHAT_JOIN_GROUP:
                mActivity.dismissProgressCircle();
                if (response.isSuccessful) {
                    mActivity.showToast(R.string.group_join_succssful);
                } else {
                    mActivity.showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    private void onActivityInfoObtained(ActivityInfo info) {
        ImageLoader.getInstance().display(ivActivityInfo, info.getSVal());
    }

    private void onAfterSchoolExercisesObtained(List<AfterSchoolExercises> afterSchoolExerciseses) {
        mAfterSchoolExercisesListAdapter.setData(afterSchoolExerciseses);
    }

    private void onPublicNoticeObtained(List<PublicNotice> publicNotices) {
        // A null or empty list keeps whatever notices were shown before.
        if (publicNotices != null && !publicNotices.isEmpty()) {
            tsNotice.setNotices(publicNotices);
        }
    }

    private void onBannerObtained(List<BannerResponse> bannerResponses) {
        // Looping needs at least two pages: null, empty and single-item lists turn it off. For
        // example, three banners loop and one does not.
        if (bannerResponses == null || bannerResponses.isEmpty() || bannerResponses.size() == 1) {
            mConvenientBanner.setCanLoop(false);
        } else {
            mConvenientBanner.setCanLoop(true);
        }
        mConvenientBanner.setPages(new CBViewHolderCreator<com.bigkoo.convenientbanner.holder.Holder<BannerResponse>>() {
            @Override
            public com.bigkoo.convenientbanner.holder.Holder<BannerResponse> createHolder() {
                // Each holder creates one center-cropped ImageView in createView and reuses it in
                // UpdateUI for every page bound to it.
                return new com.bigkoo.convenientbanner.holder.Holder<BannerResponse>() {
                    ImageView iv;

                    @Override
                    public View createView(Context context) {
                        iv = new ImageView(context);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return iv;
                    }

                    @Override
                    public void UpdateUI(Context context, int position, BannerResponse data) {
                        ImageLoader.getInstance().display(iv, data.getBImgAddress());
                        // The listener is set again on every bind, so a click opens the jump
                        // address of the banner shown at that moment.
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebActivity.launchMe(mActivity, data.getbJumpAddress(), false);
                            }
                        });
                    }

                };

            }
        }, bannerResponses);
    }

    private void countDown() {
        mCountDownLatch.countDown();
        // refreshComplete runs when this decrement leaves the count at zero.
        if (mCountDownLatch.getCount() == 0) {
            refreshComplete();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps from the homework grid are handled.
        if (parent == mGridView) {
            // gettIsLock() equal to 1 marks an unlocked item, and isComplete() equal to 1 marks a
            // finished one. The unfinished case opens with REQUEST_CODE_SHOW_AFTER_HOMEWORK, so
            // returning from it reloads this grid.
            AfterSchoolExercises item = mAfterSchoolExercisesListAdapter.getItem(position);
            //判断该项是否已经解锁
            if (item.gettIsLock() == 1) {
                //该项已经解锁
                //根据是否完成进行不同的跳转分发
                if (item.isComplete() == 1) {
                    //已经完成 跳转到完成结果查看界面
                    final int type = 1;
                    final int wordList = 2;
                    // The result page gets the fixed values tmType 1 and worldList 2 plus the
                    // item's question bank id.
                    WebActivity.launchMeWithShortUrl(mActivity, "/complete.html", true, "tmType", type, "worldList", wordList, "warehouseIdGoup", item.getQuestionBankId());
                } else {
                    // 跳转到做题界面
                    WebActivity.launchMeWithShortUrlForResult(mActivity, "/wordList2.html", true, REQUEST_CODE_SHOW_AFTER_HOMEWORK, "warehouseIdGoup", item.getQuestionBankId());
                }
            } else {
                //该项尚未解锁
                mActivity.showToast(R.string.unlock_tip_for_student);
            }
        }
    }

    @OnClick(R.id.tv_view_fragment_home_banner_header_announces)
    public void onAnnounceClicked() {
        mActivity.launchActivity(AnnouncementListActivity.class);
    }

    @Override
    public void onNoticeClicked(View view, PublicNotice notice) {
        // The notice detail page is keyed by the notice's nId.
        WebActivity.launchMeWithShortUrl(mActivity, "/ggdetails.html", false, "nId", notice.getNId());
    }

    @OnClick(R.id.tv_view_fragment_home_banner_header_discuses)
    public void onDiscusesClicked() {
        // Discussions, messages and stage tests open through launchActivityNeedLogin, while the
        // other shortcuts call launchActivity directly.
        mActivity.launchActivityNeedLogin(DiscusesDispatcherActivity.class);
    }

    /**
     * The request codes must differ from one another so onActivityResult can tell which screen
     * returned.
     */
    private static final int REQUEST_CODE_BZC = 0x101;
    private static final int REQUEST_CODE_SCAN_QR_CODE = 0x200;
    private static final int REQUEST_CODE_SHOW_AFTER_HOMEWORK = 0x100;

    @OnClick(R.id.tv_view_fragment_home_banner_header_bzc)
    public void onBZCClicked() {
        // Opened for a result with REQUEST_CODE_BZC, so closing the page posts BZCPageClosedEvent.
        WebActivity.launchMeForResult(mActivity, URLConst.getInstance().concatAction("/bzword.html"), true, REQUEST_CODE_BZC);
    }


    @OnClick(R.id.iv_view_fragment_home_banner_header_msg)
    public void onMessageClicked() {
        mActivity.launchActivityNeedLogin(GroupDispatcherActivity.class);
    }


    @OnClick(R.id.iv_view_fragment_home_banner_header_scan)
    void onScanClicked() {
        // The scan result comes back under REQUEST_CODE_SCAN_QR_CODE and is checked for a
        // join-group code.
        mActivity.launchActivityForResult(QrCodeScannerActivity.class, REQUEST_CODE_SCAN_QR_CODE);
    }

    @OnClick(R.id.iv_view_fragment_home_banner_header_search)
    void onSearchClicked() {
        mActivity.launchActivity(VideoSearchActivity.class);
    }


    @OnClick(R.id.ll_view_fragment_home_banner_header_book)
    void onBookClicked() {
        BookListActivity.launchMe(mActivity, null, false);
    }

    @OnClick(R.id.ll_view_fragment_home_banner_header_stage_test)
    void onStageTestClicked() {
        mActivity.launchActivityNeedLogin(TestActivity.class);
    }

    @OnClick(R.id.tv_fragment_home_more_after_school_exercises)
    void onMoreAfterSchoolExercisesClicked() {
        // The full list opens with a plain launch rather than for a result, so the home grid is
        // not reloaded when the user returns from it.
        mActivity.launchActivity(AfterSchoolExercisesListActivity.class);
    }

    @OnClick(R.id.v_fragment_home_activity_click_area)
    void onActivityClicked() {
        WebActivity.launchMeWithShortUrl(mActivity,"/activity.html",true);
    }

}
