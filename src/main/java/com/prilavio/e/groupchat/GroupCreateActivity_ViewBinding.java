/*
 * Binds GroupCreateActivity's avatar, name and class-name views and routes taps on the avatar
 * frame, create button and class-choice bar to their handler methods. unbind clears the fields and
 * removes the listeners again.
 */
package com.prilavio.e.groupchat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class GroupCreateActivity_ViewBinding implements Unbinder {
  private GroupCreateActivity target;

  private View avatarView;

  private View createView;

  private View classChoiceView;

  @UiThread
  public GroupCreateActivity_ViewBinding(GroupCreateActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCreateActivity_ViewBinding(final GroupCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_activity_discus_create_group_name, "field 'etGroupName'", EditText.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_activity_discus_create_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.et_activity_discus_create_class_name, "field 'tvClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_activity_discus_create_avatar, "method 'onAvatarClicked'");
    avatarView = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables itself. This
    // keeps a quick double tap on create from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_discus_create_create, "method 'onCreateClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_discus_create_class_choice_bar, "method 'onChoiceClassClicked'");
    classChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoiceClassClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind hit the exception above instead of
    // dereferencing cleared views.
    this.target = null;

    target.etGroupName = null;
    target.ivAvatar = null;
    target.tvClassName = null;

    // Listeners are detached so the views no longer hold the anonymous classes that reference the
    // activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    createView.setOnClickListener(null);
    createView = null;
    classChoiceView.setOnClickListener(null);
    classChoiceView = null;
  }
}
