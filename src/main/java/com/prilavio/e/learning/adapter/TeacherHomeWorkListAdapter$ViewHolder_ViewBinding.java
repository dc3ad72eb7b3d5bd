/*
 * Binds the seven views of a homework row, namely title, description, both count labels, the
 * teacher bar, the divider and the unlock image, into TeacherHomeWorkListAdapter.ViewHolder, and
 * clears every one of them on unbind.
 */
package com.prilavio.e.learning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class TeacherHomeWorkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherHomeWorkListAdapter.ViewHolder target;

  @UiThread
  public TeacherHomeWorkListAdapter$ViewHolder_ViewBinding(TeacherHomeWorkListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming its field, if the id is missing from the row layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_book_details_list_teacher_item_book_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_book_details_list_teacher_item_book_content, "field 'tvDesc'", TextView.class);
    target.tvCommitted = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_book_details_list_teacher_item_commit_count, "field 'tvCommitted'", TextView.class);
    target.tvUnCommit = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_book_details_list_teacher_item_un_commit_count, "field 'tvUnCommit'", TextView.class);
    // The bar and divider are bound as plain Views, with no type check.
    target.llTeacherBar = Utils.findRequiredView(source, R.id.ll_view_activity_book_details_list_teacher_item_teacher_bar, "field 'llTeacherBar'");
    target.vDivider = Utils.findRequiredView(source, R.id.v_view_activity_book_details_list_teacher_item_divider, "field 'vDivider'");
    // This id must name an ImageView in the row layout, or the lookup throws.
    target.ivUnlock = Utils.findRequiredViewAsType(source, R.id.ll_view_activity_book_details_list_teacher_item_unlock, "field 'ivUnlock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHomeWorkListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row views.
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvCommitted = null;
    target.tvUnCommit = null;
    target.llTeacherBar = null;
    target.vDivider = null;
    target.ivUnlock = null;
  }
}
