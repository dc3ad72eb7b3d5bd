/*
 * Binds the views of the course catalogue screen to the activity's fields and routes four clicks
 * to its handler methods. The constructor looks up each view by id in the given root and fails if
 * one is missing or of the wrong type. unbind then clears those fields and detaches the listeners,
 * and it can run only once. The four clickable views are also kept here so their listeners can be
 * removed.
 */
package com.prilavio.e.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnelin.common.widgets.EnoughHeightListView;
import com.alnelin.common.widgets.RoundedImageView;
import com.tr.xwy.R;

public class CourseCatalogueActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private CourseCatalogueActivity target;

  private View immediatelyPlayView;
  private View inputView;
  private View seeMoreCommentsView;
  private View seeMoreCatalogueView;

  @UiThread
  public CourseCatalogueActivity_ViewBinding(CourseCatalogueActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCatalogueActivity_ViewBinding(final CourseCatalogueActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or the view has
    // another type.
    target.ehlvCatalogue = Utils.findRequiredViewAsType(source, R.id.ehlv_activity_course_catalogue_catalogue, "field 'ehlvCatalogue'", EnoughHeightListView.class);
    target.ehlvRelativeCourse = Utils.findRequiredViewAsType(source, R.id.ehlv_activity_course_catalogue_relative_course, "field 'ehlvRelativeCourse'", EnoughHeightListView.class);
    target.ehlvComment = Utils.findRequiredViewAsType(source, R.id.ehlv_activity_course_catalogue_comment, "field 'ehlvComment'", EnoughHeightListView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // kept in inputView.
    view = Utils.findRequiredView(source, R.id.tv_activity_course_player_input, "field 'etCommentInput' and method 'onInputClicked'");
    target.etCommentInput = Utils.castView(view, R.id.tv_activity_course_player_input, "field 'etCommentInput'", TextView.class);
    inputView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being handled,
    // so a quick double tap calls onInputClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputClicked();
      }
    });
    target.rivCover = Utils.findRequiredViewAsType(source, R.id.riv_activity_course_catalogue_cover, "field 'rivCover'", RoundedImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_activity_course_player_publish_comment, "field 'tvComment'", TextView.class);
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_activity_course_catalogue_course_desc, "field 'tvCourseDesc'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_activity_course_catalogue_course_name, "field 'tvCourseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_course_catalogue_immediately_play, "field 'tvImmediatelyPlay' and method 'onPlayClicked'");
    target.tvImmediatelyPlay = Utils.castView(view, R.id.tv_activity_course_catalogue_immediately_play, "field 'tvImmediatelyPlay'", TextView.class);
    immediatelyPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_course_catalogue_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvPurchaseCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_course_catalogue_purchase_count, "field 'tvPurchaseCount'", TextView.class);
    // This view has no field on the activity; it is kept only here so its listener can be cleared
    // in unbind.
    view = Utils.findRequiredView(source, R.id.tv_activity_course_player_see_more_comments, "method 'onMoreCommentsClicked'");
    seeMoreCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreCommentsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_course_player_see_more_catalogue, "method 'onCatalogueMoreClicked'");
    seeMoreCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCatalogueMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogueActivity target = this.target;
    // A second unbind throws instead of running on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ehlvCatalogue = null;
    target.ehlvRelativeCourse = null;
    target.ehlvComment = null;
    target.etCommentInput = null;
    target.rivCover = null;
    target.tvComment = null;
    target.tvCourseDesc = null;
    target.tvCourseName = null;
    target.tvImmediatelyPlay = null;
    target.tvPraiseCount = null;
    target.tvPurchaseCount = null;

    // Removing the listeners drops the views' references back to the activity, which the anonymous
    // listeners hold through target.
    inputView.setOnClickListener(null);
    inputView = null;
    immediatelyPlayView.setOnClickListener(null);
    immediatelyPlayView = null;
    seeMoreCommentsView.setOnClickListener(null);
    seeMoreCommentsView = null;
    seeMoreCatalogueView.setOnClickListener(null);
    seeMoreCatalogueView = null;
  }
}
