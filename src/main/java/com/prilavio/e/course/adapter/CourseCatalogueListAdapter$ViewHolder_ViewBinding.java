/*
 * Binds a catalogue section row: its section title text and the nested ListView that holds that
 * section's videos. unbind nulls both fields and may succeed only once.
 */
package com.prilavio.e.course.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class CourseCatalogueListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCatalogueListAdapter.ViewHolder target;

  @UiThread
  public CourseCatalogueListAdapter$ViewHolder_ViewBinding(CourseCatalogueListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_course_catalogue_catalogue_item_section_name, "field 'tvSectionName'", TextView.class);
    // The field is typed ListView, so the layout element with this id must be a ListView or
    // subclass, or the typed lookup throws.
    target.lvVideos = Utils.findRequiredViewAsType(source, R.id.ehlv_view_activity_course_catalogue_catalogue_item_videos, "field 'lvVideos'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogueListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSectionName = null;
    target.lvVideos = null;
  }
}
