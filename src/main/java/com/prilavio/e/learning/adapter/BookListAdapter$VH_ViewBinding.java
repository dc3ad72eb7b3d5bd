/*
 * Binds the cover image and book name views of a book grid cell into BookListAdapter.VH, and
 * clears both fields when unbind is called once.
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

public class BookListAdapter$VH_ViewBinding implements Unbinder {
  private BookListAdapter.VH target;

  @UiThread
  public BookListAdapter$VH_ViewBinding(BookListAdapter.VH target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing from the inflated cell.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.riv_view_activity_book_list_item_cover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_book_list_item_book_name, "field 'tvBookName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListAdapter.VH target = this.target;
    // Guards against a repeated unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvBookName = null;
  }
}
