package com.prilavio.e.main.home.request;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.e.learning.bean.BookDetails;
import com.prilavio.e.learning.bean.BookGroup;
import com.prilavio.e.learning.bean.BookTask;
import com.zalsara.roc.misc.consts.URLConst;
import com.zalsara.utils.request.BaseRequest;

/**
 * Request wrappers for textbooks: the book list, a book's details, content and homework, unlocking
 * a homework and marking a book as read.
 */
public class BookRequest extends BaseRequest {

    public BookRequest(Handler handler) {
        super(handler);
    }

    /**
     * The books, grouped by category.
     */
    public void getBookList(int requestCode) {
        // The callback sets response.obj only on success, so receivers must check isSuccessful
        // before reading it.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    // Here "data" is an array of groups, built as a list of BookGroup.
                    response.obj = data.getJSONArray("data").createObjects(BookGroup.class);
                }
            }
        }, URLConst.BOOK_LIST, requestCode);
    }

    /**
     * A book's details and the kinds of its homework.
     */
    public void getBookDetails(String bookId, int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    // Here "data" is a single object, not an array.
                    response.obj = data.getJSONObject("data").createObject(BookDetails.class);
                }
            }
        }, URLConst.BOOK_DETAILS, requestCode, "bId", bookId);
    }

    /**
     * Asks for a book's pages; the answer tells whether the user may learn the book.
     */
    public void getBookContent(String bookId, int requestCode) {
        // Nothing is parsed from the payload; the receiver judges the answer by success alone.
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(), URLConst.BOOK_CONTENT, requestCode, "bId", bookId);
    }

    /**
     * A book's homework of one kind for a class.
     */
    public void getBookTaskList(String cId, String bId, String type, int requestCode) {
        // The trailing arguments are key/value pairs in order; keep each key next to its value or
        // they shift.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(BookTask.class);
                }
            }
        }, URLConst.BOOK_TASK_LIST, requestCode, "cId", cId, "bId", bId, "type", type);
    }

    /**
     * Unlocks a homework for a class.
     */
    public void unlock(String classId, String tId, int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    // The server answers the id of the unlocked task.
                    response.obj = data.getString("data");
                }
            }
        }, URLConst.UNLOCK, requestCode, "classId", classId, "tId", tId);
    }

    /**
     * Marks a book as read to its end.
     */
    public void readEnd(String bookId, int requestCode) {
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(), URLConst.BOOK_READ_END, requestCode, "bId", bookId);
    }
}
