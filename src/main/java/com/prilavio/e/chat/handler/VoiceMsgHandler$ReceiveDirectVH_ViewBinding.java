/*
 * Binds four views of a voice-message receive holder: the voice icon, the length label, the unread
 * marker and the progress bar. unbind releases all four and throws if the bindings were already
 * cleared.
 */
package com.prilavio.e.chat.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VoiceMsgHandler$ReceiveDirectVH_ViewBinding implements Unbinder {
  private VoiceMsgHandler.ReceiveDirectVH target;

  @UiThread
  public VoiceMsgHandler$ReceiveDirectVH_ViewBinding(VoiceMsgHandler.ReceiveDirectVH target,
      View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name, when its id is absent from the row
    // or the view is of another type.
    target.voiceImageView = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voiceImageView'", ImageView.class);
    target.voiceLengthView = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'voiceLengthView'", TextView.class);
    target.readStatusView = Utils.findRequiredViewAsType(source, R.id.iv_unread_voice, "field 'readStatusView'", ImageView.class);
    target.pbProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'pbProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMsgHandler.ReceiveDirectVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is rejected.
    this.target = null;

    target.voiceImageView = null;
    target.voiceLengthView = null;
    target.readStatusView = null;
    target.pbProgressBar = null;
  }
}
