/*
 * Checks the rules that class-circle screens rely on. Two tests drive the app under Robolectric
 * through HomeFlow, CircleFlow and AppDriver: a student with no class opening the circle, and the
 * nine-image limit on the publish screen. A third round-trips class details through a Parcel. The
 * last builds a NineBoxLayout with a hand-made adapter whose view types and view reuse the test
 * can switch, and checks the grid's children after each relayout.
 */
package com.prilavio.e.discus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.prilavio.e.discus.bean.DiscusComment;
import com.prilavio.e.discus.bean.DiscusDetails;
import com.prilavio.e.main.home.HomeFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.misc.widgets.NineBoxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The rules the class circle's jobs rest on (what a student may do in his feed is checked with
 * ClassCircleJobsTest's feed).
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleRulesTest {

    /** A student in no class is told so, and the circle closes once the message is gone. */
    @Test
    public void aStudentWithoutClassIsToldAndLeaves() {
        // Signed in as "xiaogang" and opened from the home header, the first screen is the
        // dispatcher, which shows the toast.
        Activity dispatcher = HomeFlow.openFromHome("xiaogang", R.id.tv_view_fragment_home_banner_header_discuses);
        assertEquals("暂无班级信息", AppDriver.toast((DiscusesDispatcherActivity) dispatcher));
        // While the toast is showing the dispatcher stays open; it is finishing only after
        // toastGone.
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
        // With nothing chosen yet the picker is offered the full 9, and 5 images plus the add cell
        // give 6 grid items.
        assertEquals(9, CircleFlow.pickImages(publish, five).getIntExtra("max.img.choice.limit", 0));
        assertEquals(6, images.getAdapter().getCount());

        String[] four = new String[4];
        for (int i = 0; i < four.length; i++) four[i] = AppDriver.picture("b" + i + ".png").getPath();
        // The second pick is offered 9 - 5 = 4, and after 4 more images the grid holds exactly 9
        // items.
        assertEquals(4, CircleFlow.pickImages(publish, four).getIntExtra("max.img.choice.limit", 0));
        assertEquals(9, images.getAdapter().getCount());
        // No item may be the add cell's value once nine images are in place.
        for (int i = 0; i < 9; i++) assertFalse("app://addImage".equals(images.getAdapter().getItem(i)));
    }

    /** Class details with a post survive parcelling, as a bundle or intent does it. */
    @Test
    public void classDetailsWithAPostParcel() {
        DiscusComment post = new DiscusComment();
        post.setContent("我们去动物园了");
        DiscusDetails details = new DiscusDetails();
        details.setcName("三年级一班");
        details.setDiscusComments(Collections.singletonList(post));
        // writeParcelable writes the class along with its content. The position is reset to 0
        // before reading, and readParcelable needs a class loader that can find DiscusDetails. The
        // parcel is recycled only after the read.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(details, 0);
        parcel.setDataPosition(0);
        DiscusDetails read = parcel.readParcelable(DiscusDetails.class.getClassLoader());
        parcel.recycle();
        assertEquals("三年级一班", read.getcName());
        assertEquals("我们去动物园了", read.getDiscusComments().get(0).getContent());
    }

    /**
     * A post's image grid holds one view per item, in item order, when an item's view type
     * changes and when the adapter makes new views instead of reusing them.
     */
    @Test
    public void imageGridHoldsOneViewPerItemInOrder() {
        // types feeds getItemViewType for three items across two view types, and fresh[0] makes
        // getView ignore any convertView it is given.
        final int[] types = {0, 0, 0};
        final boolean[] fresh = {false};
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return types.length;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return types[position];
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The tag "type:position" lets the test tell which item and type each child was
                // bound for.
                View view = convertView == null || fresh[0] ? new View(parent.getContext()) : convertView;
                view.setTag(types[position] + ":" + position);
                return view;
            }
        };
        NineBoxLayout grid = new NineBoxLayout(RuntimeEnvironment.getApplication());
        grid.setAdapter(adapter);
        // The first layout binds all three items with type 0.
        layout(grid);

        // Item 0 switches to type 1, so a view kept from the first pass no longer matches its
        // type; after relayout each child must carry its current tag in order, e.g. child 0 "1:0".
        types[0] = 1;
        adapter.notifyDataSetChanged();
        layout(grid);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) assertEquals(types[i] + ":" + i, grid.getChildAt(i).getTag());

        // Every getView call now returns a new view, and the grid must still hold exactly three
        // children.
        fresh[0] = true;
        adapter.notifyDataSetChanged();
        layout(grid);
        assertEquals(3, grid.getChildCount());
    }

    private static void layout(NineBoxLayout grid) {
        // Measures at an exact width of 330 with an unspecified height, so the grid picks its own
        // height, then lays it out at the measured size.
        grid.measure(View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
    }
}
