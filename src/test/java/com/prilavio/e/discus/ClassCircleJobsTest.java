package com.prilavio.e.discus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.base.MapActivity;
import com.prilavio.e.chat.ChatRoomActivity;
import com.prilavio.e.learning.BookListActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.misc.widgets.NineBoxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The class circle's jobs (J-F1 … J-F9), each from the app's start. Seed: xiaoming is the only
 * student of 三年级一班 besides xiaohong; its feed holds xiaoming's post (newest) and the teacher's.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleJobsTest {

    /** J-F1, J-F2: a student with one class goes from Home straight to its feed. */
    @Test
    public void studentOpensHisClassFeed() {
        DiscusDetailsActivity feed = studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        assertEquals("三年级一班", CircleFlow.text(CircleFlow.row(list, 0), R.id.tv_view_activity_discus_header_class_name));
        assertEquals("2人", CircleFlow.text(CircleFlow.row(list, 0), R.id.tv_view_activity_discus_header_personal_amount));
        assertEquals("今天学会了十个新单词！", CircleFlow.text(CircleFlow.row(list, 1), R.id.tv_view_activity_discus_dynamic_list_item_content));
        View teachers = CircleFlow.row(list, 2);
        assertEquals("本周的单词听写请大家认真准备。", CircleFlow.text(teachers, R.id.tv_view_activity_discus_dynamic_list_item_content));
        assertEquals("北京市", CircleFlow.text(teachers, R.id.tv_view_activity_discus_dynamic_list_item_location));
        assertEquals(1, ((NineBoxLayout) teachers.findViewById(R.id.nbl_view_activity_discus_dynamic_list_item_grid)).getAdapter().getCount());
    }

    /** J-F1: a teacher picks one of his classes from the list. */
    @Test
    public void teacherPicksAClass() {
        Activity dispatcher = CircleFlow.openFromHome("wanglaoshi", R.id.tv_view_fragment_home_banner_header_discuses);
        DiscusesListActivity classes = AppDriver.next(dispatcher);
        RecyclerView list = classes.findViewById(R.id.rv_activity_discus_list_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("邀请码：XWY002", CircleFlow.text(CircleFlow.row(list, 1), R.id.tv_view_discuses_list_item_join_code));
        CircleFlow.click(CircleFlow.row(list, 1));
        DiscusDetailsActivity feed = AppDriver.next(classes);
        RecyclerView posts = feed.findViewById(R.id.lv_activity_discus_details_list);
        assertEquals("三年级二班", CircleFlow.text(CircleFlow.row(posts, 0), R.id.tv_view_activity_discus_header_class_name));
    }

    /**
     * J-F3: a post with an image from the gallery; the map finds no place offline, so the post goes
     * out without one.
     */
    @Test
    public void studentPublishesPostWithImage() throws IOException {
        DiscusDetailsActivity feed = studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        CircleFlow.click(CircleFlow.row(list, 0).findViewById(R.id.tv_view_activity_discus_header_publish));
        Intent publishIntent = shadowOf(feed).peekNextStartedActivity();
        DynamicPublishActivity publish = AppDriver.next(feed);
        ((EditText) publish.findViewById(R.id.et_activity_dynamic_publish_content)).setText("我们去动物园了");

        CircleFlow.pickImages(publish, image("zoo.png"));
        GridView images = publish.findViewById(R.id.nbl_activity_dynamic_publish_images);
        assertEquals(2, images.getAdapter().getCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CircleFlow.click(publish.findViewById(R.id.tv_activity_dynamic_publish_location));
        Intent mapIntent = shadowOf(publish).peekNextStartedActivity();
        MapActivity map = AppDriver.next(publish);
        AppDriver.waitUntil(() -> {
            AppDriver.advance(500);
            return "无法定位".equals(CircleFlow.text(map.getWindow().getDecorView(), R.id.tv_activity_map_district));
        });
        CircleFlow.click(map.findViewById(R.id.tv_activity_map_select_there));
        CircleFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        CircleFlow.returnResult(publish, mapIntent, map);
        assertEquals("", CircleFlow.text(publish.getWindow().getDecorView(), R.id.tv_activity_dynamic_publish_location));

        CircleFlow.click(publish.findViewById(R.id.tv_dynamic_publish_activity_publish));
        AppDriver.advance(1000);
        AppDriver.waitUntil(() -> "动态已发布".equals(CircleFlow.toast(publish)));
        AppDriver.advance(3500);
        assertTrue(publish.isFinishing());
        CircleFlow.returnResult(feed, publishIntent, publish);

        View post = CircleFlow.row(list, 1);
        assertEquals("我们去动物园了", CircleFlow.text(post, R.id.tv_view_activity_discus_dynamic_list_item_content));
        assertEquals(1, ((NineBoxLayout) post.findViewById(R.id.nbl_view_activity_discus_dynamic_list_item_grid)).getAdapter().getCount());
    }

    /** J-F4: like a post, then take the like back. */
    @Test
    public void studentLikesAndUnlikesAPost() {
        DiscusDetailsActivity feed = studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        CircleFlow.click(CircleFlow.row(list, 1).findViewById(R.id.tv_view_activity_discus_dynamic_list_item_praise));
        View post = CircleFlow.row(list, 1);
        assertEquals("已赞", CircleFlow.text(post, R.id.tv_view_activity_discus_dynamic_list_item_praise));
        assertEquals("等1人觉得很赞", CircleFlow.text(post, R.id.tv_view_activity_discus_dynamic_list_item_praise_amount));

        CircleFlow.click(post.findViewById(R.id.tv_view_activity_discus_dynamic_list_item_praise));
        post = CircleFlow.row(list, 1);
        assertEquals(View.GONE, post.findViewById(R.id.tv_view_activity_discus_dynamic_list_item_praise_amount).getVisibility());
    }

    /** J-F5: comment on a post; the reply shows under it. */
    @Test
    public void studentCommentsOnAPost() {
        DiscusDetailsActivity feed = studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        CircleFlow.click(CircleFlow.row(list, 2).findViewById(R.id.tv_view_activity_discus_dynamic_list_item_comment));
        Intent commentIntent = shadowOf(feed).peekNextStartedActivity();
        DiscusCommentActivity comment = AppDriver.next(feed);
        ((EditText) comment.findViewById(R.id.et_view_course_comment_input_input)).setText("好的，老师");
        CircleFlow.click(comment.findViewById(R.id.tv_view_course_comment_input_comment_or_reply));
        CircleFlow.returnResult(feed, commentIntent, comment);

        assertEquals("评论已发布", CircleFlow.toast(feed));
        ListView replies = CircleFlow.row(list, 2).findViewById(R.id.ehlv_view_activity_discus_dynamic_list_item_replies);
        assertEquals(1, replies.getAdapter().getCount());
        assertEquals("小明：好的，老师", CircleFlow.text(replies.getAdapter().getView(0, null, replies),
                R.id.tv_view_activity_discus_dynamic_comment_reply_item_name_and_content));
    }

    /** J-F6: delete one's own post after confirming. */
    @Test
    public void studentDeletesHisPost() {
        DiscusDetailsActivity feed = studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        CircleFlow.click(CircleFlow.row(list, 1).findViewById(R.id.tv_view_activity_discus_dynamic_list_item_delete));
        CircleFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals("动态已删除", CircleFlow.toast(feed));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("本周的单词听写请大家认真准备。", CircleFlow.text(CircleFlow.row(list, 1), R.id.tv_view_activity_discus_dynamic_list_item_content));
    }

    /** J-F7: the teacher forbids student posts; the manage screen links to unlocking homework. */
    @Test
    public void teacherForbidsStudentPosts() {
        DiscusManagerActivity manage = CircleFlow.teacherManage();
        SwitchCompat disallow = manage.findViewById(R.id.sc_activity_discus_manage_disallow_student_publish);
        CircleFlow.click(manage.findViewById(R.id.ll_activity_discus_manage_disallow_student_publish));
        assertTrue(disallow.isChecked());
        assertTrue(DiscusManagerActivity.isDisallowState(shadowOf(manage).getResultIntent()));

        CircleFlow.click(manage.findViewById(R.id.ll_activity_discus_manage_unlock_homework));
        Intent unlock = shadowOf(manage).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), unlock.getComponent().getClassName());
        assertTrue(unlock.getBooleanExtra(BookListActivity.EXTRA_CAN_UNLOCK, false));
        assertEquals("1", unlock.getStringExtra(BookListActivity.EXTRA_CID));

        CircleFlow.click(manage.findViewById(R.id.ll_activity_discus_manage_homework_complete_progress));
        assertEquals(HomeworkCompleteProgressActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    /** J-F8: the teacher removes a student from the class. */
    @Test
    public void teacherRemovesAStudent() {
        DiscusManagerActivity manage = CircleFlow.teacherManage();
        CircleFlow.click(manage.findViewById(R.id.ll_activity_discus_manage_student_manage));
        StudentManageActivity students = AppDriver.next(manage);
        RecyclerView list = students.findViewById(R.id.rv_activity_student_manage_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("小红", CircleFlow.text(CircleFlow.row(list, 1), R.id.tv_view_student_manage_list_item_name));

        CircleFlow.click(students.findViewById(R.id.tv_activity_student_manage_edit));
        CircleFlow.click(CircleFlow.row(list, 1));
        assertEquals("删除", CircleFlow.text(students.getWindow().getDecorView(), R.id.tv_activity_student_manage_edit));
        CircleFlow.click(students.findViewById(R.id.tv_activity_student_manage_edit));
        CircleFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("小明", CircleFlow.text(CircleFlow.row(list, 0), R.id.tv_view_student_manage_list_item_name));
    }

    /** J-F9: the circle's chat opens the class chat room. */
    @Test
    public void studentOpensTheClassChatRoom() {
        DiscusDetailsActivity feed = studentFeed();
        RecyclerView list = feed.findViewById(R.id.lv_activity_discus_details_list);
        CircleFlow.click(CircleFlow.row(list, 0).findViewById(R.id.tv_view_activity_discus_header_chat));
        Intent chat = shadowOf(feed).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
    }

    private static DiscusDetailsActivity studentFeed() {
        Activity dispatcher = CircleFlow.openFromHome("xiaoming", R.id.tv_view_fragment_home_banner_header_discuses);
        return AppDriver.next(dispatcher);
    }

    /** A picture file on the device, as the gallery would hand it over. */
    static String image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        return file.getPath();
    }
}
