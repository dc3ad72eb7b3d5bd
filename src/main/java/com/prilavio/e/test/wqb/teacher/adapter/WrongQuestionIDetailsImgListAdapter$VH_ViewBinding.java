/*
 * Binds the single ImageView of an image-list row into a VH holder and nulls it on unbind, which
 * throws if the binding was already cleared.
 */
package com.prilavio.e.test.wqb.teacher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class WrongQuestionIDetailsImgListAdapter$VH_ViewBinding implements Unbinder {
  private WrongQuestionIDetailsImgListAdapter.VH target;

  @UiThread
  public WrongQuestionIDetailsImgListAdapter$VH_ViewBinding(WrongQuestionIDetailsImgListAdapter.VH target,
      View source) {
    this.target = target;

    // Throws when the holder is created if the layout lacks this id or the view is not an
    // ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_view_wrong_question_details_img_list_img_item_img, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionIDetailsImgListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
