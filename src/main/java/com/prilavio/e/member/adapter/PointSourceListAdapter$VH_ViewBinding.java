/*
 * Finds the source type, points and date text views of a point source row by id and stores them on
 * the holder. unbind clears the same three fields.
 */
package com.prilavio.e.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class PointSourceListAdapter$VH_ViewBinding implements Unbinder {
  private PointSourceListAdapter.VH target;

  @UiThread
  public PointSourceListAdapter$VH_ViewBinding(PointSourceListAdapter.VH target, View source) {
    this.target = target;

    // A missing id, or a view at that id that is not a TextView, throws IllegalStateException
    // naming the field.
    target.sourceType = Utils.findRequiredViewAsType(source, R.id.tv_view_point_source_list_item_source_type, "field 'sourceType'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_view_point_source_list_item_points, "field 'tvPoints'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_view_point_source_list_item_datetime, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointSourceListAdapter.VH target = this.target;
    // Calling unbind again after clearing throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceType = null;
    target.tvPoints = null;
    target.tvDate = null;
  }
}
