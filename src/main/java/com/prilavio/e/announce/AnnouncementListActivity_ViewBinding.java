/*
 * Connects AnnouncementListActivity's recycler and empty-container fields to views in its window,
 * and sets them back to null on unbind.
 */
package com.prilavio.e.announce;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class AnnouncementListActivity_ViewBinding implements Unbinder {
  private AnnouncementListActivity target;

  @UiThread
  public AnnouncementListActivity_ViewBinding(AnnouncementListActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set when the
    // activity itself is bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementListActivity_ViewBinding(AnnouncementListActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view has the wrong type.
    target.rvAnnounceList = Utils.findRequiredViewAsType(source, R.id.rv_activity_announcement_list_announce_list, "field 'rvAnnounceList'", RecyclerView.class);
    target.vgEmptyContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_announcement_list_empty_tip_container, "field 'vgEmptyContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementListActivity target = this.target;
    // A second unbind is rejected, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAnnounceList = null;
    target.vgEmptyContainer = null;
  }
}
