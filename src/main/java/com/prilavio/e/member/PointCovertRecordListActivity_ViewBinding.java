/*
 * Generated view binding that looks up the record list and the empty-tip container by id, assigns
 * them to the activity's fields, and clears them again on unbind.
 */
package com.prilavio.e.member;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class PointCovertRecordListActivity_ViewBinding implements Unbinder {
  private PointCovertRecordListActivity target;

  @UiThread
  public PointCovertRecordListActivity_ViewBinding(PointCovertRecordListActivity target) {
    // Without an explicit root, the views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointCovertRecordListActivity_ViewBinding(PointCovertRecordListActivity target,
      View source) {
    this.target = target;

    // Both lookups are required: a missing view, or one of another type, fails here instead of
    // leaving a null field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_point_covert_record_list_list, "field 'rvList'", RecyclerView.class);
    target.vgEmptyTipContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_point_covert_record_list_empty_tip_container, "field 'vgEmptyTipContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointCovertRecordListActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.vgEmptyTipContainer = null;
  }
}
