/*
 * Binds the four views of an event list item onto the view holder's fields when constructed, and
 * nulls them again on unbind.
 */
package com.prilavio.e.course.englishevents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class EnglishEventsListAdapter$VH_ViewBinding implements Unbinder {

  private EnglishEventsListAdapter.VH target;

  @UiThread
  public EnglishEventsListAdapter$VH_ViewBinding(EnglishEventsListAdapter.VH target, View source) {
    this.target = target;

    // Each lookup is required: if the item layout lacks a view with this id and type, the lookup
    // throws and names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_english_event_list_adapter_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_view_english_event_list_adapter_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvJoinPeoples = Utils.findRequiredViewAsType(source, R.id.actv_view_english_event_list_adapter_item_join_peoples, "field 'tvJoinPeoples'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.sriv_view_english_event_list_adapter_item_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishEventsListAdapter.VH target = this.target;
    // unbind works only once per binding; a second call throws because the target is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvJoinPeoples = null;
    target.ivCover = null;
  }
}
