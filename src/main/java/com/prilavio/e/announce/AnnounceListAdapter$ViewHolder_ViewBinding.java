/*
 * Connects the three TextView fields of an AnnounceListAdapter row holder to views inside the row,
 * and clears them again on unbind. The constructor does all the lookups, and each instance can be
 * unbound only once.
 */
package com.prilavio.e.announce;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class AnnounceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnnounceListAdapter.ViewHolder target;

  @UiThread
  public AnnounceListAdapter$ViewHolder_ViewBinding(AnnounceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView; the
    // quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_announcement_list_item_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_announcement_list_item_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_announcement_list_item_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
  }
}
