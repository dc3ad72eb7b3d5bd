package com.prilavio.e.discus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.prilavio.e.main.home.HomeFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the class circle's jobs rest on (what a student may do in his feed is checked with
 * ClassCircleJobsTest's feed).
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleRulesTest {

    /** A student in no class is told so, and the circle closes once the message is gone. */
    @Test
    public void aStudentWithoutClassIsToldAndLeaves() {
        Activity dispatcher = HomeFlow.openFromHome("xiaogang", R.id.tv_view_fragment_home_banner_header_discuses);
        assertEquals("暂无班级信息", AppDriver.toast((DiscusesDispatcherActivity) dispatcher));
        // The dispatcher must still be open while the message shows; it finishes only once the
        // toast is gone.
        assertFalse(dispatcher.isFinishing());
        AppDriver.toastGone();
        assertTrue(dispatcher.isFinishing());
    }

    /** The picker is asked only for what is left of nine, and at nine the add cell goes. */
    @Test
    public void noMoreThanNineImages() {
        DiscusDetailsActivity feed = CircleFlow.studentFeed();
        DynamicPublishActivity publish = AppDriver.open(feed, AppDriver.row(feed.findViewById(R.id.lv_activity_discus_details_list), 0)
                .findViewById(R.id.tv_view_activity_discus_header_publish));
        GridView images = publish.findViewById(R.id.nbl_activity_dynamic_publish_images);

        String[] five = new String[5];
        for (int i = 0; i < five.length; i++) five[i] = AppDriver.picture("a" + i + ".png").getPath();
        // With no images yet, the picker is offered all 9; five picked give 6 cells, the five
        // images plus the add cell.
        assertEquals(9, CircleFlow.pickImages(publish, five).getIntExtra("max.img.choice.limit", 0));
        assertEquals(6, images.getAdapter().getCount());

        String[] four = new String[4];
        for (int i = 0; i < four.length; i++) four[i] = AppDriver.picture("b" + i + ".png").getPath();
        // Five already in, so the picker's limit is 9 - 5 = 4; the four more fill all nine cells.
        assertEquals(4, CircleFlow.pickImages(publish, four).getIntExtra("max.img.choice.limit", 0));
        assertEquals(9, images.getAdapter().getCount());
        // With nine images, no cell is the add cell.
        for (int i = 0; i < 9; i++) assertFalse("app://addImage".equals(images.getAdapter().getItem(i)));
    }
}
