/*
 * Finds the points label, title and picture views of a conversion shop row by id and assigns them
 * to the holder's fields. unbind later nulls all three, so the holder stops referencing the row's
 * views.
 */
package com.prilavio.e.member.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class PointCovertShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PointCovertShopListAdapter.ViewHolder target;

  @UiThread
  public PointCovertShopListAdapter$ViewHolder_ViewBinding(PointCovertShopListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_view_point_covert_shop_list_item_point, "field 'tvPoints'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_point_covert_shop_list_item_title, "field 'tvTitle'", TextView.class);
    // The picture only has to be an ImageView, so the layout may use any ImageView subclass for
    // this id.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.sriv_view_point_covert_shop_list_item_img, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointCovertShopListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoints = null;
    target.tvTitle = null;
    target.ivImage = null;
  }
}
