/*
 * Fills DiscusCommentActivity's etInput and tvComment fields from its layout and clears them again
 * on unbind.
 */
package com.prilavio.e.discus;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class DiscusCommentActivity_ViewBinding implements Unbinder {
  private DiscusCommentActivity target;

  @UiThread
  public DiscusCommentActivity_ViewBinding(DiscusCommentActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscusCommentActivity_ViewBinding(DiscusCommentActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is missing or the view is not the
    // expected type.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_view_course_comment_input_input, "field 'etInput'", EditText.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_view_course_comment_input_comment_or_reply, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusCommentActivity target = this.target;
    // A second unbind is rejected, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvComment = null;
  }
}
