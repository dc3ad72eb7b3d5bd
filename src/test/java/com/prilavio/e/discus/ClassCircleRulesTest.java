package com.prilavio.e.discus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The rules the class circle's jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleRulesTest {

    /** A student in no class is told so, and the circle closes once the message is gone. */
    @Test
    public void aStudentWithoutClassIsToldAndLeaves() {
        Activity dispatcher = CircleFlow.openFromHome("xiaogang", R.id.tv_view_fragment_home_banner_header_discuses);
        assertEquals("暂无班级信息", CircleFlow.toast((DiscusesDispatcherActivity) dispatcher));
        assertFalse(dispatcher.isFinishing());
        AppDriver.advance(3500);
        assertTrue(dispatcher.isFinishing());
    }

    /** The picker is asked only for what is left of nine, and at nine the add cell goes. */
    @Test
    public void noMoreThanNineImages() throws IOException {
        Activity dispatcher = CircleFlow.openFromHome("xiaoming", R.id.tv_view_fragment_home_banner_header_discuses);
        DiscusDetailsActivity feed = AppDriver.next(dispatcher);
        CircleFlow.click(CircleFlow.row(feed.findViewById(R.id.lv_activity_discus_details_list), 0)
                .findViewById(R.id.tv_view_activity_discus_header_publish));
        DynamicPublishActivity publish = AppDriver.next(feed);
        GridView images = publish.findViewById(R.id.nbl_activity_dynamic_publish_images);

        String[] five = new String[5];
        for (int i = 0; i < five.length; i++) five[i] = ClassCircleJobsTest.image("a" + i + ".png");
        assertEquals(9, CircleFlow.pickImages(publish, five).getIntExtra("max.img.choice.limit", 0));
        assertEquals(6, images.getAdapter().getCount());

        String[] four = new String[4];
        for (int i = 0; i < four.length; i++) four[i] = ClassCircleJobsTest.image("b" + i + ".png");
        assertEquals(4, CircleFlow.pickImages(publish, four).getIntExtra("max.img.choice.limit", 0));
        assertEquals(9, images.getAdapter().getCount());
        for (int i = 0; i < 9; i++) assertFalse("app://addImage".equals(images.getAdapter().getItem(i)));
    }

    /** A student's circle has no manage button, and he can delete only his own posts. */
    @Test
    public void teacherControlsAreHiddenFromAStudent() {
        Activity dispatcher = CircleFlow.openFromHome("xiaoming", R.id.tv_view_fragment_home_banner_header_discuses);
        DiscusDetailsActivity feed = AppDriver.next(dispatcher);
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        assertNull(feed.findViewById(R.id.tv_view_discuses_right_panel_manage));
        assertEquals(View.VISIBLE, CircleFlow.row(list, 1).findViewById(R.id.tv_view_activity_discus_dynamic_list_item_delete).getVisibility());
        assertEquals(View.GONE, CircleFlow.row(list, 2).findViewById(R.id.tv_view_activity_discus_dynamic_list_item_delete).getVisibility());
    }
}
