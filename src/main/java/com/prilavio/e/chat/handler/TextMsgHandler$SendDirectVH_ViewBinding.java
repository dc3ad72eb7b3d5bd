/*
 * Send-side twin of the receive binding: fills tvContent of a text-message send holder from the
 * row view and clears it on unbind.
 */
package com.prilavio.e.chat.handler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class TextMsgHandler$SendDirectVH_ViewBinding implements Unbinder {
  private TextMsgHandler.SendDirectVH target;

  @UiThread
  public TextMsgHandler$SendDirectVH_ViewBinding(TextMsgHandler.SendDirectVH target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMsgHandler.SendDirectVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call meets the check above and throws.
    this.target = null;

    target.tvContent = null;
  }
}
