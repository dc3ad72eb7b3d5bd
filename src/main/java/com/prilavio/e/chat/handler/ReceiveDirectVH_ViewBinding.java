/*
 * Fills the three @BindView fields of a ReceiveDirectVH from a row view and clears them again on
 * unbind, which may run only once per instance.
 */
package com.prilavio.e.chat.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ReceiveDirectVH_ViewBinding implements Unbinder {
  private ReceiveDirectVH target;

  @UiThread
  public ReceiveDirectVH_ViewBinding(ReceiveDirectVH target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", ImageView.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'pbBar'", ProgressBar.class);
    target.percentageView = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveDirectVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.ivImage = null;
    target.pbBar = null;
    target.percentageView = null;
  }
}
