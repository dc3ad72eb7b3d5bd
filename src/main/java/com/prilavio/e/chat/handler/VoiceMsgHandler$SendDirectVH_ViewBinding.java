/*
 * Binds the voice icon and length label of a voice-message send holder and clears them on unbind.
 * The send holder's progress bar and status view are set in its own init instead.
 */
package com.prilavio.e.chat.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VoiceMsgHandler$SendDirectVH_ViewBinding implements Unbinder {
  private VoiceMsgHandler.SendDirectVH target;

  @UiThread
  public VoiceMsgHandler$SendDirectVH_ViewBinding(VoiceMsgHandler.SendDirectVH target, View source
  ) {
    this.target = target;

    target.voiceImageView = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voiceImageView'", ImageView.class);
    target.voiceLengthView = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'voiceLengthView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMsgHandler.SendDirectVH target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceImageView = null;
    target.voiceLengthView = null;
  }
}
