/*
 * Connects AddFriendActivity to its layout. It finds the phone field and sets click listeners on
 * the two text views that call onMyQrCodeClicked and onScanCodeAddFriend. It keeps those views so
 * that unbind can detach the listeners and drop every reference to the activity.
 */
package com.prilavio.e.friend;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View viewMyQrCode;

  private View viewScan;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the quoted text names the field in that
    // error.
    target.etFriendPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_add_friend_phone, "field 'etFriendPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_add_friend_my_qr_code, "method 'onMyQrCodeClicked'");
    viewMyQrCode = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyQrCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_add_friend_scan, "method 'onScanCodeAddFriend'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanCodeAddFriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFriendPhone = null;

    // Listeners are removed before the references are cleared, so the views no longer point back
    // to the activity.
    viewMyQrCode.setOnClickListener(null);
    viewMyQrCode = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
