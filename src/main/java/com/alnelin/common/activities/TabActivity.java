package com.alnelin.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alnelin.common.widgets.FragmentTabHost;

/**
 * A screen of tabs, one fragment each, in a {@link FragmentTabHost}. The tab to show can come in
 * the launch extras under {@link #EXTRA_TAB_INDEX}: an index, a tag or a fragment class.
 */
public abstract class TabActivity extends BaseCommonActivity implements TabHost.OnTabChangeListener {

    public static final String EXTRA_TAB_INDEX = "EXTRA_TAB_INDEX";

    /** The tab asked for in the launch extras, null for none. */
    public Object tab;

    public abstract Class<? extends Fragment>[] getTabs();

    /**
     * The indicator of the tab at index.
     */
    public abstract View getTabItemView(int index);

    /**
     * The id of the view the fragments go into.
     */
    public abstract int getTabContainer();

    public abstract FragmentTabHost getTabHost();

    /**
     * Whether the pages are laid out under the status bar; false keeps the system's bars.
     */
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(Tint tint) {
        // When not translucent, the bars are left untouched.
        if (isTranslucent()) super.applyTranslationStatusBarAndNavigationBar(tint);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // The value may be an Integer, a String or a Class. Anything else is kept, but
        // setCurrentTab ignores it.
        tab = extras.get(EXTRA_TAB_INDEX);
    }

    @Override
    protected void initViews() {
        FragmentTabHost tabHost = getTabHost();
        tabHost.setup(this, getSupportFragmentManager(), getTabContainer());
        Class<? extends Fragment>[] tabs = getTabs();
        for (int i = 0; i < tabs.length; i++) {
            // The tag is the fragment's class name, which is what setCurrentTab matches a Class
            // against. The fragments get no arguments.
            tabHost.addTab(tabHost.newTabSpec(tabs[i].getName()).setIndicator(getTabItemView(i)), tabs[i], null);
        }
        tabHost.setOnTabChangedListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls see the new extras.
        setIntent(intent);
        // Only a new intent with extras switches tabs. A missing key gives null, which changes
        // nothing.
        if (intent.getExtras() != null) setCurrentTab(intent.getExtras().get(EXTRA_TAB_INDEX));
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    public int getCurrentTab() {
        return getTabHost().getCurrentTab();
    }

    /**
     * Shows a tab given by its index, its tag or its fragment class; null changes nothing.
     */
    public void setCurrentTab(Object tab) {
        if (tab instanceof Integer) {
            getTabHost().setCurrentTab((Integer) tab);
        } else if (tab instanceof String) {
            getTabHost().setCurrentTabByTag((String) tab);
        } else if (tab instanceof Class) {
            getTabHost().setCurrentTabByTag(((Class<?>) tab).getName());
        }
    }
}
