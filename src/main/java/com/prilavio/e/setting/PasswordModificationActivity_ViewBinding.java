/*
 * Connects PasswordModificationActivity's three password fields and confirm button to the layout.
 * The one-argument constructor uses the activity window's decor view as source. The two-argument
 * constructor looks up each field by id and casts it to EditText, then gives the confirm button a
 * click listener that calls onConformClicked. unbind clears the three fields and the listener, and
 * throws if called again after bindings are cleared.
 */
package com.prilavio.e.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class PasswordModificationActivity_ViewBinding implements Unbinder {
  private PasswordModificationActivity target;

  private View viewConfirm;

  @UiThread
  public PasswordModificationActivity_ViewBinding(PasswordModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordModificationActivity_ViewBinding(final PasswordModificationActivity target,
                                                  View source) {
    this.target = target;

    View view;
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_password_modification_repeat_password, "field 'etRepeatPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_password_modification_new_password, "field 'etNewPassword'", EditText.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_password_modification_old_password, "field 'etOldPassword'", EditText.class);
    // The description names the method this view serves and is used when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_activity_password_modification_confirm, "method 'onConformClicked'");
    // Kept only so unbind can remove the click listener later.
    viewConfirm = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one double tap does not send two
    // password change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConformClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordModificationActivity target = this.target;
    // Calling unbind a second time throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRepeatPassword = null;
    target.etNewPassword = null;
    target.etOldPassword = null;

    // Removing the listener drops its reference to the activity, which the fields being set to
    // null alone would not do.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
