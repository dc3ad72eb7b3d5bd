/*
 * Loads a book's details, shows its cover, name, content, price and homework kinds, and lets the
 * user start learning it. Pressing start opens the reader at once for a cached book. Otherwise, if
 * no download of it is running, the screen asks the server for the book's content, and a
 * successful reply starts a BookUtil download with this activity as the callback. Progress updates
 * the start button, and success records the cache and opens BookLearningActivity. Downloads are
 * looked up by book id and the version from the details reply, so a reopened screen reattaches to
 * a running download and a destroyed one detaches from it.
 */
package com.prilavio.e.learning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.base.cache.book.BookCacheRecord;
import com.prilavio.e.base.cache.book.BookUtil;
import com.prilavio.e.learning.adapter.TeacherHomeWorkTypeListAdapter;
import com.prilavio.e.learning.bean.BookDetails;
import com.prilavio.e.main.home.request.BookRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

/**
 * A picture book's details: its info, the start of learning (the book is cached first, then read)
 * and the kinds of its homework.
 */
public class BookDetailsActivity extends PLEActivity implements AdapterView.OnItemClickListener, BookUtil.BookDownloadCallback {

    /**
     * Intent keys shared by launchMe and onInitExtras.
     */
    private static final String EXTRA_CID = "extra.cid";
    private static final String EXTRA_BID = "extra.bid";
    private static final String EXTRA_NAME = "extra.name";
    private static final String EXTRA_CAN_UNLOCK = "extra.can.unlock";

    /**
     * What code for the book details reply.
     */
    private static final int HANDLER_WHAT_GET_BOOK_DETAILS = 1;
    /**
     * Asks for the book's content, by which the server tells whether the user may learn it.
     */
    private static final int HANDLER_WHAT_CHECK_BOOK_CONTENT = 2;

    private ImageView ivCover;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvPrice;
    private TextView tvStart;
    private ListView lvTypes;

    private TeacherHomeWorkTypeListAdapter mTypeListAdapter;
    private BookRequest mBookRequest;
    /**
     * Set by the details reply; its version, with the book id, keys every cache and download
     * lookup below.
     */
    private BookDetails.BooksInfo mBooksInfo;

    /**
     * Passed on unchanged to the homework list; it may be null.
     */
    private String mCId;
    private String mBId;
    private String mBName;
    private boolean mCanUnlock;

