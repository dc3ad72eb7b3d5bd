/*
 * Sets ChatFragment2's three bound view fields by looking each up by id in the given root view,
 * requiring each view to exist and have the field's type. unbind clears those fields and the
 * stored target.
 */
package com.prilavio.e.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnelin.library.emoji.widget.EaseChatInputMenu;
import com.alnelin.library.widget.EaseVoiceRecorderView;
import com.tr.xwy.R;

public class ChatFragment2_ViewBinding implements Unbinder {
  private ChatFragment2 target;

  @UiThread
  public ChatFragment2_ViewBinding(ChatFragment2 target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_chat_2_list, "field 'rvList'", RecyclerView.class);
    target.mEmojIconMenu = Utils.findRequiredViewAsType(source, R.id.eem_fragment_chat2_menu, "field 'mEmojIconMenu'", EaseChatInputMenu.class);
    target.rvrvRecordView = Utils.findRequiredViewAsType(source, R.id.evrv_fragment_chat_2_recorder, "field 'rvrvRecordView'", EaseVoiceRecorderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment2 target = this.target;
    // Because the target is cleared below, any later call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mEmojIconMenu = null;
    target.rvrvRecordView = null;
  }
}
