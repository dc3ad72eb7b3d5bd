/*
 * Binds the title TextView of a book group header into BookListAdapter.VHHeader and nulls it on
 * unbind; a second unbind throws.
 */
package com.prilavio.e.learning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class BookListAdapter$VHHeader_ViewBinding implements Unbinder {
  private BookListAdapter.VHHeader target;

  @UiThread
  public BookListAdapter$VHHeader_ViewBinding(BookListAdapter.VHHeader target, View source) {
    this.target = target;

    // Fails, with the field name in the message, if the id is absent from source.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_book_group_list_header_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListAdapter.VHHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
