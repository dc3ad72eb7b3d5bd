/*
 * Hosts the app's four bottom tabs, which the TabActivity base builds from FRAGMENTS, using the
 * icon array btnRes and the label array btnNames filled in initViews. Switching tabs turns
 * full-screen status bar mode on only for index MSG_TAB_INDEX. Share results that return with
 * request code 304 can award share points through the MiscRequest created in onViewInitialized.
 * showTip toggles an unread dot on the tab whose index arrives as the extra argument.
 */
package com.zalsara.roc.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alnelin.common.activities.TabActivity;
import com.alnelin.common.managements.user.UserLoginStateChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.VUtil;
import com.alnelin.common.utils.blur.Blur;
import com.alnelin.common.widgets.FragmentTabHost;
import com.alnelin.library.benas.Platform;
import com.prilavio.e.bzc.BZCFragment;
import com.prilavio.e.course.CourseFragment;
import com.prilavio.e.main.home.HomeFragment;
import com.prilavio.e.member.MineFragment;
import com.prilavio.e.misc.MiscRequest;
import com.tr.xwy.R;
import com.zalsara.utils.TipHost;

/**
 * 主Activity
 *
 * @see {@link TabActivity}
 */
public class MainActivity extends TabActivity implements TipHost {


    /**
     * The what value passed to addSharePoint for each share that earns points.
     */
    private static final int HANDLER_WHAT_ADD_SHARE_POINT = 3;

    /**
     * The tab index that gets full-screen status bar mode in onTabChanged; in FRAGMENTS below,
     * index 2 is BZCFragment.
     */
    public static final int MSG_TAB_INDEX = 2;

    public static final int HOME_INDEX = 0;
    /**
     * 提示时间间隔
     */
    private static final long TIP_INTERVAL = 1500L;
    /**
     * Tab order. Position i here must match btnRes[i] and btnNames[i], because getTabItemView
     * looks up both arrays by the same tab index.
     */
    public static final Class[] FRAGMENTS = {
            HomeFragment.class,
            CourseFragment.class,
            BZCFragment.class,
            MineFragment.class,
    };

    /**
     * tab按钮的资源图片id
     */
    private int [] btnRes;

    /**
     * tab按钮的文本
     */
    private String [] btnNames;


    private UserLoginStateChangedListener.SimpleUserLoginStateChangedListener mSimpleUserLoginStateChangedListener;
    private MiscRequest mMiscRequest;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * Clears stale blur image cache before super.onCreate each time this activity is created, then
     * selects the tab held in the inherited tab field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //只要进入app就清除过期图片缓存
        Blur.cleanupCache(this);

        super.onCreate(savedInstanceState);

        setCurrentTab(tab);
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);

        // Any other tab, including home at index 0, passes false, so leaving the message tab turns
        // the mode back off.
        if (getCurrentTab() == MSG_TAB_INDEX) {
            VUtil.fullScreenAndStableStatusBar(this, true);
        } else {
            VUtil.fullScreenAndStableStatusBar(this, false);
        }
    }

    @Override
    public int getTabContainer() {
        return android.R.id.tabcontent;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    /**
     * Removes the login listener from the UserManager singleton so the singleton no longer holds
     * it once this activity is gone. The null check covers the case where no listener was ever
     * set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSimpleUserLoginStateChangedListener != null) {
            UserManager.getInstance().removeUserStateChangedListener(mSimpleUserLoginStateChangedListener);
            mSimpleUserLoginStateChangedListener = null;
        }
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
    }

    @Override
    public FragmentTabHost getTabHost() {
        return (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        // Both arrays are filled before super.initViews() so they already exist if the base class
        // asks for tab item views during that call. Each must have at least as many entries as
        // FRAGMENTS.
        btnRes = new int[]{
                R.drawable.btn_home_selector,
                R.drawable.btn_course_selector,
                R.drawable.btn_test_selector,
                R.drawable.btn_mine_selector,
        };

        // Labels come from a string array resource. It needs at least four entries, or
        // getTabItemView throws ArrayIndexOutOfBoundsException for the later tabs.
        btnNames = getResources().getStringArray(R.array.main_tab_names);

        super.initViews();
        setNeedLoginJudge(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMessageTip();
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
    }

    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        // onActivityResult uses this request object, which is bound to the activity's handler, to
        // award share points.
        mMiscRequest = new MiscRequest(getHandler());
    }

    @Override
    public Class<? extends Fragment>[] getTabs() {
        return FRAGMENTS;
    }

    /**
     * Inflates a new tab view with no parent for each index and sets its icon and label from the
     * matching array entries. For example, index 3 gets the mine selector drawable and the fourth
     * label.
     */
    @Override
    public View getTabItemView(int index) {
        View view = getLayoutInflater().inflate(R.layout.view_tab_item, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_view_tab_item);
        TextView tv = (TextView) view.findViewById(R.id.tv_view_tab_item);

        iv.setImageResource(btnRes[index]);
        tv.setText(btnNames[index]);

        return view;
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean statusBarTranslucent, boolean navigationBarTranslucent, int statusBarColor, int navigationBarColor, boolean statusBarDark, boolean navigationBarColorDark) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 304 that carry data are handled. If the share platform
        // extra is missing, nothing is awarded.
        if (data != null && requestCode == 304) {
            if (data.hasExtra("result.extra.share.platform")) {
                Platform platform = (Platform) data.getParcelableExtra("result.extra.share.platform");
                // 平台 3、4 仅在分享成功时加分
                if (platform.id.equals("3") || platform.id.equals("4")) {
                    if (resultCode == Activity.RESULT_OK) {
                        mMiscRequest.addSharePoint(HANDLER_WHAT_ADD_SHARE_POINT);
                    }
                } else if (platform.id.equals("2") || platform.id.equals("1")) {
                    // Platform ids 1 and 2 earn points whatever resultCode is. Any id other than 1
                    // to 4 earns none.
                    mMiscRequest.addSharePoint(HANDLER_WHAT_ADD_SHARE_POINT);
                }
            }
        }
    }

    /**
     * extra must be an Integer tab index; anything else throws IllegalArgumentException. A count
     * above zero shows the unread dot, while zero or less hides it with INVISIBLE, which keeps its
     * layout space. For example, showTip(5, 1) shows the dot on the course tab.
     */
    @Override
    public void showTip(int tipCount, Object extra) {
        if (!(extra instanceof Integer)) {
            throw new IllegalArgumentException("Extra argument must is instance of Integer. ");
        }

        boolean isAlert = tipCount > 0;
        View v = getTabHost().getTabWidget().getChildTabViewAt((Integer) extra)
                .findViewById(R.id.view_view_tab_item_unread_tip);
        // If the tab view has no dot view, the call does nothing.
        if (v != null) {
            v.setVisibility(isAlert ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateMessageTip() {
    }
}
