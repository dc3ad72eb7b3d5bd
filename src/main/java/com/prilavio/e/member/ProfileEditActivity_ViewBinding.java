/*
 * Connects ProfileEditActivity's annotated fields to the views in its layout and wires clicks on
 * five views to its handler methods. Lookups go through ButterKnife's Utils, which fails with the
 * quoted description when a required id or type is missing. Each clickable view is also kept in a
 * field so that unbind can detach its listener. unbind clears both the activity's fields and these
 * listeners, and may run only once.
 */
package com.prilavio.e.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private ProfileEditActivity target;

    /**
     * These five views are kept only so that unbind can remove their click listeners.
     */
    private View avatarView;
    private View genderView;
    private View receivingAddressView;
    private View saveView;
    private View classView;

    @UiThread
    public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
        // The window's decor view is the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.riv_activity_profile_edit_avatar, "field 'ivAvatar' and method 'onAvatarClicked'");
        target.ivAvatar = Utils.castView(view, R.id.riv_activity_profile_edit_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        // The debouncing listener drops a quick second tap, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClicked();
            }
        });
        target.etBoundPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_activity_profile_edit_bound_phone_number, "field 'etBoundPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_profile_edit_gender, "field 'tvGender' and method 'onGenderClicked'");
        target.tvGender = Utils.castView(view, R.id.tv_activity_profile_edit_gender, "field 'tvGender'", TextView.class);
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGenderClicked();
            }
        });
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_activity_profile_edit_nickname, "field 'etNickname'", EditText.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_activity_profile_edit_class, "field 'tvClass'", TextView.class);
        // Bound as a plain View, with no cast to a narrower type.
        target.vClassBar = Utils.findRequiredView(source, R.id.ll_activity_profile_edit_class_bar, "field 'vClassBar'");
        // The address, save and class rows get only click handlers and no fields.
        view = Utils.findRequiredView(source, R.id.ll_activity_profile_edit_receiving_adress, "method 'onReceivingAddressClicked'");
        receivingAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReceivingAddressClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_profile_edit_save, "method 'onSaveClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity_profile_edit_class, "method 'onClassClicked'");
        classView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClassClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the activity's fields can still be cleared after this.target is set
        // to null.
        ProfileEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.etBoundPhoneNumber = null;
        target.tvGender = null;
        target.etNickname = null;
        target.tvClass = null;
        target.vClassBar = null;

        // Each listener is detached before the reference is dropped, so the views no longer call
        // into the activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        receivingAddressView.setOnClickListener(null);
        receivingAddressView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        classView.setOnClickListener(null);
        classView = null;
    }
}
