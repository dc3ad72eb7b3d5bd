/*
 * Binds the single TextView of a point category row to its holder's tvText field by id, and clears
 * that field again on unbind.
 */
package com.prilavio.e.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class MemberPointCategoryListAdapter$VH_ViewBinding implements Unbinder {
  private MemberPointCategoryListAdapter.VH target;

  @UiThread
  public MemberPointCategoryListAdapter$VH_ViewBinding(MemberPointCategoryListAdapter.VH target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_point_category_list_item_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPointCategoryListAdapter.VH target = this.target;
    // A second unbind finds no target left, so it fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
