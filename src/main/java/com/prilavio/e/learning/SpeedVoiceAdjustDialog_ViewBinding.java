/*
 * Assigns the dialog's seek bar field from its id within the given root view and clears it again
 * on unbind. It offers only the two-argument constructor, which matches the bind call in initViews
 * that passes the dialog's root view.
 */
package com.prilavio.e.learning;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;
import com.xw.repo.BubbleSeekBar;

public class SpeedVoiceAdjustDialog_ViewBinding implements Unbinder {
  private SpeedVoiceAdjustDialog target;

  @UiThread
  public SpeedVoiceAdjustDialog_ViewBinding(SpeedVoiceAdjustDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a BubbleSeekBar.
    target.mBubbleSeekBar = Utils.findRequiredViewAsType(source, R.id.bsb_dialog_adjust_speed_voice_bar, "field 'mBubbleSeekBar'", BubbleSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedVoiceAdjustDialog target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBubbleSeekBar = null;
  }
}
