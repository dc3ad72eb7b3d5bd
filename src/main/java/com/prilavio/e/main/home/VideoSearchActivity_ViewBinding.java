/*
 * Connects a VideoSearchActivity to its layout by looking up the keyword field, the hint, the
 * search label and the two list containers and writing them into the activity's fields. The search
 * label is both a field and a click target: it is found once, cast to TextView, and given a
 * debouncing listener that passes it to onSearchClicked. unbind clears the fields and that
 * listener, and throws if it is called twice.
 */
package com.prilavio.e.main.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tr.xwy.R;

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  private View view2131363210;

  @UiThread
  public VideoSearchActivity_ViewBinding(VideoSearchActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSearchActivity_ViewBinding(final VideoSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_activity_video_search_keyword, "field 'etKeyword'", EditText.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_activity_video_search_search_hint, "field 'tvSearchHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_video_search_search, "field 'tvSearch' and method 'onSearchClicked'");
    // castView checks that the view already found is a TextView before storing it, so one lookup
    // serves both the field and the listener.
    target.tvSearch = Utils.castView(view, R.id.tv_activity_video_search_search, "field 'tvSearch'", TextView.class);
    view2131363210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the TextView parameter that onSearchClicked expects.
        target.onSearchClicked(Utils.castParam(p0, "doClick", 0, "onSearchClicked", 0, TextView.class));
      }
    });
    target.vgHotList = Utils.findRequiredViewAsType(source, R.id.fl_activity_video_search_hot_list, "field 'vgHotList'", ViewGroup.class);
    target.vgRecentlyList = Utils.findRequiredViewAsType(source, R.id.fl_activity_video_search_recently_list, "field 'vgRecentlyList'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvSearchHint = null;
    target.tvSearch = null;
    target.vgHotList = null;
    target.vgRecentlyList = null;

    // Detaching drops the listener's reference back to the activity.
    view2131363210.setOnClickListener(null);
    view2131363210 = null;
  }
}
