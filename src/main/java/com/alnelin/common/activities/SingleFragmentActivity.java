package com.alnelin.common.activities;

import androidx.fragment.app.Fragment;

import com.alnelin.common.R;

/**
 * A titled screen that shows one fragment, of {@link #getFragmentClass()}, made by
 * {@link #createFragmentInstance(Class)} once the views are built.
 *
 * @param <T> the fragment's type
 */
public abstract class SingleFragmentActivity<T> extends TitleActivity {

    public abstract Class<T> getFragmentClass();

    /**
     * Makes the fragment; by default it gets the launch extras as its arguments.
     */
    public Fragment createFragmentInstance(Class<? extends Fragment> clz) {
        // The factory builds the fragment from its class name, so the class must be a Fragment
        // with a public no-argument constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), clz.getName());
        // Without launch extras the arguments are null.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.common_single_fragment_activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onViewInitialized() {
        // A restored activity already has its fragment back.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_common_single_fragment_container) == null) {
            Fragment fragment = createFragmentInstance((Class<? extends Fragment>) getFragmentClass());
            // commitNow adds the fragment before this method returns, so code running right after
            // can find it by the container id.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_common_single_fragment_container, fragment)
                    .commitNow();
        }
    }
}
