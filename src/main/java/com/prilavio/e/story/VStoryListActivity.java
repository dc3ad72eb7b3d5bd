/*
 * Hosts one fragment that lists V stories of a single category and uses the category's name as the
 * screen title. The category arrives as a Parcelable extra: launchMe packs it and onInitExtras
 * reads it. initViews and onViewInitialized both dereference it, so onInitExtras has to run before
 * them.
 */
package com.prilavio.e.story;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alnelin.common.activities.BaseCommonActivity;
import com.prilavio.e.course.bean.OnlineCourseCategory;
import com.prilavio.e.course.vcourse.VStoryListFragment;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

/**
 * V故事列表页
 */
public class VStoryListActivity extends TitleActivity{

    /**
     * 启动当前界面的 Key
     */
    public static final String EXTRA_STORY_TYPE = "extra.story.type";
    /**
     * Category passed by the launcher; getParcelable returns null if the extra is absent, and
     * initViews would then throw at getCourseTypeName.
     */
    private OnlineCourseCategory mVStoryType;

    /**
     * 启动当前界面
     *
     * @param activity where to start this activity an {{@link BaseCommonActivity}} subject
     * @param type vstory type
     */
    public static void launchMe(BaseCommonActivity activity, OnlineCourseCategory type) {
        // Starts through the login-gated launcher and passes the category under EXTRA_STORY_TYPE.
        activity.launchActivityNeedLogin(VStoryListActivity.class, EXTRA_STORY_TYPE, type);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mVStoryType = extras.getParcelable(EXTRA_STORY_TYPE);
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initViews() {
        setTitle(mVStoryType.getCourseTypeName());
        ButterKnife.bind(this);
    }

    /**
     * 启动当前界面之后
     */
    @Override
    protected void onViewInitialized() {
        VStoryListFragment fragment = VStoryListFragment.newInstance(mVStoryType);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fl_activity_v_story_list_fragment_container,fragment);
        beginTransaction.show(fragment);
        // commitNow attaches the fragment synchronously, so the list fragment is in place before
        // this method returns rather than on a later frame.
        beginTransaction.commitNow();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_v_story_list;
    }
}
