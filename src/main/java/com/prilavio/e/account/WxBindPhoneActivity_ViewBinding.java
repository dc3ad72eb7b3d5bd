/*
 * Connects WxBindPhoneActivity to its layout: each annotated field is looked up by id in the
 * source view and assigned, and the bind and send-code views get click listeners that call
 * onBindClicked and onSendVerifyCode. The two click views are kept so unbind can detach their
 * listeners, and unbind nulls the activity fields and its own references.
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

public class WxBindPhoneActivity_ViewBinding implements Unbinder {
  private WxBindPhoneActivity target;

  private View bindButton;

  private View sendVerifyCodeButton;

  @UiThread
  public WxBindPhoneActivity_ViewBinding(WxBindPhoneActivity target) {
    // Uses the window's decor view as the source, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindPhoneActivity_ViewBinding(final WxBindPhoneActivity target, View source) {
    this.target = target;

    // The findRequiredView variants throw when the id is absent or the view has the wrong type,
    // and the quoted name appears in that error message.
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_activity_wx_bind_phone_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_wx_bind_phone_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_wx_bind_phone_password, "field 'etPassword'", EditText.class);
    target.vPasswordBar = Utils.findRequiredView(source, R.id.ll_activity_wx_bind_phone_password_bar, "field 'vPasswordBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_activity_wx_bind_phone_bind, "method 'onBindClicked'");
    bindButton = view;
    // DebouncingOnClickListener ignores rapid repeat clicks until the next frame, so one tap
    // yields one onBindClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_wx_bind_phone_send_verify_code, "method 'onSendVerifyCode'");
    sendVerifyCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendVerifyCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxBindPhoneActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerifyCode = null;
    target.etPhone = null;
    target.etPassword = null;
    target.vPasswordBar = null;

    bindButton.setOnClickListener(null);
    bindButton = null;
    sendVerifyCodeButton.setOnClickListener(null);
    sendVerifyCodeButton = null;
  }
}
