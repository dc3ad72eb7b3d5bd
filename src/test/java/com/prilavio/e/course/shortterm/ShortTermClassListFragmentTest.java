package com.prilavio.e.course.shortterm;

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
 * J-C4: the short-term classes page of the Course tab lists the server's short-term classes (type
 * 2); a tap opens the class's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortTermClassListFragmentTest {

    @Before
    public void setUp() {
        CourseFlow.freshApp();
    }

    @Test
    public void browseAndOpenOne() {
        // The detail page is for signed-in users.
        CourseFlow.signIn("xiaoming");
        MainActivity main = CourseFlow.openCourseTab();
        RecyclerView list = CourseFlow.openCategory(main, 3);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("暑期自然拼读短期班", CourseFlow.rowText(list, 0, R.id.tv_view_short_term_class_list_adapter_item_title));
        assertEquals("12人参加", CourseFlow.rowText(list, 0, R.id.actv_view_short_term_class_list_adapter_item_join_peoples));

        CourseFlow.clickRow(list, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        CourseFlow.assertOpened(web, WebActivity.class);
        assertNotNull(CourseFlow.extraContaining(web, "activitydetail.html"));
        assertNotNull(CourseFlow.extraContaining(web, "activityId=4"));
        assertNotNull(CourseFlow.extraContaining(web, "type=2"));
    }
}
