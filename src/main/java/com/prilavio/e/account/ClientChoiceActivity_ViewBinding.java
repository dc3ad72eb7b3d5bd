/*
 * Butter Knife binding for ClientChoiceActivity. It binds no fields. It only attaches debouncing
 * click listeners to the student and teacher views, which call the matching activity methods.
 * unbind detaches both listeners and throws if the bindings were already cleared.
 */
package com.prilavio.e.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class ClientChoiceActivity_ViewBinding implements Unbinder {
  private ClientChoiceActivity target;

  private View viewStudent;

  private View viewTeacher;

  @UiThread
  public ClientChoiceActivity_ViewBinding(ClientChoiceActivity target) {
    // Without an explicit source view, both ids are found in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientChoiceActivity_ViewBinding(final ClientChoiceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, and the quoted method name appears in that error.
    view = Utils.findRequiredView(source, R.id.tv_activity_client_choice_student, "method 'onStudentClientClicked'");
    viewStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStudentClientClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_client_choice_teacher, "method 'onTeacherClientClicked'");
    viewTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeacherClientClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientChoiceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the listeners need clearing, because this activity has no bound fields.
    viewStudent.setOnClickListener(null);
    viewStudent = null;
    viewTeacher.setOnClickListener(null);
    viewTeacher = null;
  }
}