    /**
     * Given to the failure state so that retry reloads the details from the start.
     */
    private final View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };

    /**
     * @param cId       the class's id, may be null
     * @param bType     not used by this screen
     * @param canUnlock whether the user may unlock the homework
     */
    public static void launchMe(Activity activity, String cId, String bId, String bType, String bName, boolean canUnlock) {
        Intent intent = new Intent(activity, BookDetailsActivity.class);
        intent.putExtra(EXTRA_CID, cId);
        intent.putExtra(EXTRA_BID, bId);
        intent.putExtra(EXTRA_NAME, bName);
        intent.putExtra(EXTRA_CAN_UNLOCK, canUnlock);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mCId = extras.getString(EXTRA_CID);
        mBId = extras.getString(EXTRA_BID);
        mBName = extras.getString(EXTRA_NAME);
        // getBoolean gives false when the extra is absent.
        mCanUnlock = extras.getBoolean(EXTRA_CAN_UNLOCK);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(mBName);
        ivCover = findViewById(R.id.iv_activity_book_details_cover);
        tvName = findViewById(R.id.tv_activity_book_details_name);
        tvContent = findViewById(R.id.tv_activity_book_details_content);
        tvPrice = findViewById(R.id.tv_activity_book_details_price);
        tvStart = findViewById(R.id.tv_activity_book_details_start);
        lvTypes = findViewById(R.id.lv_activity_book_details_types);
    }

    @Override
    protected void onViewInitialized() {
        // Replies are posted to this activity's handler and arrive in handleResponseMessage.
        mBookRequest = new BookRequest(getHandler());
        lvTypes.setAdapter(mTypeListAdapter = new TeacherHomeWorkTypeListAdapter(null, this));
        lvTypes.setOnItemClickListener(this);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClicked();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The download goes on, without telling this screen.
        if (mBooksInfo != null) {
            // mBooksInfo is null if the details never arrived, and then there is no version to
            // look a download up by.
            final BookUtil.BookDescriptionFileDownloader downloader = BookUtil.getDownloadListener(mBId, mBooksInfo.getVersion());
            if (downloader != null) {
                // Clearing the callback stops the download from calling this destroyed activity.
                downloader.setBookDownloadCallback(null);
            }
        }
    }

    @Override
    protected void shouldLoadData() {
        loadData();
    }

    private void loadData() {
        // The loading state is shown before the request goes out; the reply switches it to content
        // or failure.
        onContentStatusChanged(PLEHelper.STATUS_LOADING);
        mBookRequest.getBookDetails(mBId, HANDLER_WHAT_GET_BOOK_DETAILS);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_book_details;
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return findViewById(R.id.fl_activity_book_details_empty_tip_container);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_BOOK_DETAILS:
                if (response.isSuccessful) {
                    onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                    onDetailsObtained((BookDetails) response.response());
                } else {
                    // On failure, the error description is shown with a retry that calls loadData
                    // again.
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
                break;
            case HANDLER_WHAT_CHECK_BOOK_CONTENT:
                // Dismisses the circle that onStartClicked showed.
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // Success means the server allows learning, so the download starts.
                    downloadBook();
                } else {
                    // E.g. a paid book not bought yet.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    private void onDetailsObtained(BookDetails details) {
        mBooksInfo = details.getBooksInfo();
        ImageLoader.getInstance().display(ivCover, mBooksInfo.getBImgAddress());
        tvName.setText(mBooksInfo.getBName());
        tvContent.setText(mBooksInfo.getBContent());
        // Only the value 1 means free; any other value shows the price.
        if (mBooksInfo.getBFree() == 1) {
            tvPrice.setText(R.string.free);
        } else {
            // The price is divided by 100 as a float before formatting, so 1990 becomes 19.9.
            tvPrice.setText(String.format(getString(R.string.format_rmb_yuan), mBooksInfo.getBPrice() / 100f));
        }
        // These items back the types list; onItemClick opens the homework of the tapped one.
        mTypeListAdapter.setData(details.getTaskInfo());

        // A download still running (the screen was left and opened again) reports here again.
        final BookUtil.BookDescriptionFileDownloader downloader = BookUtil.getDownloadListener(mBId, mBooksInfo.getVersion());
        if (downloader != null) {
            // This instance now gets onProgress, onSuccessful and onFailed from the running
            // download.
            downloader.setBookDownloadCallback(this);
        }
    }

    /**
     * A cached book opens at once; otherwise the server is asked whether it may be learnt, and it
     * is downloaded.
     */
    private void onStartClicked() {
        // The cache check is by book id and the version from the details.
        if (BookUtil.isCached(mBId, mBooksInfo.getVersion())) {
            BookLearningActivity.launchMe(this, mBId, mBooksInfo.getVersion(), mBooksInfo.getBName());
        } else if (!BookUtil.isCaching(mBId, mBooksInfo.getVersion())) {
            // Reached only when the book is neither cached nor already downloading; while a
            // download runs, a tap does nothing.
            showDelayProgressCircle();
            // The reply comes back as HANDLER_WHAT_CHECK_BOOK_CONTENT, which decides whether
            // downloadBook runs.
            mBookRequest.getBookContent(mBId, HANDLER_WHAT_CHECK_BOOK_CONTENT);
        }
    }

    private void downloadBook() {
        // Downloads are stored per user, so the current user's uid goes with the book id and
        // version.
        final String uid = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getUid();
        BookUtil.downloadBook(uid, mBId, mBooksInfo.getVersion(), mBooksInfo.getBImgAddress(), mBooksInfo.getResourcesAddress(), this);
        // Shows the downloading text at 0 at once, but only if BookUtil already reports the book
        // as caching; otherwise the guard in onProgress leaves the button as it is.
        onProgress(0);
    }

    @Override
    public void onProgress(int progress) {
        // The last progress can arrive after the download's end; it leaves the button as it is.
        if (!BookUtil.isCaching(mBId, mBooksInfo.getVersion())) return;
        // The progress value fills formatted_book_downloading, so 45 shows that text with 45.
        tvStart.setText(String.format(getString(R.string.formatted_book_downloading), progress));
    }

    @Override
    public void onSuccessful() {
        final String uid = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getUid();
        // Records the cache for this user, book and version before the reader opens it.
        BookUtil.addCacheRecord(new BookCacheRecord(uid, mBId, mBooksInfo.getVersion()));
        // Restores the start label, replacing the download progress text.
        tvStart.setText(R.string.start_learning);
        BookLearningActivity.launchMe(this, mBId, mBooksInfo.getVersion(), mBooksInfo.getBName());
    }

    @Override
    public void onFailed() {
        // Restores the start label so the next tap can try again.
        tvStart.setText(R.string.start_learning);
        showToast(R.string.book_download_failure);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's task id, with the class id, book id and unlock flag, opens that kind's
        // homework list.
        final BookDetails.TaskInfo taskInfo = mTypeListAdapter.getItem(position);
        HomeWorkListActivity.launchMe(this, mCId, mBId, taskInfo.getId(), mCanUnlock);
    }
}
