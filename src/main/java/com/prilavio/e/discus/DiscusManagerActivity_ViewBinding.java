/*
 * Wires a DiscusManagerActivity to its layout with Butter Knife: it assigns the activity's switch
 * field and sends clicks on four rows to the activity's handler methods. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor does the actual
 * lookups against any root view. The view fields keep each clicked row so that unbind can detach
 * its listener afterwards.
 */
package com.prilavio.e.discus;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DiscusManagerActivity_ViewBinding implements Unbinder {
  private DiscusManagerActivity target;

  /**
   * Each of these four fields holds a clicked row only so that unbind can remove its listener;
   * none is read anywhere else.
   */
  private View view7f0a0233;

  private View view7f0a0231;

  private View view7f0a0232;

  private View view7f0a0234;

  @UiThread
  public DiscusManagerActivity_ViewBinding(DiscusManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscusManagerActivity_ViewBinding(final DiscusManagerActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if no view has this id or if the view is not a
    // SwitchCompat, so a layout change surfaces here rather than as a later null.
    target.scIsDisallow = Utils.findRequiredViewAsType(source, R.id.sc_activity_discus_manage_disallow_student_publish, "field 'scIsDisallow'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_discus_manage_student_manage, "method 'onStudentManageClicked'");
    view7f0a0233 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
    // starts the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStudentManageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_discus_manage_disallow_student_publish, "method 'onDisallowClicked'");
    view7f0a0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisallowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_discus_manage_unlock_homework, "method 'onUnlockHomeWork'");
    view7f0a0234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnlockHomeWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_discus_manage_homework_complete_progress, "method 'onHomeCompleteProgressClicked'");
    view7f0a0232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeCompleteProgressClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusManagerActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of calling
    // setOnClickListener on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scIsDisallow = null;

    view7f0a0233.setOnClickListener(null);
    view7f0a0233 = null;
    view7f0a0231.setOnClickListener(null);
    view7f0a0231 = null;
    view7f0a0234.setOnClickListener(null);
    view7f0a0234 = null;
    view7f0a0232.setOnClickListener(null);
    view7f0a0232 = null;
  }
}
