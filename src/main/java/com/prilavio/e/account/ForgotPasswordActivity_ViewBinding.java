/*
 * Butter Knife binding for ForgotPasswordActivity. The constructor looks up the four EditText
 * fields in the source view, or in the decor view by default. It attaches debouncing click
 * listeners that call onSendVerifyCodeClicked and onConfirmClicked. unbind nulls the fields,
 * detaches both listeners and refuses a second call.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View viewSendVerifyCode;

  private View viewConfirm;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // With no source view given, ids are resolved against the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or not an EditText, with the quoted text
    // naming the field.
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_forgot_password_repeat_password, "field 'etRepeatPassword'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_forgot_password_password, "field 'etPassword'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_activity_forgot_password_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_forgot_password_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_forgot_password_send_verify_code, "method 'onSendVerifyCodeClicked'");
    // Kept so unbind can detach this listener.
    viewSendVerifyCode = view;
    // The debouncing listener drops taps that come too close together, so quick double taps do not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendVerifyCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_forgot_password_confirm, "method 'onConfirmClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRepeatPassword = null;
    target.etPassword = null;
    target.etVerifyCode = null;
    target.etPhone = null;

    // Clearing the listeners leaves the views with no callbacks into the activity.
    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
