/*
 * Looks up BookListActivity's list and empty-tip views by id and assigns them to its fields;
 * unbind() clears them.
 */
package com.prilavio.e.learning;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    // Without a source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails if the id is missing or the view has the wrong type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_book_repeat_list, "field 'rvList'", RecyclerView.class);
    target.vgContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_book_repeat_empty_tip_container, "field 'vgContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListActivity target = this.target;
    // A second unbind fails because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.vgContainer = null;
  }
}
