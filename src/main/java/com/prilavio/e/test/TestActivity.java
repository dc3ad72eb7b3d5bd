package com.prilavio.e.test;

import android.view.View;
import android.view.ViewGroup;

import com.prilavio.e.base.ROCSingleFragmentActivity;

/**
 * The stage tests: shows TestFragment, which brings its own title bar with a back button.
 */
public class TestActivity extends ROCSingleFragmentActivity<TestFragment> {

    @Override
    public Class<TestFragment> getFragmentClass() {
        return TestFragment.class;
    }

    @Override
    protected void addTitleHeader(ViewGroup parent) {
        // Hides the activity's title container, since TestFragment brings its own title bar;
        // setting it GONE also gives up its space.
        parent.setVisibility(View.GONE);
    }
}
