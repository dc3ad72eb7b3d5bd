package com.prilavio.e.course.englishevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.course.CourseFlow;
import com.tr.xwy.R;
import com.zalsara.roc.app.MainActivity;
import com.zalsara.roc.misc.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J-C3: the English events page of the Course tab lists the server's English events (type 1); a
 * tap opens the event's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishEventListFragmentTest {

    @Before
    public void setUp() {
        CourseFlow.freshApp();
    }

    @Test
    public void browseAndOpenOne() {
        // The detail page is for signed-in users.
        CourseFlow.signIn("xiaoming");
        MainActivity main = CourseFlow.openCourseTab();
        RecyclerView list = CourseFlow.openCategory(main, 1);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("少儿英语演讲比赛", CourseFlow.rowText(list, 0, R.id.tv_view_english_event_list_adapter_item_title));
        assertEquals("21人参加", CourseFlow.rowText(list, 0, R.id.actv_view_english_event_list_adapter_item_join_peoples));

        CourseFlow.clickRow(list, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        CourseFlow.assertOpened(web, WebActivity.class);
        assertNotNull(CourseFlow.extraContaining(web, "activitydetail.html"));
        assertNotNull(CourseFlow.extraContaining(web, "activityId=3"));
        assertNotNull(CourseFlow.extraContaining(web, "type=1"));
    }
}
