/*
 * Wires the three views of a catalogue list row into a BookCatalogueListAdapter.ViewHolder and
 * clears them again, following ButterKnife's Unbinder contract so binding and unbinding work as a
 * pair on one target.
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

public class BookCatalogueListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private BookCatalogueListAdapter.ViewHolder target;

  @UiThread
  public BookCatalogueListAdapter$ViewHolder_ViewBinding(BookCatalogueListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, naming the field in the message.
    target.viewCoverBackground = Utils.findRequiredView(source, R.id.fl_view_book_catalogue_list_item_cover_background, "field 'viewCoverBackground'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_book_catalogue_list_item_title, "field 'tvTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.riv_view_book_catalogue_list_item_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCatalogueListAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCoverBackground = null;
    target.tvTitle = null;
    target.ivCover = null;
  }
}
