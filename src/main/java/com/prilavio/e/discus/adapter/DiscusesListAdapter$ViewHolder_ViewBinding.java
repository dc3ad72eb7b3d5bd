/*
 * Binds the five view fields of a DiscusesListAdapter.ViewHolder to the views of one class list
 * item, and clears them again. The constructor looks up each id in source and stores the holder.
 * unbind drops the holder reference and then nulls each field, throwing IllegalStateException if
 * it is called a second time.
 */
package com.prilavio.e.discus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DiscusesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscusesListAdapter.ViewHolder target;

  @UiThread
  public DiscusesListAdapter$ViewHolder_ViewBinding(DiscusesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view fails at its lookup, and the quoted field name appears in
    // the message.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_view_discuses_list_item_name, "field 'tvClassName'", TextView.class);
    target.tvPersonalAmount = Utils.findRequiredViewAsType(source, R.id.tv_view_discuses_list_item_personal_amount, "field 'tvPersonalAmount'", TextView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_view_discuses_list_item_enter, "field 'tvEnter'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_view_discuses_list_item_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvJoinCode = Utils.findRequiredViewAsType(source, R.id.tv_view_discuses_list_item_join_code, "field 'tvJoinCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusesListAdapter.ViewHolder target = this.target;
    // The null target left by an earlier unbind is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvPersonalAmount = null;
    target.tvEnter = null;
    target.ivAvatar = null;
    target.tvJoinCode = null;
  }
}
