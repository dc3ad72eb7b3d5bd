/*
 * Binds the text view of a chapter row into ChapterListAdapter.VH and nulls it on unbind, which
 * may be called only once per binding.
 */
package com.prilavio.e.learning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ChapterListAdapter$VH_ViewBinding implements Unbinder {
  private ChapterListAdapter.VH target;

  @UiThread
  public ChapterListAdapter$VH_ViewBinding(ChapterListAdapter.VH target, View source) {
    this.target = target;

    // Throws, naming tvText, if the row layout lacks this id.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_view_chapter_list_item_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
