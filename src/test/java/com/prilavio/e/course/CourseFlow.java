package com.prilavio.e.course;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnelin.common.adapter.SimpleFragmentPagerAdapter;
import com.alnelin.common.fragments.ListFragment;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

/**
 * The course area's ways: the Course tab, its categories, a course's details and catalogue, its
 * videos and the comment input.
 */
public final class CourseFlow {

    private CourseFlow() {
    }

    /** Starts the app and opens the Course tab. */
    public static MainActivity openCourseTab() {
        // Fails here, not deeper in a flow, if the Course tab's pager is not shown.
        MainActivity main = AppDriver.openTab(AppDriver.launch(), AppDriver.COURSE_TAB);
        assertNotNull(main.findViewById(R.id.vp_fragment_course_pager));
        return main;
    }

    /** Picks a category in the Course tab's grid and gives the list of its page, once loaded. */
    public static RecyclerView openCategory(MainActivity main, int category) {
        AppDriver.click(AppDriver.row(main.findViewById(R.id.rv_view_fragment_course_header_course_category), category));
        ViewPager pager = main.findViewById(R.id.vp_fragment_course_pager);
        // Assumes the pager's pages are in the same order as the category grid.
        ListFragment page = (ListFragment) ((SimpleFragmentPagerAdapter) pager.getAdapter()).getItem(category);
        RecyclerView list = page.getListView();
        // Waits for at least one row so callers can read row 0; a page that loads empty never
        // meets this.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** From the Course tab: online courses, a category of courses, then the course at the position. */
    public static CourseDetailsActivity openCourseDetails(MainActivity main, int category, int course) {
        // Category 2 of the Course tab is the online courses page; here `category` is a row of
        // that page's type list, not a tab category.
        VCourseListActivity courses = AppDriver.open(main, AppDriver.row(openCategory(main, 2), category));
        return AppDriver.open(courses, AppDriver.row(courses.findViewById(R.id.rv_activity_v_course_list_list), course));
    }

    /** A course's details, opened as search and collections open them, then its catalogue. */
    public static CourseCatalogueActivity openCatalogue(MainActivity main, String courseId) {
        CourseDetailsActivity.launchMe(main, courseId);
        // next() takes the details screen launchMe started; the catalogue is then opened from its
        // enter button.
        return AppDriver.open(AppDriver.next(main), R.id.tv_activity_course_details_enter);
    }

    /** Types the comment on the input screen the activity opened and sends it. */
    public static CourseCommentInputActivity writeComment(Activity from, String text) {
        // The caller must already have clicked what opens the input, since this takes the activity
        // `from` last started.
        CourseCommentInputActivity input = AppDriver.next(from);
        AppDriver.type(input, R.id.et_view_course_comment_input_input, text);
        AppDriver.click(input, R.id.tv_view_course_comment_input_comment_or_reply);
        return input;
    }

    /** Clicks a video of the course catalogue: the video at index of the chapter at section. */
    public static void clickVideo(ListView catalogue, int section, int index) {
        // The chapter row at `section` holds its own list of videos; `index` is counted within
        // that chapter.
        AppDriver.clickItem((ListView) AppDriver.item(catalogue, section)
                .findViewById(R.id.ehlv_view_activity_course_catalogue_catalogue_item_videos), index);
    }

    /** The number of rows a ListView nested in the view shows. */
    public static int nestedListCount(View row, int listId) {
        ListView list = row.findViewById(listId);
        // A nested list with no adapter yet counts as showing no rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }
}
