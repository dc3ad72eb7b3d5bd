/*
 * Connects UserProfileActivity's annotated fields and click methods to the views in its layout,
 * and undoes that connection on unbind. The constructor looks up each view by id and casts it to
 * the field's type. For the three clickable views it also keeps the view in a field and attaches a
 * debouncing listener that calls the matching activity method. unbind clears those same fields and
 * listeners, and it may run only once.
 */
package com.prilavio.e.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  private View view2131363192;

  private View view2131363190;

  private View view2131362444;

  /**
   * Uses the window's decor view as the root for every lookup, so the content view must already be
   * set when ButterKnife.bind(this) reaches this constructor.
   */
  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_activity_user_profile_username, "field 'tvUsername'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_activity_user_profile_avatar, "field 'ivAvatar'", ImageView.class);
    // The add/chat view is both a field and a click target, so it is fetched once and then cast;
    // the report and remark views are kept only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_activity_user_profile_add_or_chat, "field 'tvAddFriendOrChat' and method 'onAddFriendOrChatClicked'");
    target.tvAddFriendOrChat = Utils.castView(view, R.id.tv_activity_user_profile_add_or_chat, "field 'tvAddFriendOrChat'", TextView.class);
    view2131363190 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap does not send the
    // add-friend request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFriendOrChatClicked();
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_activity_user_profile_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_user_profile_report, "method 'OnReportClicked'");
    view2131363192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnReportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_user_profile_remark, "method 'onRemarkClicked'");
    view2131362444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemarkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.ivAvatar = null;
    target.tvAddFriendOrChat = null;
    target.tvRemark = null;

    // Removing the listeners stops these views from holding on to the activity through the
    // anonymous listener classes.
    view2131363190.setOnClickListener(null);
    view2131363190 = null;
    view2131363192.setOnClickListener(null);
    view2131363192 = null;
    view2131362444.setOnClickListener(null);
    view2131362444 = null;
  }
}
