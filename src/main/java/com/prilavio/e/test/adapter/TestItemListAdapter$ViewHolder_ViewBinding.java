/*
 * Connects a subject card holder to its views. The constructor finds the title, description and
 * total-count labels and the colour bar by id and stores them in the holder, and unbind nulls
 * those four fields after a one-time check.
 */
package com.prilavio.e.test.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class TestItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestItemListAdapter.ViewHolder target;

  @UiThread
  public TestItemListAdapter$ViewHolder_ViewBinding(TestItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_test_item_item_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_view_test_item_item_desc, "field 'tvDesc'", TextView.class);
    target.tvTotallyCount = Utils.findRequiredViewAsType(source, R.id.tv_view_test_item_item_totally_count, "field 'tvTotallyCount'", TextView.class);
    // The colour bar is used as a plain View, so it is looked up without a type cast.
    target.vBar = Utils.findRequiredView(source, R.id.v_view_test_item_item_color_bar, "field 'vBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TestItemListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTotallyCount = null;
    target.vBar = null;
  }
}
