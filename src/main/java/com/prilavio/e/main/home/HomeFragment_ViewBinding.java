/*
 * Connects HomeFragment to its root view. Four fields are filled by view id, and ten clickable
 * views get listeners that call the matching @OnClick methods. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind then clears every field and the target, and a
 * second call to it throws.
 */
package com.prilavio.e.main.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prilavio.e.widget.NoticeSwitcherView;
import com.tr.xwy.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private HomeFragment target;

  /**
   * These references are kept only so unbind can remove each click listener, and they are null
   * after unbind.
   */
  private View announceView;
  private View discusesView;
  private View bzcView;
  private View messageView;
  private View scanView;
  private View searchView;
  private View bookView;
  private View stageTestView;
  private View moreExercisesView;
  private View activityClickView;

  /**
   * Searches only the given source view, which is the fragment's root view.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch reference for each clickable view before it is stored in its own field.
    View view;
    // findRequiredViewAsType fails when a view is missing or has another type; the string names
    // the field in that error.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.ehgv_fragment_home_after_school_exercises, "field 'mGridView'", GridView.class);
    // The check uses the raw ConvenientBanner class, so the BannerResponse type argument is not
    // verified here.
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.cb_view_fragment_home_banner_header_top_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.tsNotice = Utils.findRequiredViewAsType(source, R.id.tv_view_fragment_home_banner_header_notice, "field 'tsNotice'", NoticeSwitcherView.class);
    target.ivActivityInfo = Utils.findRequiredViewAsType(source, R.id.riv_fragment_home_activity_info, "field 'ivActivityInfo'", ImageView.class);
    // Click bindings need only a View, so findRequiredView does no type check; the string names
    // the method in the error.
    view = Utils.findRequiredView(source, R.id.tv_view_fragment_home_banner_header_announces, "method 'onAnnounceClicked'");
    announceView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it resets, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnnounceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_fragment_home_banner_header_discuses, "method 'onDiscusesClicked'");
    discusesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiscusesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_fragment_home_banner_header_bzc, "method 'onBZCClicked'");
    bzcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBZCClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view_fragment_home_banner_header_msg, "method 'onMessageClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view_fragment_home_banner_header_scan, "method 'onScanClicked'");
    scanView = view;
    // The scan handler launches for a result, which returns through HomeFragment.onActivityResult.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view_fragment_home_banner_header_search, "method 'onSearchClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_fragment_home_banner_header_book, "method 'onBookClicked'");
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_fragment_home_banner_header_stage_test, "method 'onStageTestClicked'");
    stageTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStageTestClicked();
      }
    });
    // Opens the full after-school exercise list.
    view = Utils.findRequiredView(source, R.id.tv_fragment_home_more_after_school_exercises, "method 'onMoreAfterSchoolExercisesClicked'");
    moreExercisesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreAfterSchoolExercisesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_fragment_home_activity_click_area, "method 'onActivityClicked'");
    activityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second unbind instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields leaves the fragment with no reference to the old views, and any use
    // of them after this fails.
    target.mGridView = null;
    target.mConvenientBanner = null;
    target.tsNotice = null;
    target.ivActivityInfo = null;

    // Each listener is detached before its reference is dropped, so the old views no longer call
    // into the fragment.
    announceView.setOnClickListener(null);
    announceView = null;
    discusesView.setOnClickListener(null);
    discusesView = null;
    bzcView.setOnClickListener(null);
    bzcView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    stageTestView.setOnClickListener(null);
    stageTestView = null;
    moreExercisesView.setOnClickListener(null);
    moreExercisesView = null;
    activityClickView.setOnClickListener(null);
    activityClickView = null;
  }
}
