/*
 * Finds the header's title TextView by id in the inflated view and stores it on the VHHeader
 * holder. unbind clears the field and can run only once per binding, because a second call sees
 * the target already nulled and throws.
 */
package com.prilavio.e.course.vcourse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VStoryGroupListAdapter$VHHeader_ViewBinding implements Unbinder {
  private VStoryGroupListAdapter.VHHeader target;

  @UiThread
  public VStoryGroupListAdapter$VHHeader_ViewBinding(VStoryGroupListAdapter.VHHeader target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_vstory_list_list_item_header_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VStoryGroupListAdapter.VHHeader target = this.target;
    // Releasing the target first makes any later unbind call fail here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
