/*
 * Assigns the dialog's tip text field from its id inside the given root view and clears it on
 * unbind, matching the bind call in initViews.
 */
package com.prilavio.e.learning;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VoiceRepeatTipDialog_ViewBinding implements Unbinder {
  private VoiceRepeatTipDialog target;

  @UiThread
  public VoiceRepeatTipDialog_ViewBinding(VoiceRepeatTipDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_dialog_voice_repeat_tip_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRepeatTipDialog target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
