/*
 * Wires the sixteen view fields of a DiscusDynamicListAdapter.ViewHolder to the views of one
 * inflated dynamic list item, and later releases them. The constructor looks up each field's id
 * inside source and stores the result in target. unbind first drops its own reference to the
 * holder, then sets every one of those fields back to null, so the holder no longer points at the
 * item views. The two calls form a pair: unbind is valid once per binding, after the constructor
 * has run.
 */
package com.prilavio.e.discus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;
import com.zalsara.roc.misc.widgets.NineBoxLayout;

public class DiscusDynamicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is non-null from construction until unbind and null afterwards, and
   * unbind uses that null to detect a second call.
   */
  private DiscusDynamicListAdapter.ViewHolder target;

  @UiThread
  public DiscusDynamicListAdapter$ViewHolder_ViewBinding(DiscusDynamicListAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can later clear the fields of this same holder.
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The quoted field
    // name is used only in the error raised when a required view is missing or has the wrong type.
    // A layout that drops one of these ids therefore fails here, rather than later through a null
    // field.
    target.lvReplies = Utils.findRequiredViewAsType(source, R.id.ehlv_view_activity_discus_dynamic_list_item_replies, "field 'lvReplies'", ListView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_is_privacy, "field 'tvPrivacy'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_class_name, "field 'tvClassName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_location, "field 'tvLocation'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_content, "field 'tvContent'", TextView.class);
    target.boxGrid = Utils.findRequiredViewAsType(source, R.id.nbl_view_activity_discus_dynamic_list_item_grid, "field 'boxGrid'", NineBoxLayout.class);
    target.tvPraiseNames = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_praise_name, "field 'tvPraiseNames'", TextView.class);
    target.tvPraiseAmount = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_praise_amount, "field 'tvPraiseAmount'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_activity_discus_dynamic_list_item_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_name, "field 'tvName'", TextView.class);
    // Both containers are bound as plain View with no cast. The adapter only reads their measured
    // widths.
    target.praiseContainer = Utils.findRequiredView(source, R.id.ll_view_activity_discus_dynamic_list_item_praise_container, "field 'praiseContainer'");
    target.locationAndPrivacyContainer = Utils.findRequiredView(source, R.id.ll_view_activity_discus_dynamic_list_item_location_and_is_privacy, "field 'locationAndPrivacyContainer'");
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_comment, "field 'tvComment'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_praise, "field 'tvPraise'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_publish_time, "field 'tvTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_view_activity_discus_dynamic_list_item_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusDynamicListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the holder either.
    this.target = null;

    target.lvReplies = null;
    target.tvPrivacy = null;
    target.tvClassName = null;
    target.tvLocation = null;
    target.tvContent = null;
    target.boxGrid = null;
    target.tvPraiseNames = null;
    target.tvPraiseAmount = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.praiseContainer = null;
    target.locationAndPrivacyContainer = null;
    target.tvComment = null;
    target.tvPraise = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}
