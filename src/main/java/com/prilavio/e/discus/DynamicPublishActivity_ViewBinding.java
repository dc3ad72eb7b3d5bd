/*
 * Binds DynamicPublishActivity's image grid, its two switches, the content field and the location
 * text to the view tree. It also routes clicks on the location text and on the publish button to
 * onLocationClicked and onPublishClicked. The one-argument constructor searches the window's decor
 * view. Every lookup is required and throws if its view is missing. unbind clears the fields and
 * the listeners, and it can run only once.
 */
package com.prilavio.e.discus;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
  private DynamicPublishActivity target;

  private View view7f0a05a2;

  private View view7f0a0520;

  @UiThread
  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPublishActivity_ViewBinding(final DynamicPublishActivity target, View source) {
    this.target = target;

    View view;
    target.nvlImage = Utils.findRequiredViewAsType(source, R.id.nbl_activity_dynamic_publish_images, "field 'nvlImage'", GridView.class);
    target.scIsPrivacy = Utils.findRequiredViewAsType(source, R.id.sc_activity_dynamic_publish_is_privacy, "field 'scIsPrivacy'", SwitchCompat.class);
    target.scShowLocation = Utils.findRequiredViewAsType(source, R.id.sc_activity_dynamic_publish_show_location, "field 'scShowLocation'", SwitchCompat.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_activity_dynamic_publish_content, "field 'etContent'", EditText.class);
    // The location text is both a field and a click target, so it is looked up once and then cast,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_activity_dynamic_publish_location, "field 'tvLocation' and method 'onLocationClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_activity_dynamic_publish_location, "field 'tvLocation'", TextView.class);
    view7f0a0520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClicked();
      }
    });
    // The publish button is looked up by the id that initViews passes to addRightBtn, and binding
    // fails if no view has that id.
    view = Utils.findRequiredView(source, R.id.tv_dynamic_publish_activity_publish, "method 'onPublishClicked'");
    view7f0a05a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPublishActivity target = this.target;
    // Because the target is nulled first, a second unbind call throws here instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvlImage = null;
    target.scIsPrivacy = null;
    target.scShowLocation = null;
    target.etContent = null;
    target.tvLocation = null;

    view7f0a0520.setOnClickListener(null);
    view7f0a0520 = null;
    view7f0a05a2.setOnClickListener(null);
    view7f0a05a2 = null;
  }
}
