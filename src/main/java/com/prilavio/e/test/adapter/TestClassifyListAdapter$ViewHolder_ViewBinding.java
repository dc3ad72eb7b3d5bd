/*
 * Connects a category row holder to its three views. The constructor looks up the more label, the
 * nested RecyclerView and the category name label by id and stores them in the holder, and unbind
 * nulls them.
 */
package com.prilavio.e.test.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class TestClassifyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestClassifyListAdapter.ViewHolder target;

  @UiThread
  public TestClassifyListAdapter$ViewHolder_ViewBinding(TestClassifyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_view_test_classify_list_item_more, "field 'tvMore'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_view_test_classify_list_item_list, "field 'rvList'", RecyclerView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_view_test_classify_list_item_classify_name, "field 'tvClassifyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestClassifyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.tvMore = null;
    target.rvList = null;
    target.tvClassifyName = null;
  }
}
