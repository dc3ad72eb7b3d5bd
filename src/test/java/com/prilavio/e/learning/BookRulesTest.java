package com.prilavio.e.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prilavio.e.base.cache.book.BookUtil;
import com.prilavio.e.main.home.HomeFlow;
import com.prilavio.e.learning.adapter.BookContentListAdapter;
import com.prilavio.e.learning.widget.BookPageView;
import com.tr.xwy.R;
import com.tr.xwy.server.StandInServer;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The rules the book jobs rest on: what a paid book needs, reading from the device's cache, and
 * what the reader's modes play next.
 */
@RunWith(RobolectricTestRunner.class)
public class BookRulesTest {

    /**
     * Base address of book files; cached() writes each such address to its local file.
     */
    private static final String FILES = "http://edu-api.example:80/foreignlanguages/files/book/";

    /** A book that is not free is neither downloaded nor opened until it is bought. */
    @Test
    public void aPaidBookIsReadOnlyOnceBought() {
        // Row 4 is the paid book, id 3.
        BookDetailsActivity details = openBook("xiaoming", 4);
        assertEquals("￥9.90", AppDriver.text(details, R.id.tv_activity_book_details_price));

        AppDriver.click(details, R.id.tv_activity_book_details_start);
        assertEquals("购买后才能学习", AppDriver.toast(details));
        assertNull(shadowOf(details).getNextStartedActivity());
        // Nothing was downloaded: book 3's folder is absent.
        assertFalse(new File(BookUtil.getBaseDir(), "1/3").exists());

        // Paying on the server is enough; the same screen opens the book on the next click,
        // without reloading.
        StandInServer.markPaid("xiaoming", "book", "3");
        AppDriver.toastGone();
        AppDriver.click(details, R.id.tv_activity_book_details_start);
        AppDriver.waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        // Once bought, the book is downloaded and cached.
        assertTrue(BookUtil.isCached("3", "1"));
    }

    /** A book already on the device opens from there at once, as the device holds it. */
    @Test
    public void aCachedBookIsReadFromTheCache() throws IOException {
        BookDetailsActivity details = openBook("xiaoming", 1);
        // The cache is filled after the details open and before start.
        cacheBook1(new String[]{"Hello!"});
        details.findViewById(R.id.tv_activity_book_details_start).performClick();
        // A cached book opens at once on the click, with no wait for the server.
        assertTrue("opened with no answer awaited", shadowOf(details).peekNextStartedActivity() != null);
        BookLearningActivity reader = AppDriver.next(details);

        assertEquals(1, reader.mBookContentListAdapter.getItemCount());
        String image = reader.mBookContentListAdapter.getItem(0).getTextImgAddress();
        // book.json keeps the remote address, yet the reader is given the local file under the
        // cache folder.
        assertTrue(image, image.startsWith(BookUtil.getBaseDir().getPath()));
    }

    /**
     * Auto-play goes on to the next sentence by itself; repeat-after-me stops it and plays the same
     * sentence again and again, until it is switched off.
     */
    @Test
    public void theModesChangeWhatPlaysNext() throws IOException {
        BookDetailsActivity details = openBook("xiaoming", 1);
        // Two pages of two sentences: ids 1-1-1, 1-1-2, 1-2-1, 1-2-2.
        cacheBook1(new String[]{"Hello!", "Hi, I'm Tom."}, new String[]{"Good morning.", "Good morning, Tom."});
        BookLearningActivity reader = AppDriver.open(details, R.id.tv_activity_book_details_start);

        AppDriver.click(reader, R.id.cb_activity_book_learning_loop);
        reader.tvFollowVoice.performClick();
        assertEquals("1-1-1", highlighted(reader));
        // Follow mode moves on to the second sentence by itself.
        step(() -> "1-1-2".equals(highlighted(reader)));

        reader.tvRepeatVoice.performClick();
        // Turning repeat on turns follow off.
        assertFalse(reader.tvFollowVoice.isChecked());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Over 30 looper tasks the highlight never leaves 1-1-2, while tasks keep coming: the
        // sentence is replayed.
        for (int i = 0; i < 30; i++) {
            looper.runOneTask();
            assertEquals("1-1-2", highlighted(reader));
        }
        assertFalse("the sentence is played again", looper.isIdle());

        reader.tvRepeatVoice.performClick();
        // With both modes off, 2 seconds pass with no move: still 1-1-2, on page 0.
        AppDriver.advance(2000);
        assertEquals("1-1-2", highlighted(reader));
        assertEquals(0, reader.rvContent.getCurrentPosition());
    }

    private static BookDetailsActivity openBook(String account, int row) {
        BookListActivity books = HomeFlow.openFromHome(account, R.id.ll_view_fragment_home_banner_header_book);
        return AppDriver.open(books, AppDriver.row(books.findViewById(R.id.rv_activity_book_repeat_list), row));
    }

    /** The id of the sentence highlighted on the reader's first page, or null. */
    private static String highlighted(BookLearningActivity reader) {
        // Assumes page 0 is bound; if not, the cast below fails.
        RecyclerView.ViewHolder holder = reader.rvContent.findViewHolderForAdapterPosition(0);
        BookPageView.Coordinate region = ((BookContentListAdapter.ViewHolder) holder).bpvContent.getCurrentHighLightRegion();
        return region == null ? null : region.getCoordinateId();
    }

    /** Runs the main looper's tasks one at a time (moving the clock on) until the condition holds. */
    private static void step(BooleanSupplier condition) {
        // At most 500 tasks, so a condition never met fails the test instead of hanging it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Puts book 1 (version 1) in xiaoming's book cache, as a download would have: its book.json with
     * the pages' sentences, and the page images and sentence audio it names.
     */
    private static void cacheBook1(String[]... pages) throws IOException {
        JSONArray data = new JSONArray();
        for (int i = 0; i < pages.length; i++) {
            // Page ids are "1-1", "1-2"; a sentence id adds its sort, e.g. "1-2-1".
            String pageId = "1-" + (i + 1);
            JSONArray regions = new JSONArray();
            for (int j = 0; j < pages[i].length; j++) {
                // Sentences stack down the page: j = 0 spans 0.1 to 0.4, j = 1 spans 0.5 to 0.8.
                float top = 0.1f + 0.4f * j;
                JSONObject region = new JSONObject();
                region.put("coordinateId", pageId + "-" + (j + 1));
                region.put("pageId", pageId);
                region.put("sort", j + 1);
                region.put("upperLeft", "0.1," + top);
                region.put("upperRight", "0.9," + top);
                region.put("lowerLeft", "0.1," + (top + 0.3f));
                region.put("lowerRight", "0.9," + (top + 0.3f));
                region.put("audioFileAddress", cached(FILES + "1/a" + (i + 1) + "-" + (j + 1) + ".wav"));
                regions.add(region);
            }
            JSONObject page = new JSONObject();
            page.put("pageId", pageId);
            page.put("textImgAddress", cached(FILES + "1/p" + (i + 1) + ".png"));
            page.put("bookCoordinates", regions);
            data.add(page);
        }
        JSONObject book = new JSONObject();
        book.put("data", data);
        // book.json is written after the media files it names.
        write(new File(BookUtil.getBaseDirForBook("1", "1", "1"), BookUtil.BOOK_JSON), book.toJSONString());
    }

    /** Writes a file of the book's where the cache keeps it (in the folder the cache makes), and hands back its address. */
    private static String cached(String url) throws IOException {
        // The file goes where the cache maps the remote address; the address itself is what
        // book.json records.
        write(BookUtil.getLocalFileForRemoteURL("1", "1", "1", url), "media");
        return url;
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
