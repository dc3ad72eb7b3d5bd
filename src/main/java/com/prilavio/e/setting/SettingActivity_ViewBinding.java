/*
 * Wires SettingActivity's views and tap handlers. The constructor looks up each required view
 * under the source root, assigns the three TextView fields on the target, and attaches a debounced
 * click listener to each of the eight clickable views that calls the matching handler. It keeps
 * every clickable view in a field so that unbind can remove its listener. unbind clears the
 * target's fields and those listeners, and a second call throws.
 */
package com.prilavio.e.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View logoutView;

    private View feedBackView;

    private View cleanUpView;

    private View bindPhoneView;

    private View modifyPasswordView;

    private View checkVersionView;

    private View privacyPoliceView;

    private View useAgreementView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the activity window's decor view as the root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The logout view is both the tvLog field and a click target, so a single lookup serves
        // both; castView then checks that it really is a TextView.
        view = Utils.findRequiredView(source, R.id.b_activity_setting_roc_logout, "field 'tvLog' and method 'onLogOut'");
        target.tvLog = Utils.castView(view, R.id.b_activity_setting_roc_logout, "field 'tvLog'", TextView.class);
        logoutView = view;
        // The debouncing listener drops rapid repeated taps, so one burst of taps runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogOut();
            }
        });
        // These two fields have no click handler, so the found views are not kept here; unbind
        // needs no listener reference for them.
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_activity_setting_roc_version_code, "field 'tvVersionCode'", TextView.class);
        target.tvCacheAmount = Utils.findRequiredViewAsType(source, R.id.tv_activity_setting_roc_cache_size, "field 'tvCacheAmount'", TextView.class);
        // The description string names the field or method that needs the view; it appears in the
        // error thrown when the ID is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_activity_setting_roc_feed_back, "method 'onFeedbackClicked'");
        feedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedbackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_setting_roc_clean_up, "method 'onCleanup'");
        cleanUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCleanup();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_setting_roc_bind_phone, "method 'onBindPhoneClicked'");
        bindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindPhoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_setting_roc_modify_password, "method 'onModifyPasswordClicked'");
        modifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onModifyPasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_setting_roc_check_version, "method 'onVersionCheckClicked'");
        checkVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVersionCheckClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_setting_roc_privacy_police, "method 'onPrivatePoliceClicked'");
        privacyPoliceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrivatePoliceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_setting_roc_use_agreement, "method 'onAgreementClicked'");
        useAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgreementClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the other steps, so any later unbind call fails the check
        // above.
        this.target = null;

        // Nulls the activity's view fields so that a late access, such as the null check in
        // onResume, sees the views as unbound.
        target.tvLog = null;
        target.tvVersionCode = null;
        target.tvCacheAmount = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // the handlers that point back to the activity.
        logoutView.setOnClickListener(null);
        logoutView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        cleanUpView.setOnClickListener(null);
        cleanUpView = null;
        bindPhoneView.setOnClickListener(null);
        bindPhoneView = null;
        modifyPasswordView.setOnClickListener(null);
        modifyPasswordView = null;
        checkVersionView.setOnClickListener(null);
        checkVersionView = null;
        privacyPoliceView.setOnClickListener(null);
        privacyPoliceView = null;
        useAgreementView.setOnClickListener(null);
        useAgreementView = null;
    }
}
