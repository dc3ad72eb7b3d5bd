/*
 * Assigns each view field of MyAppointmentListAdapter.VH from an item view by its id, and releases
 * them all on unbind. The lookups are required, so an item view that lacks any of these ids fails
 * at binding time rather than leaving a null field.
 */
package com.prilavio.e.member.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class MyAppointmentListAdapter$VH_ViewBinding implements Unbinder {
  private MyAppointmentListAdapter.VH target;

  @UiThread
  public MyAppointmentListAdapter$VH_ViewBinding(MyAppointmentListAdapter.VH target, View source) {
    this.target = target;

    // Each lookup also casts to the given class; the quoted field name is used only in the error
    // message.
    target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_view_my_appointment_list_item_appointment_date, "field 'tvAppointmentDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_my_appointment_list_item_name, "field 'tvName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_view_my_appointment_list_item_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_view_my_appointment_list_item_remark, "field 'tvRemark'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_view_my_appointment_list_item_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvOverDate = Utils.findRequiredViewAsType(source, R.id.tv_view_my_appointment_list_item_over_date, "field 'tvOverDate'", TextView.class);
    target.tvImmediatelyUse = Utils.findRequiredViewAsType(source, R.id.tv_view_my_appointment_list_item_immediately_use, "field 'tvImmediatelyUse'", TextView.class);
    // The dash line stays a plain View, so no cast is applied.
    target.vDotLine = Utils.findRequiredView(source, R.id.v_view_my_appointment_list_item_dash_line, "field 'vDotLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointmentListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above rather than touch the holder
    // again.
    this.target = null;

    target.tvAppointmentDate = null;
    target.tvName = null;
    target.tvContactPhone = null;
    target.tvRemark = null;
    target.ivQrCode = null;
    target.tvOverDate = null;
    target.tvImmediatelyUse = null;
    target.vDotLine = null;
  }
}
