/*
 * Looks up the five views of a conversion record row (date, code, shop name, picture and the
 * exchanged mark) by id and stores them on the holder, so PointCovertRecordListAdapter can fill
 * them without doing its own lookups.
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

public class PointCovertRecordListAdapter$VH_ViewBinding implements Unbinder {
  private PointCovertRecordListAdapter.VH target;

  @UiThread
  public PointCovertRecordListAdapter$VH_ViewBinding(PointCovertRecordListAdapter.VH target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // inflated row or the view there has another type, so a layout change that drops one of these
    // views fails at bind time.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_view_point_covert_record_list_item_date, "field 'tvDate'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_view_point_covert_record_list_item_convert_code, "field 'tvCode'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_view_point_covert_record_list_item_shop_name, "field 'tvShopName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_view_point_covert_record_list_item_image, "field 'ivImage'", ImageView.class);
    target.exchangedSign = Utils.findRequiredViewAsType(source, R.id.iv_view_point_covert_record_list_item_is_exchanged, "field 'exchangedSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointCovertRecordListAdapter.VH target = this.target;
    // Fails when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCode = null;
    target.tvShopName = null;
    target.ivImage = null;
    target.exchangedSign = null;
  }
}
