package com.prilavio.e.main.home.request;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.e.learning.bean.BookDetails;
import com.prilavio.e.learning.bean.BookGroup;
import com.prilavio.e.learning.bean.BookPage;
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
     * 获取书本列表, 按分类分组
     *
     * @param requestCode
     */
    public void getBookList(int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(BookGroup.class);
                }
            }
        }, URLConst.BOOK_LIST, requestCode);
    }

    /**
     * 获取书本详情和作业类型
     *
     * @param bookId
     * @param requestCode
     */
    public void getBookDetails(String bookId, int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(BookDetails.class);
                }
            }
        }, URLConst.BOOK_DETAILS, requestCode, "bId", bookId);
    }

    /**
     * 获取书本内容 (各页)
     *
     * @param bookId
     * @param requestCode
     */
    public void getBookContent(String bookId, int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(BookPage.class);
                }
            }
        }, URLConst.BOOK_CONTENT, requestCode, "bId", bookId);
    }

    /**
     * 获取书本的课后作业
     *
     * @param cId         班级id
     * @param bId         书本id
     * @param type        作业类型
     * @param requestCode
     */
    public void getBookTaskList(String cId, String bId, String type, int requestCode) {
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
     * 解锁课后作业
     *
     * @param classId
     * @param tId
     * @param requestCode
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
     * 书本读完
     *
     * @param bookId
     * @param requestCode
     */
    public void readEnd(String bookId, int requestCode) {
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(), URLConst.BOOK_READ_END, requestCode, "bId", bookId);
    }
}
