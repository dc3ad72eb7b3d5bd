/*
 * Binds the single BookPageView of a book content row into BookContentListAdapter.ViewHolder and
 * nulls it again on unbind, following ButterKnife's Unbinder contract.
 */
package com.prilavio.e.learning.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilavio.e.learning.widget.BookPageView;
import com.tr.xwy.R;

public class BookContentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookContentListAdapter.ViewHolder target;

  @UiThread
  public BookContentListAdapter$ViewHolder_ViewBinding(BookContentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming bpvContent, if the id is missing from source.
    target.bpvContent = Utils.findRequiredViewAsType(source, R.id.bpv_view_book_content_list_item_content, "field 'bpvContent'", BookPageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookContentListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bpvContent = null;
  }
}
