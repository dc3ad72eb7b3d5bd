/*
 * Looks up the three views of a story cell by id, namely cover image, price and name, and stores
 * them on the group adapter's VH holder. Each lookup is required, so a layout missing one of these
 * ids fails at bind time. unbind nulls the target and its three fields, and a second unbind throws
 * IllegalStateException.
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

public class VStoryGroupListAdapter$VH_ViewBinding implements Unbinder {
  private VStoryGroupListAdapter.VH target;

  @UiThread
  public VStoryGroupListAdapter$VH_ViewBinding(VStoryGroupListAdapter.VH target, View source) {
    this.target = target;

    // The ids match the @BindView annotations on VStoryGroupListAdapter.VH, so both must change
    // together.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.sriv_view_v_story_list_adapter_item_img, "field 'ivCover'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_view_v_story_list_adapter_item_price, "field 'tvPrice'", TextView.class);
    target.tvStoryName = Utils.findRequiredViewAsType(source, R.id.tv_view_v_story_list_adapter_item_story_name, "field 'tvStoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VStoryGroupListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvPrice = null;
    target.tvStoryName = null;
  }
}
