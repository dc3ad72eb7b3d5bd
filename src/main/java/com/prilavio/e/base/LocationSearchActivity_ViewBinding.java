/*
 * Binds a LocationSearchActivity to its views: the constructor looks up the result list and search
 * box by id, stores them in the activity's fields, and attaches debounced click listeners that
 * call the activity's back and search handlers. The binding keeps the activity and both clickable
 * views so that unbind can clear the fields and detach the listeners, and it refuses a second
 * unbind.
 */
package com.prilavio.e.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to detect a repeated call.
   */
  private com.prilavio.e.base.LocationSearchActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view7f090362;

  /**
   * Kept only so unbind can detach the search button's listener.
   */
  private View view7f090369;

  @UiThread
  public LocationSearchActivity_ViewBinding(com.prilavio.e.base.LocationSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSearchActivity_ViewBinding(final com.prilavio.e.base.LocationSearchActivity target,
                                            View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_activity_login_search, "field 'mListView'", ListView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_view_location_search_title_box, "field 'editTextSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_view_location_search_title_back, "method 'onBackPressed'");
    view7f090362 = view;
    // The debouncing listener drops a click that arrives too soon after one that was just handled,
    // so a quick double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_location_search_title_ok, "method 'onSearchClicked'");
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    com.prilavio.e.base.LocationSearchActivity target = this.target;
    // The field is nulled on the next line, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.editTextSearch = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the cleared activity.
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
  }
}
