/*
 * Connects a recent-test row holder to its date, content, correct-rate and title text views by id;
 * unbind clears them again.
 */
package com.prilavio.e.member.recent.test;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class RecentlyTestListAdapter$VH_ViewBinding implements Unbinder {
  private RecentlyTestListAdapter.VH target;

  @UiThread
  public RecentlyTestListAdapter$VH_ViewBinding(RecentlyTestListAdapter.VH target, View source) {
    // Held only so unbind can reach the holder; set to null once the binding is cleared.
    this.target = target;

    // Throws, naming the field, if the row layout lacks this id or the view is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_view_recently_test_list_item_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_view_recently_test_list_item_content, "field 'tvContent'", TextView.class);
    target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_view_recently_test_list_item_correct_rate, "field 'tvCorrectRate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_recently_test_list_item_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyTestListAdapter.VH target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvContent = null;
    target.tvCorrectRate = null;
    target.tvTitle = null;
  }
}
