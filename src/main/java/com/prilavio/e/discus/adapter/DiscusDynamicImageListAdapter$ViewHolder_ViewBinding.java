/*
 * Finds the image view in a discussion image row and stores it in the holder's ivImage. Unbind
 * clears the field and throws if it is called a second time.
 */
package com.prilavio.e.discus.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DiscusDynamicImageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscusDynamicImageListAdapter.ViewHolder target;

  @UiThread
  public DiscusDynamicImageListAdapter$ViewHolder_ViewBinding(DiscusDynamicImageListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row layout inflated by DiscusDynamicImageListAdapter must contain this id, or the lookup
    // throws.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.riv_view_discus_dynamic_list_item_image_item_img, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusDynamicImageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
