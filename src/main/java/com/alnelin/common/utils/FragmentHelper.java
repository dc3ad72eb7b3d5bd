/*
 * Switches a container to one fragment: every fragment the manager holds is hidden, then the
 * target is shown. The target is found by using its full class name as its tag, so each class has
 * at most one tracked instance. On first use it is created through a public static newInstance
 * (with or without arguments) or, failing that, through the no-arg constructor, and added under
 * that tag. Both overloads follow the same steps in a single transaction and return the fragment.
 */
package com.alnelin.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Method;
import java.util.List;

/**
 * fragment 帮助类
 */
public class FragmentHelper {

    private static final String TAG = "FragmentHelper";

    /**
     * NOTE : 这个只能用于没有参数需要传递的
     *
     * @param fm          FragmentManager
     * @param frag        需要显示的 fragment
     * @param containerId 容器 id
     */
    public static Fragment showFragment(FragmentManager fm, Class<? extends Fragment> frag, int containerId) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment existFragment = fm.findFragmentByTag(frag.getName());
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            // The target itself is hidden here too; the show call later in the same transaction
            // makes it visible again.
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    ft.hide(fragment);
                }
            }
        }
        if (existFragment == null) {
            try {
                // getMethod finds only public methods; if none matches, the no-arg constructor is
                // used instead.
                Method newInstance = frag.getMethod("newInstance");
                existFragment = (Fragment) newInstance.invoke(null);
            } catch (Exception e) {
                try {
                    existFragment = frag.newInstance();
                } catch (Exception ex) {
                    ALog.e(TAG, ex);
                }
            }
            ft.add(containerId, existFragment, frag.getName());
        }
        ft.show(existFragment);
        // Committing this way lets the switch run after state is saved, but the commit is only
        // scheduled, so the returned fragment may not be attached yet.
        ft.commitAllowingStateLoss();
        return existFragment;
    }

    /**
     * @param fm          FragmentManager
     * @param frag        需要显示的 fragment
     * @param containerId 容器 id
     * @param args        Fragment 静态 newInstance 需要传递的参数
     */
    public static Fragment showFragment(FragmentManager fm, Class<? extends Fragment> frag, int containerId, Object... args) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment existFragment = fm.findFragmentByTag(frag.getName());
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    ft.hide(fragment);
                }
            }
        }
        if (existFragment == null) {
            try {
                Method newInstance;
                // Parameter types come from the arguments' runtime classes, so an Integer argument
                // looks up newInstance(Integer), not newInstance(int). A method declared with a
                // primitive or a supertype parameter will not match, and the no-arg path runs. A
                // null array means a lookup with no parameters.
                Class[] argsType = args != null ? new Class[args.length] : null;
                if (args != null) {
                    for (int i = 0; i < args.length; i++) {
                        argsType[i] = args[i].getClass();
                    }
                }
                newInstance = frag.getMethod("newInstance", argsType);
                existFragment = (Fragment) newInstance.invoke(null, args);
            } catch (Exception e) {
                try {
                    existFragment = frag.newInstance();
                } catch (Exception ex) {
                    ALog.e(TAG, ex);
                }
            }
            ft.add(containerId, existFragment, frag.getName());
        }
        ft.show(existFragment);
        ft.commitAllowingStateLoss();
        return existFragment;
    }
}
