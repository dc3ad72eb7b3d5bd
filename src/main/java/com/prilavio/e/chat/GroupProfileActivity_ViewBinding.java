/*
 * Wires GroupProfileActivity's views and click handlers to the inflated layout, using
 * ButterKnife's runtime helpers. The constructor looks up each required view, casts the ones
 * stored in activity fields, and attaches debounced click listeners that call the activity's
 * handler methods. unbind later undoes both steps. Views that only take clicks are kept in fields
 * here solely so their listeners can be removed.
 */
package com.prilavio.e.chat;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

/**
 * The target is held until unbind, and a null target marks the bindings as already cleared.
 */
public class GroupProfileActivity_ViewBinding implements Unbinder {
  private GroupProfileActivity target;

  private View viewNotice;

  private View viewName;

  private View viewAllMembers;

  private View viewReport;

  private View viewTotalMembers;

  private View viewQrCode;

  @UiThread
  public GroupProfileActivity_ViewBinding(GroupProfileActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupProfileActivity_ViewBinding(final GroupProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is missing, so the layout must contain every bound id; the
    // description string names the field or method in that error.
    target.gvMembers = Utils.findRequiredViewAsType(source, R.id.ehgv_activity_group_profile_group_members, "field 'gvMembers'", GridView.class);
    // The notice and name views are both fields and click targets, so one lookup feeds both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_activity_group_profile_notice, "field 'tvNotice' and method 'onGroupNoticeClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_activity_group_profile_notice, "field 'tvNotice'", TextView.class);
    viewNotice = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so rapid taps
    // run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupNoticeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_group_profile_name, "field 'tvGroupName' and method 'onGroupNameClicked'");
    target.tvGroupName = Utils.castView(view, R.id.tv_activity_group_profile_name, "field 'tvGroupName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupNameClicked();
      }
    });
    // The view-all text and the total members row both open the member list through
    // onViewAllMember.
    view = Utils.findRequiredView(source, R.id.tv_activity_group_profile_view_all_group_member, "field 'tvViewAllMember' and method 'onViewAllMember'");
    target.tvViewAllMember = Utils.castView(view, R.id.tv_activity_group_profile_view_all_group_member, "field 'tvViewAllMember'", TextView.class);
    viewAllMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllMember();
      }
    });
    target.tvTotallyGroupMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_group_profile_total_member_count, "field 'tvTotallyGroupMemberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_group_profile_report, "method 'OnReportClicked'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnReportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_group_profile_total_group_members, "method 'onViewAllMember'");
    viewTotalMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_group_profile_qr_code, "method 'onViewGroupQrCodeClicked'");
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewGroupQrCodeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupProfileActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMembers = null;
    target.tvNotice = null;
    target.tvGroupName = null;
    target.tvViewAllMember = null;
    target.tvTotallyGroupMemberCount = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewAllMembers.setOnClickListener(null);
    viewAllMembers = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewTotalMembers.setOnClickListener(null);
    viewTotalMembers = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
  }
}
