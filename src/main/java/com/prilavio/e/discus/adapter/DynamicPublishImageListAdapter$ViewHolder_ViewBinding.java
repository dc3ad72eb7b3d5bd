/*
 * Binds the single image view of a DynamicPublishImageListAdapter.ViewHolder and releases it
 * again. The constructor finds the view in source by id. unbind clears the holder reference and
 * the field, throwing IllegalStateException if it is called twice.
 */
package com.prilavio.e.discus.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DynamicPublishImageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicPublishImageListAdapter.ViewHolder target;

  @UiThread
  public DynamicPublishImageListAdapter$ViewHolder_ViewBinding(
      DynamicPublishImageListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only ViewHolder items reach this binding. The add-image cell uses a plain BaseViewHolder,
    // which has no ivImage field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.riv_view_dynamic_publish_images_list_item_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPublishImageListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
