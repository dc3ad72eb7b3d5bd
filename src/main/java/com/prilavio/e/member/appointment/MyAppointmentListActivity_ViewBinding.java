/*
 * Connects MyAppointmentListActivity.rvList to its RecyclerView in a view tree and clears it again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.prilavio.e.member.appointment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class MyAppointmentListActivity_ViewBinding implements Unbinder {
  private MyAppointmentListActivity target;

  @UiThread
  public MyAppointmentListActivity_ViewBinding(MyAppointmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointmentListActivity_ViewBinding(MyAppointmentListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_my_appointment_list_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointmentListActivity target = this.target;
    // A second unbind throws instead of clearing twice; the target is dropped before its field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
