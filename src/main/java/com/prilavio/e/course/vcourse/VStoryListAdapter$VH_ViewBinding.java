/*
 * Looks up the cover, price and name views of a story cell by id and assigns them to
 * VStoryListAdapter.VH. unbind nulls the target and its three fields, so the holder no longer
 * references the views. Calling unbind a second time throws IllegalStateException.
 */
package com.prilavio.e.course.vcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VStoryListAdapter$VH_ViewBinding implements Unbinder {
  private VStoryListAdapter.VH target;

  @UiThread
  public VStoryListAdapter$VH_ViewBinding(VStoryListAdapter.VH target, View source) {
    this.target = target;

    // The ids must stay in step with the @BindView annotations on VStoryListAdapter.VH and with
    // the view_v_story_list_adapter_item layout.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.sriv_view_v_story_list_adapter_item_img, "field 'ivCover'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_view_v_story_list_adapter_item_price, "field 'tvPrice'", TextView.class);
    target.tvStoryName = Utils.findRequiredViewAsType(source, R.id.tv_view_v_story_list_adapter_item_story_name, "field 'tvStoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VStoryListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvPrice = null;
    target.tvStoryName = null;
  }
}
