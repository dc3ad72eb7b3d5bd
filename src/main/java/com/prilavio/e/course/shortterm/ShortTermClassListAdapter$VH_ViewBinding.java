/*
 * Binds the four views of a short-term class list item onto the view holder's fields when
 * constructed, and nulls them again on unbind.
 */
package com.prilavio.e.course.shortterm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ShortTermClassListAdapter$VH_ViewBinding implements Unbinder {

  private ShortTermClassListAdapter.VH target;

  @UiThread
  public ShortTermClassListAdapter$VH_ViewBinding(ShortTermClassListAdapter.VH target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing view or a view of the wrong type with this id makes the
    // lookup throw, naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_short_term_class_list_adapter_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_view_short_term_class_list_adapter_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvJoinPeoples = Utils.findRequiredViewAsType(source, R.id.actv_view_short_term_class_list_adapter_item_join_peoples, "field 'tvJoinPeoples'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.sriv_view_short_term_class_list_adapter_item_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortTermClassListAdapter.VH target = this.target;
    // A binding can be cleared once; calling unbind again throws because the target was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvJoinPeoples = null;
    target.ivCover = null;
  }
}
