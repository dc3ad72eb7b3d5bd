/*
 * Butter Knife binding for BindPhoneActivity. The constructor takes the activity's decor view when
 * no source view is given. It fills the four EditText fields and attaches debouncing click
 * listeners that call onSendVerifyCodeClicked and onBindClicked. unbind reverses this by clearing
 * the fields and listeners, and it throws if called a second time.
 */
package com.prilavio.e.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewSendVerifyCode;

  private View viewBind;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With no source view given, ids are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails fast if the id is missing or is not an EditText. The quoted text names the
    // field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_bind_phone_phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_activity_bind_phone_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_bind_phone_password, "field 'etPassword'", EditText.class);
    target.etRepeatedPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_bind_phone_repeat_password, "field 'etRepeatedPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_bind_phone_send_verify_code, "method 'onSendVerifyCodeClicked'");
    // The clicked view is kept so unbind can detach its listener later.
    viewSendVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendVerifyCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_bind_phone_bind, "method 'onBindClicked'");
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Once target is null the bindings are gone, so a second unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerifyCode = null;
    target.etPassword = null;
    target.etRepeatedPassword = null;

    // Detaching the listeners stops the views from keeping references that call back into the
    // activity.
    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}
