/*
 * Fills and clears the two view fields of HomeWorkListActivity by looking up their ids in a root
 * view. ButterKnife.bind creates this binder, and unbind undoes it exactly once.
 */
package com.prilavio.e.learning;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class HomeWorkListActivity_ViewBinding implements Unbinder {
  private HomeWorkListActivity target;

  @UiThread
  public HomeWorkListActivity_ViewBinding(HomeWorkListActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkListActivity_ViewBinding(HomeWorkListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_activity_home_work_list_list, "field 'lvList'", ListView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_home_work_list_empty_tip_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.flContainer = null;
  }
}
