/*
 * Tests course search from Home's search icon. The first test checks the hot and recent keywords,
 * searches for one, and opens the single result's course. The second shows that a keyword of
 * spaces leaves the button as search and does nothing, while an empty keyword turns the button
 * into cancel, which closes the screen.
 */
package com.prilavio.e.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.course.CourseDetailsActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching courses from Home: hot and recent keywords, the results, opening one; and how an
 * empty keyword is handled.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchActivityTest {

    @Test
    public void searchFindsCoursesAndOpensOne() {
        VideoSearchActivity search = HomeFlow.openFromHome("xiaoming", R.id.iv_view_fragment_home_banner_header_search);
        ViewGroup hot = search.findViewById(R.id.fl_activity_video_search_hot_list);
        ViewGroup recent = search.findViewById(R.id.fl_activity_video_search_recently_list);
        // There are three hot keywords and one recent keyword, each shown as its own child view.
        assertEquals(3, hot.getChildCount());
        assertEquals("口语", ((TextView) hot.getChildAt(1)).getText().toString());
        assertEquals(1, recent.getChildCount());
        assertEquals("自然拼读", ((TextView) recent.getChildAt(0)).getText().toString());

        AppDriver.type(search, R.id.et_activity_video_search_keyword, "口语");
        VideoSearchResultActivity result = AppDriver.open(search, R.id.tv_activity_video_search_search);
        // The results screen is titled with the keyword.
        assertEquals("口语", result.getTitle().toString());
        RecyclerView list = result.findViewById(R.id.rv_activity_video_search_result_list);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        CourseDetailsActivity course = AppDriver.open(result, AppDriver.row(list, 0));
        // The course's name is filled in asynchronously, so the test waits for it.
        AppDriver.waitUntil(() -> "日常口语".equals(AppDriver.text(course, R.id.tv_activity_course_details_name)));
    }

    @Test
    public void anEmptyKeywordCancelsTheSearchAndABlankOneDoesNothing() {
        VideoSearchActivity search = HomeFlow.openFromHome("xiaoming", R.id.iv_view_fragment_home_banner_header_search);
        TextView button = search.findViewById(R.id.tv_activity_video_search_search);
        EditText keyword = search.findViewById(R.id.et_activity_video_search_keyword);

        // With only spaces the button keeps its search label, and a click neither starts a screen
        // nor closes this one.
        keyword.setText("   ");
        assertEquals("搜索", button.getText().toString());
        AppDriver.click(button);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        // With an empty keyword the button's label changes, and a click finishes the screen.
        keyword.setText("");
        assertEquals("取消", button.getText().toString());
        button.performClick();
        assertTrue(search.isFinishing());
    }
}
