/*
 * Binds the content TextView of a text-message receive holder from the row view and releases it on
 * unbind, which throws if called twice.
 */
package com.prilavio.e.chat.handler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class TextMsgHandler$ReceiveDirectVH_ViewBinding implements Unbinder {
  private TextMsgHandler.ReceiveDirectVH target;

  @UiThread
  public TextMsgHandler$ReceiveDirectVH_ViewBinding(TextMsgHandler.ReceiveDirectVH target, View source) {
    this.target = target;

    // Fails with the field name in its message if tv_chatcontent is missing or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMsgHandler.ReceiveDirectVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
