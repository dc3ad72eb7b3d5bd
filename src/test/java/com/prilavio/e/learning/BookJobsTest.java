/*
 * Runs two full book tasks from the app's start. A student opens the first free book from Home,
 * checks its homework by type, starts it (which caches it on the device) and reads it through, and
 * the server then lists the book as read. A teacher, from the class circle's manage screen,
 * unlocks a book's task and opens it. Lists fill from asynchronous answers, so the tests wait on
 * AppDriver.waitUntil before reading them. serverBook asks the server directly through
 * BookRequest, to check the state the screens have left.
 */
package com.prilavio.e.learning;

import static com.tr.xwy.testing.AppDriver.click;
import static com.tr.xwy.testing.AppDriver.row;
import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.utils.Response;
import com.prilavio.e.base.cache.book.BookUtil;
import com.prilavio.e.discus.CircleFlow;
import com.prilavio.e.main.home.HomeFlow;
import com.prilavio.e.discus.DiscusManagerActivity;
import com.prilavio.e.learning.bean.Book;
import com.prilavio.e.learning.bean.BookGroup;
import com.prilavio.e.main.home.request.BookRequest;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.misc.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The book jobs (list, open, download and read a book, and see its homework; the teacher unlocks a
 * book's homework), each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {

    /** The student opens a free book, it is cached on the device, and he reads it to the end. */
    @Test
    public void studentReadsABookToTheEnd() {
        BookListActivity books = HomeFlow.openFromHome("xiaoming", R.id.ll_view_fragment_home_banner_header_book);
        RecyclerView list = books.findViewById(R.id.rv_activity_book_repeat_list);
        // Row 0 is a group header with the term's title; the first book is at row 1.
        assertEquals("三年级上册", text(row(list, 0), R.id.tv_view_book_group_list_header_title));
        assertEquals("Unit 1 Hello", text(row(list, 1), R.id.tv_view_activity_book_list_item_book_name));
        BookDetailsActivity details = AppDriver.open(books, row(list, 1));
        assertEquals("免费", text(details, R.id.tv_activity_book_details_price));
        // The book's homework of his own class, by type.
        ListView types = details.findViewById(R.id.lv_activity_book_details_types);
        // The homework types arrive asynchronously; the student's class has two of them for this
        // book.
        AppDriver.waitUntil(() -> types.getAdapter().getCount() == 2);
        // A null view and an id of 0 are enough to select the first type by position.
        types.performItemClick(null, 0, 0);
        // The homework list opened from the details screen holds one task of that type.
        ListView tasks = AppDriver.<HomeWorkListActivity>next(details).findViewById(R.id.lv_activity_home_work_list_list);
        AppDriver.waitUntil(() -> tasks.getAdapter().getCount() == 1);

        click(details, R.id.tv_activity_book_details_start);
        // The reader is started only once the book is ready, so the test waits for the started
        // activity before taking it.
        AppDriver.waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        BookLearningActivity reader = AppDriver.next(details);
        // The book has two pages, and its cache record carries id "1".
        assertEquals(2, reader.mBookContentListAdapter.getItemCount());
        assertEquals("1", BookUtil.getBookCacheRecords().get(0).getBookId());

        // Turns loop on, then starts follow mode, which plays the sentences in order.
        click(reader, R.id.cb_activity_book_learning_loop);
        click(reader.tvFollowVoice);
        // Moves the clock on 400 ms per poll until follow mode has switched itself off at the end
        // of the book.
        AppDriver.waitUntil(() -> {
            AppDriver.advance(400);
            return !reader.tvFollowVoice.isChecked();
        });
        // Reading ended on the second page (index 1), and the server now marks the book read.
        assertEquals(1, reader.rvContent.getCurrentPosition());
        assertTrue(serverBook("1").isRead());
    }

    /** From the class circle's manage screen the teacher unlocks a task of a book. */
    @Test
    public void teacherUnlocksABooksHomework() {
        DiscusManagerActivity manage = CircleFlow.teacherManage();
        BookListActivity books = AppDriver.open(manage, R.id.ll_activity_discus_manage_unlock_homework);
        // Row 2 of the list is the book whose task the teacher unlocks.
        BookDetailsActivity details = AppDriver.open(books, row(books.findViewById(R.id.rv_activity_book_repeat_list), 2));
        ListView types = details.findViewById(R.id.lv_activity_book_details_types);
        AppDriver.waitUntil(() -> types.getAdapter().getCount() == 2);
        types.performItemClick(null, 0, 0);
        HomeWorkListActivity homework = AppDriver.next(details);
        ListView tasks = homework.findViewById(R.id.lv_activity_home_work_list_list);
        AppDriver.waitUntil(() -> tasks.getAdapter().getCount() == 1);
        View task = AppDriver.item(tasks, 0);
        // The teacher's unlock control, which is visible while the task is locked.
        ImageView lock = task.findViewById(R.id.ll_view_activity_book_details_list_teacher_item_unlock);
        assertEquals(View.VISIBLE, lock.getVisibility());

        click(lock);
        assertEquals("解锁成功", AppDriver.toast(homework));
        // The row is rebound with its old view passed back in; the assertion on the held lock view
        // relies on the adapter reusing that view.
        task = tasks.getAdapter().getView(0, task, tasks);
        assertEquals(View.GONE, lock.getVisibility());
        click(task);
        // A task opens in WebActivity once it is unlocked.
        AppDriver.opened(homework, WebActivity.class);
    }

    /** The book as the server lists it to the signed-in user now. */
    static Book serverBook(String bId) {
        // Holds the server's answer, set from the main looper's handler callback and polled by
        // waitUntil.
        AtomicReference<Response> answer = new AtomicReference<>();
        new BookRequest(new Handler(Looper.getMainLooper(), msg -> {
            answer.set((Response) msg.obj);
            return true;
        })).getBookList(1);
        AppDriver.waitUntil(() -> answer.get() != null);
        // The answer is a list of book groups, and every book of every group is searched for the
        // id.
        for (BookGroup group : answer.get().<List<BookGroup>>response()) {
            for (Book book : group.getDatas()) {
                if (book.getBId().equals(bId)) return book;
            }
        }
        // Fails the calling test when the server lists no book with that id.
        throw new AssertionError("no book " + bId);
    }
}
