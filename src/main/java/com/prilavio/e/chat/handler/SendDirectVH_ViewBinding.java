/*
 * Fills the image and percentage fields of a SendDirectVH from a row view and nulls them on
 * unbind. A second unbind throws because target is already null by then.
 */
package com.prilavio.e.chat.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class SendDirectVH_ViewBinding implements Unbinder {
  private SendDirectVH target;

  @UiThread
  public SendDirectVH_ViewBinding(SendDirectVH target, View source) {
    this.target = target;

    // Lookups fail, naming the field, when the id is absent or the view is not of the requested
    // type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", ImageView.class);
    target.percentageView = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDirectVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.percentageView = null;
  }
}
