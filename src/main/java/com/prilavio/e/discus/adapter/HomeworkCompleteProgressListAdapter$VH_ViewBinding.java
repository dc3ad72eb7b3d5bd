/*
 * Wires the four TextView fields of the homework progress row holder to views in an inflated row,
 * and later clears them. The constructor looks each view up by id in source and assigns it to the
 * holder. unbind nulls the same fields and drops the holder reference, so a second unbind call
 * throws.
 */
package com.prilavio.e.discus.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class HomeworkCompleteProgressListAdapter$VH_ViewBinding implements Unbinder {
  private HomeworkCompleteProgressListAdapter.VH target;

  @UiThread
  public HomeworkCompleteProgressListAdapter$VH_ViewBinding(HomeworkCompleteProgressListAdapter.VH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not a
    // TextView. The quoted field name only appears in that error message.
    target.tvCompleteTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_hoemwork_complete_progress_list_item_title, "field 'tvCompleteTitle'", TextView.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_view_hoemwork_complete_progress_list_item_content, "field 'tvItemContent'", TextView.class);
    target.tvCompleteNum = Utils.findRequiredViewAsType(source, R.id.tv_view_hoemwork_complete_progress_list_item_complete_num, "field 'tvCompleteNum'", TextView.class);
    target.tvNotCompleteNum = Utils.findRequiredViewAsType(source, R.id.tv_view_hoemwork_complete_progress_list_item_not_complete_num, "field 'tvNotCompleteNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkCompleteProgressListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompleteTitle = null;
    target.tvItemContent = null;
    target.tvCompleteNum = null;
    target.tvNotCompleteNum = null;
  }
}
