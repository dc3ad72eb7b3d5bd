/*
 * Connects StudentManageActivity to its layout. The constructor fills rvList and sends clicks on
 * the edit button to onEditClicked, and unbind clears both so the activity is no longer
 * referenced. The one-argument constructor looks views up in the activity's whole window.
 */
package com.prilavio.e.discus;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class StudentManageActivity_ViewBinding implements Unbinder {
  private StudentManageActivity target;

  private View tvEditView;

  @UiThread
  public StudentManageActivity_ViewBinding(StudentManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentManageActivity_ViewBinding(final StudentManageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from source, so both views must already exist
    // when this runs.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_student_manage_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_student_manage_edit, "method 'onEditClicked'");
    tvEditView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap does not run
    // onEditClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentManageActivity target = this.target;
    // A second call to unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
