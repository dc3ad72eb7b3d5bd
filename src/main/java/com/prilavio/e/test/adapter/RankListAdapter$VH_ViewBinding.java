/*
 * Connects a rank row holder to its views. The constructor finds each of five child views by id
 * inside the inflated row and stores it in the matching holder field, and unbind clears them
 * again. The holder's fields are only usable after construction, and unbind may run only once.
 */
package com.prilavio.e.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class RankListAdapter$VH_ViewBinding implements Unbinder {
  private RankListAdapter.VH target;

  @UiThread
  public RankListAdapter$VH_ViewBinding(RankListAdapter.VH target, View source) {
    this.target = target;

    // Each lookup checks that the view is present and of the expected type, and the quoted field
    // name is what the error reports when a view is missing.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_view_rank_list_item_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_view_rank_list_item_name, "field 'tvName'", TextView.class);
    target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_view_rank_list_item_correct_rate, "field 'tvCorrectRate'", TextView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_view_rank_list_item_rank_num, "field 'tvRankNum'", TextView.class);
    target.ivRankImg = Utils.findRequiredViewAsType(source, R.id.iv_view_rank_list_item_top_img, "field 'ivRankImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvCorrectRate = null;
    target.tvRankNum = null;
    target.ivRankImg = null;
  }
}
