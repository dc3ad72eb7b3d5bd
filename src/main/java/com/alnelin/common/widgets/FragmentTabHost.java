package com.alnelin.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost whose tabs are fragments: the fragment of the current tab shows in the container,
 * the others stay added but hidden. Call {@link #setup(Context, FragmentManager, int)} before
 * {@link #addTab(TabSpec, Class, Bundle)}.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param containerId the view the fragments go into
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup() must run first; it finds the tab widget and content views the later
        // addTab calls need.
        setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // super is called directly because the override below only stores an outside listener. The
        // host itself must hear tab changes so it can switch fragments before passing the change
        // on.
        super.setOnTabChangedListener(this);
    }

    /**
     * Adds a tab showing a fragment of the class, made with the arguments when first shown; its
     * tag is the spec's tag.
     */
    public void addTab(TabSpec tabSpec, Class<? extends Fragment> clz, Bundle args) {
        // TabHost wants content for every tab. An empty view with no minimum size fills that need,
        // while the fragment itself goes into the container.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View view = new View(mContext);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        });
        // The TabInfo is added before addTab(tabSpec), because adding the first tab makes it
        // current and calls onTabChanged, which looks it up in mTabs.
        mTabs.add(new TabInfo(tabSpec.getTag(), clz, args));
        addTab(tabSpec);
    }

    /**
     * The tab shown first, or restored, gets its fragment once the host is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs the switch again once attached, so a tab made current before attachment, or
        // restored from saved state, gets its fragment shown.
        if (getCurrentTabTag() != null) onTabChanged(getCurrentTabTag());
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        // Stored and not given to super, so TabHost keeps this host as its one listener.
        mOnTabChangeListener = listener;
    }

    @Override
    public void onTabChanged(String tabId) {
        // One transaction for all tabs, so the shown fragment and the hidden ones change together.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (TabInfo info : mTabs) {
            // A fragment restored by the manager is found again by its tag.
            Fragment fragment = mFragmentManager.findFragmentByTag(info.tag);
            if (info.tag.equals(tabId)) {
                if (fragment == null) {
                    // Made through the manager's FragmentFactory, so a custom factory set on the
                    // manager is used.
                    fragment = mFragmentManager.getFragmentFactory().instantiate(mContext.getClassLoader(), info.clz.getName());
                    // Arguments are set only on a new fragment; a restored fragment keeps the
                    // arguments it was saved with.
                    if (info.args != null) fragment.setArguments(info.args);
                    // Added under the tab's tag, so findFragmentByTag finds it on every later
                    // switch and after a restore.
                    transaction.add(mContainerId, fragment, info.tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                // Hidden, not removed, so the fragment keeps its view and state for when its tab
                // returns.
                transaction.hide(fragment);
            }
        }
        // Runs at once, so the next switch already finds the fragment by tag. Allowing state loss
        // means no exception after the state is saved, though such a switch may not be restored.
        transaction.commitNowAllowingStateLoss();
        // The outside listener hears the change only after the fragments have switched.
        if (mOnTabChangeListener != null) mOnTabChangeListener.onTabChanged(tabId);
    }

    private static class TabInfo {
        final String tag;
        final Class<? extends Fragment> clz;
        final Bundle args;

        TabInfo(String tag, Class<? extends Fragment> clz, Bundle args) {
            this.tag = tag;
            this.clz = clz;
            this.args = args;
        }
    }
}
