/*
 * Fills the grid and empty-container fields of AfterSchoolExercisesListActivity by view id, and
 * clears them again in unbind. findRequiredViewAsType fails at once if a view is missing or has
 * the wrong type.
 */
package com.prilavio.e.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class AfterSchoolExercisesListActivity_ViewBinding implements Unbinder {
  private AfterSchoolExercisesListActivity target;

  @UiThread
  public AfterSchoolExercisesListActivity_ViewBinding(AfterSchoolExercisesListActivity target) {
    // Searches the activity's whole window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSchoolExercisesListActivity_ViewBinding(AfterSchoolExercisesListActivity target,
      View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_activity_after_school_exercises_list_list, "field 'lvList'", GridView.class);
    target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_after_school_exercises_list_empty_container, "field 'llEmptyContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSchoolExercisesListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.llEmptyContainer = null;
  }
}
