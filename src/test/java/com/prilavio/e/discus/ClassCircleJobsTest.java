/*
 * Tests the class circle as a student (xiaoming, through CircleFlow.studentFeed) or a teacher
 * (wanglaoshi, through CircleFlow.teacherManage or the class list). There is no shared setup, so
 * each test goes through Home itself. Row 0 of the feed's RecyclerView is the class header, and
 * the posts follow newest first: xiaoming's post is row 1 and the teacher's is row 2. The tests
 * read rows by these positions. Screens opened from the feed pass their result back through
 * AppDriver.returnResult before the feed is checked again.
 */
package com.prilavio.e.discus;

import static com.tr.xwy.testing.AppDriver.click;
import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.base.MapActivity;
import com.prilavio.e.learning.BookListActivity;
import com.prilavio.e.main.home.HomeFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.misc.widgets.NineBoxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The class circle's jobs, each from the app's start. Seed: xiaoming is the only
 * student of 三年级一班 besides xiaohong; its feed holds xiaoming's post (newest) and the teacher's.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleJobsTest {

    /**
     * A student with one class goes from Home straight to its feed. It has no manage
     * button, and he can delete only his own posts.
     */
    @Test
    public void studentOpensHisClassFeed() {
        DiscusDetailsActivity feed = CircleFlow.studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        assertEquals("三年级一班", text(row(list, 0), R.id.tv_view_activity_discus_header_class_name));
        // Row 0 is the class header; "2人" is the member count of the seeded class.
        assertEquals("2人", text(row(list, 0), R.id.tv_view_activity_discus_header_personal_amount));
        assertEquals("今天学会了十个新单词！", text(row(list, 1), R.id.tv_view_activity_discus_dynamic_list_item_content));
        View teachers = row(list, 2);
        assertEquals("本周的单词听写请大家认真准备。", text(teachers, R.id.tv_view_activity_discus_dynamic_list_item_content));
        assertEquals("北京市", text(teachers, R.id.tv_view_activity_discus_dynamic_list_item_location));
        // The teacher's post carries one image in its grid.
        assertEquals(1, ((NineBoxLayout) teachers.findViewById(R.id.nbl_view_activity_discus_dynamic_list_item_grid)).getAdapter().getCount());

        // For a student, findViewById returns null for the manage button, so the view is absent
        // from the screen rather than just hidden.
        assertNull(feed.findViewById(R.id.tv_view_discuses_right_panel_manage));
        // The delete control is visible on the student's own post (row 1) and gone on the
        // teacher's (row 2).
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_view_activity_discus_dynamic_list_item_delete).getVisibility());
        assertEquals(View.GONE, teachers.findViewById(R.id.tv_view_activity_discus_dynamic_list_item_delete).getVisibility());
    }

    /** A teacher picks one of his classes from the list. */
    @Test
    public void teacherPicksAClass() {
        Activity dispatcher = HomeFlow.openFromHome("wanglaoshi", R.id.tv_view_fragment_home_banner_header_discuses);
        DiscusesListActivity classes = AppDriver.next(dispatcher);
        RecyclerView list = classes.findViewById(R.id.rv_activity_discus_list_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("邀请码：XWY002", text(row(list, 1), R.id.tv_view_discuses_list_item_join_code));
        DiscusDetailsActivity feed = AppDriver.open(classes, row(list, 1));
        RecyclerView posts = feed.findViewById(R.id.lv_activity_discus_details_list);
        assertEquals("三年级二班", text(row(posts, 0), R.id.tv_view_activity_discus_header_class_name));
    }

    /**
     * A post with an image from the gallery; the map finds no place offline, so the post goes
     * out without one.
     */
    @Test
    public void studentPublishesPostWithImage() {
        DiscusDetailsActivity feed = CircleFlow.studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        // The publish button sits in the header row, row 0.
        DynamicPublishActivity publish = AppDriver.open(feed, row(list, 0).findViewById(R.id.tv_view_activity_discus_header_publish));
        AppDriver.type(publish, R.id.et_activity_dynamic_publish_content, "我们去动物园了");

        CircleFlow.pickImages(publish, AppDriver.picture("zoo.png").getPath());
        GridView images = publish.findViewById(R.id.nbl_activity_dynamic_publish_images);
        // One path was picked, yet the grid holds 2 cells: the image plus the trailing add cell
        // that pickImages clicks.
        assertEquals(2, images.getAdapter().getCount());

        // The location permission is granted before the map opens, so the map tries to locate
        // instead of stopping at the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity map = AppDriver.open(publish, R.id.tv_activity_dynamic_publish_location);
        // Each poll moves the clock 500 ms ahead, so the map's delayed work can run until the
        // district reads "无法定位".
        AppDriver.waitUntil(() -> {
            AppDriver.advance(500);
            return "无法定位".equals(text(map, R.id.tv_activity_map_district));
        });
        click(map, R.id.tv_activity_map_select_there);
        AppDriver.confirmDialog();
        AppDriver.returnResult(publish, map);
        // After choosing "there" with no location found, the publish screen gets back an empty
        // location text, so the post is sent without a place.
        assertEquals("", text(publish, R.id.tv_activity_dynamic_publish_location));

        click(publish, R.id.tv_dynamic_publish_activity_publish);
        // The clock moves 1000 ms ahead first, then the test polls for the "published" toast.
        AppDriver.advance(1000);
        AppDriver.waitUntil(() -> "动态已发布".equals(AppDriver.toast(publish)));
        AppDriver.toastGone();
        AppDriver.returnResult(feed, publish);

        // The new post is the newest, so it takes row 1, just under the header.
        View post = row(list, 1);
        assertEquals("我们去动物园了", text(post, R.id.tv_view_activity_discus_dynamic_list_item_content));
        assertEquals(1, ((NineBoxLayout) post.findViewById(R.id.nbl_view_activity_discus_dynamic_list_item_grid)).getAdapter().getCount());
    }

    /** Like a post, then take the like back. */
    @Test
    public void studentLikesAndUnlikesAPost() {
        DiscusDetailsActivity feed = CircleFlow.studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        click(row(list, 1).findViewById(R.id.tv_view_activity_discus_dynamic_list_item_praise));
        // Row 1 is read again after the click rather than reusing the clicked view.
        View post = row(list, 1);
        assertEquals("已赞", text(post, R.id.tv_view_activity_discus_dynamic_list_item_praise));
        // One like gives the count text "等1人觉得很赞".
        assertEquals("等1人觉得很赞", text(post, R.id.tv_view_activity_discus_dynamic_list_item_praise_amount));

        click(post.findViewById(R.id.tv_view_activity_discus_dynamic_list_item_praise));
        post = row(list, 1);
        assertEquals("赞", text(post, R.id.tv_view_activity_discus_dynamic_list_item_praise));
        // Taking the like back hides the count line rather than showing zero.
        assertEquals(View.GONE, post.findViewById(R.id.tv_view_activity_discus_dynamic_list_item_praise_amount).getVisibility());
    }

    /** Comment on a post; the reply shows under it. */
    @Test
    public void studentCommentsOnAPost() {
        DiscusDetailsActivity feed = CircleFlow.studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        // Row 2 is the teacher's post, so the comment is made on another user's post.
        DiscusCommentActivity comment = AppDriver.open(feed, row(list, 2).findViewById(R.id.tv_view_activity_discus_dynamic_list_item_comment));
        AppDriver.type(comment, R.id.et_view_course_comment_input_input, "好的，老师");
        click(comment, R.id.tv_view_course_comment_input_comment_or_reply);
        AppDriver.returnResult(feed, comment);

        assertEquals("评论已发布", AppDriver.toast(feed));
        ListView replies = row(list, 2).findViewById(R.id.ehlv_view_activity_discus_dynamic_list_item_replies);
        assertEquals(1, replies.getAdapter().getCount());
        // Each reply row shows the author's name and the content joined by a full-width colon.
        assertEquals("小明：好的，老师", text(AppDriver.item(replies, 0),
                R.id.tv_view_activity_discus_dynamic_comment_reply_item_name_and_content));
    }

    /** Delete one's own post after confirming. */
    @Test
    public void studentDeletesHisPost() {
        DiscusDetailsActivity feed = CircleFlow.studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        click(row(list, 1).findViewById(R.id.tv_view_activity_discus_dynamic_list_item_delete));
        AppDriver.confirmDialog();

        assertEquals("动态已删除", AppDriver.toast(feed));
        // After the delete, 2 rows remain, the header and the teacher's post, so the teacher's
        // post moves up to row 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("本周的单词听写请大家认真准备。", text(row(list, 1), R.id.tv_view_activity_discus_dynamic_list_item_content));
    }

    /** The teacher forbids student posts; the manage screen links to unlocking homework. */
    @Test
    public void teacherForbidsStudentPosts() {
        DiscusManagerActivity manage = CircleFlow.teacherManage();
        SwitchCompat disallow = manage.findViewById(R.id.sc_activity_discus_manage_disallow_student_publish);
        // The click goes to the row layout, not the switch, and still turns the switch on.
        click(manage, R.id.ll_activity_discus_manage_disallow_student_publish);
        assertTrue(disallow.isChecked());
        // The new state goes into the activity's result intent, for the screen that opened the
        // manage screen.
        assertTrue(DiscusManagerActivity.isDisallowState(shadowOf(manage).getResultIntent()));

        click(manage, R.id.ll_activity_discus_manage_unlock_homework);
        // The unlock homework link opens BookListActivity with unlocking allowed and class id "1".
        Intent unlock = AppDriver.opened(manage, BookListActivity.class);
        assertTrue(unlock.getBooleanExtra(BookListActivity.EXTRA_CAN_UNLOCK, false));
        assertEquals("1", unlock.getStringExtra(BookListActivity.EXTRA_CID));

        click(manage, R.id.ll_activity_discus_manage_homework_complete_progress);
        AppDriver.opened(manage, HomeworkCompleteProgressActivity.class);
    }

    /** The teacher removes a student from the class. */
    @Test
    public void teacherRemovesAStudent() {
        DiscusManagerActivity manage = CircleFlow.teacherManage();
        StudentManageActivity students = AppDriver.open(manage, R.id.ll_activity_discus_manage_student_manage);
        RecyclerView list = students.findViewById(R.id.rv_activity_student_manage_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("小红", text(row(list, 1), R.id.tv_view_student_manage_list_item_name));

        // The first click on edit starts selecting. Once row 1 is selected, the same control reads
        // "删除", and a second click deletes after the dialog is confirmed.
        click(students, R.id.tv_activity_student_manage_edit);
        click(row(list, 1));
        assertEquals("删除", text(students, R.id.tv_activity_student_manage_edit));
        click(students, R.id.tv_activity_student_manage_edit);
        AppDriver.confirmDialog();

        assertEquals(1, list.getAdapter().getItemCount());
        // Only xiaoming is left, now at row 0.
        assertEquals("小明", text(row(list, 0), R.id.tv_view_student_manage_list_item_name));
    }
}
