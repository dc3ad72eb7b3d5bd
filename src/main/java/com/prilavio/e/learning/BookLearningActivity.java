/*
 * Plays a book that is already cached on the device. shouldLoadData finds this user's description
 * file for the book id and version, parses it and turns each cached page into a learning BookPage
 * whose picture and audio addresses point at the local files. The same page list feeds both the
 * content pager and the catalogue strip, so their positions match. After the data is set, the
 * logic handler is initialized and page 0 is marked. The mode switches and the speed dialog only
 * pass their new state to the handler, and onBookPlayComplete reports the book as read.
 */
package com.prilavio.e.learning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.base.cache.book.Book;
import com.prilavio.e.base.cache.book.BookPageCoordinate;
import com.prilavio.e.base.cache.book.BookUtil;
import com.prilavio.e.learning.adapter.BookCatalogueListAdapter;
import com.prilavio.e.learning.adapter.BookContentListAdapter;
import com.prilavio.e.learning.bean.BookPage;
import com.prilavio.e.main.home.request.BookRequest;
import com.tr.xwy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reading a book that is cached on the device; {@link BookLearningLogicHandler} plays it.
 */
public class BookLearningActivity extends PLEActivity implements View.OnClickListener {

    /**
     * Intent keys shared by launchMe and onInitExtras; the version must be the cached one, since
     * it locates the files.
     */
    private static final String EXTRA_BID = "extra.bid";
    private static final String EXTRA_VERSION = "extra.version";
    private static final String EXTRA_NAME = "extra.name";

    /**
     * What code sent with the readEnd request.
     */
    private static final int HANDLER_WHAT_READ_END = 1;

    /**
     * These views, the content adapter and the speed are package-private, so classes in this
     * package can reach them.
     */
    RecyclerViewPager rvContent;
    RecyclerView rvCatalogue;
    View vFunctionsBar;
    CompoundButton tvFollowVoice;
    CompoundButton tvRepeatVoice;
    private CompoundButton cbLoop;
    private CompoundButton cbShowLines;

    BookContentListAdapter mBookContentListAdapter;
    private BookCatalogueListAdapter mBookCatalogueListAdapter;

    /**
     * Starts at Normal; the dialog opens on it and its listener updates it.
     */
    SpeedVoiceAdjustDialog.VoiceSpeed mVoiceSpeed = SpeedVoiceAdjustDialog.VoiceSpeed.Normal;

    /**
     * Created in onViewInitialized and destroyed in onDestroy.
     */
    private BookLearningLogicHandler mLogicHandler;
    private BookRequest mBookRequest;

    private String mBId;
    private String mVersion;
    private String mBName;

    /**
     * @param version the cached version of the book
     */
    public static void launchMe(Activity activity, String bId, String version, String bName) {
        Intent intent = new Intent(activity, BookLearningActivity.class);
        intent.putExtra(EXTRA_BID, bId);
        intent.putExtra(EXTRA_VERSION, version);
        intent.putExtra(EXTRA_NAME, bName);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mBId = extras.getString(EXTRA_BID);
        mVersion = extras.getString(EXTRA_VERSION);
        mBName = extras.getString(EXTRA_NAME);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(mBName);
        rvContent = findViewById(R.id.rv_activity_book_learning_content);
        rvCatalogue = findViewById(R.id.rv_activity_book_learning_catalogue);
        vFunctionsBar = findViewById(R.id.ll_activity_book_learning_functions);
        tvFollowVoice = findViewById(R.id.tv_activity_book_learning_follow_voice);
        tvRepeatVoice = findViewById(R.id.tv_activity_book_learning_repeat_voice);
        cbLoop = findViewById(R.id.cb_activity_book_learning_loop);
        cbShowLines = findViewById(R.id.cb_activity_book_learning_show_lines);
        // All five controls send their clicks to onClick, which switches on the view id.
        tvFollowVoice.setOnClickListener(this);
        tvRepeatVoice.setOnClickListener(this);
        cbLoop.setOnClickListener(this);
        cbShowLines.setOnClickListener(this);
        findViewById(R.id.tv_activity_book_learning_speed).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        mBookRequest = new BookRequest(getHandler());
        // The pages beside the current one are laid out too, so their regions are known before
        // the reading reaches them.
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                // Index 0 is the extra space before the visible area and index 1 the space after;
                // with a width of 1080 px, 1080 px more is laid out on each side, about one page
                // each way.
                extraLayoutSpace[0] = extraLayoutSpace[1] = rvContent.getWidth();
            }
        });
        rvContent.setAdapter(mBookContentListAdapter = new BookContentListAdapter(null, this));
        rvCatalogue.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCatalogue.setAdapter(mBookCatalogueListAdapter = new BookCatalogueListAdapter(null, this));
        mBookCatalogueListAdapter.setCheckMode(1);
        mBookCatalogueListAdapter.setOnItemClickedListener(new RecyclerListAdapter.OnItemClickedListener<BookPage>() {
            @Override
            public void onClicked(int position, BookPage data) {
                // Both adapters hold the same page list, so a catalogue position is also the pager
                // position.
                rvContent.scrollToPosition(position);
            }
        });
        // Built before any data exists; initialize is called only once the pages are set.
        mLogicHandler = new BookLearningLogicHandler(this);
    }

    @Override
    protected void shouldLoadData() {
        // Null means the cache could not be read, and no page is shown.
        final List<BookPage> pages = readCachedPages();
        if (pages == null) {
            // The listener is null, so no retry is offered.
            onContentStatusChanged(PLEHelper.STATUS_FAILURE, getString(R.string.book_download_failure), null);
            return;
        }
        // The same list goes to both adapters so their positions line up.
        mBookContentListAdapter.setData(pages);
        mBookCatalogueListAdapter.setData(pages);
        // Called after the adapters have their pages.
        mLogicHandler.initialize();
        performCatalogueClick(0);
    }

    /**
     * Reads the cached book, its pictures and audio pointing at the local files.
     *
     * @return the pages, null when the book cannot be read
     */
    private List<BookPage> readCachedPages() {
        final String uid = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getUid();
        final File descriptionFile = BookUtil.getBookDescriptionFile(uid, mBId, mVersion);
        // The file is parsed only when BookUtil returns one.
        final Book book = descriptionFile == null ? null : BookUtil.parseBook(descriptionFile);
        // A book without a page list counts as unreadable, just like a missing file.
        if (book == null || book.getData() == null) {
            return null;
        }
        final List<BookPage> pages = new ArrayList<>();
        // This is the cache's own BookPage class, named in full to keep it apart from the learning
        // BookPage imported above.
        for (com.prilavio.e.base.cache.book.BookPage cachedPage : book.getData()) {
            final BookPage page = new BookPage();
            page.setPageId(cachedPage.getPageId());
            // The book id comes from this screen, not from the cached page.
            page.setBookId(mBId);
            page.setTextImgAddress(localPath(cachedPage.getTextImgAddress()));
            final List<BookPage.BookCoordinate> coordinates = new ArrayList<>();
            // A page without coordinates gets an empty list, never null.
            if (cachedPage.getBookCoordinates() != null) {
                for (BookPageCoordinate c : cachedPage.getBookCoordinates()) {
                    final BookPage.BookCoordinate coordinate = new BookPage.BookCoordinate();
                    coordinate.setCoordinateId(c.getCoordinateId());
                    coordinate.setPageId(c.getPageId());
                    // The sort and the four corners are copied unchanged; only the audio address
                    // is remapped.
                    coordinate.setSort(c.getSort());
                    coordinate.setUpperLeft(c.getUpperLeft());
                    coordinate.setUpperRight(c.getUpperRight());
                    coordinate.setLowerLeft(c.getLowerLeft());
                    coordinate.setLowerRight(c.getLowerRight());
                    coordinate.setAudioFileAddress(localPath(c.getAudioFileAddress()));
                    coordinates.add(coordinate);
                }
            }
            page.setBookCoordinates(coordinates);
            pages.add(page);
        }
        return pages;
    }

    /**
     * Maps a remote URL to the absolute path of its cached file for this book and version.
     */
    private String localPath(String remoteURL) {
        return BookUtil.getLocalFileForRemoteURL(mBId, mVersion, remoteURL).getAbsolutePath();
    }

    /**
     * Marks the page in the catalogue.
     */
    public void performCatalogueClick(int position) {
        // The catalogue is checked by the position as a string, so 3 becomes "3", and the redraw
        // that follows shows the mark.
        mBookCatalogueListAdapter.check(String.valueOf(position), true);
        mBookCatalogueListAdapter.notifyDataSetChanged();
    }

    /**
     * The whole book was played: it counts as read.
     */
    public void onBookPlayComplete() {
        // Sends the read-end request for this book under HANDLER_WHAT_READ_END.
        mBookRequest.readEnd(mBId, HANDLER_WHAT_READ_END);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_book_learning_follow_voice:
                // A CompoundButton toggles before its click listener runs, so isChecked is already
                // the new state.
                mLogicHandler.setAutomaticPlayMode(tvFollowVoice.isChecked());
                break;
            case R.id.tv_activity_book_learning_repeat_voice:
                mLogicHandler.setRepeatVoiceMode(tvRepeatVoice.isChecked());
                break;
            case R.id.cb_activity_book_learning_loop:
                mLogicHandler.setLoopMode(cbLoop.isChecked());
                break;
            case R.id.cb_activity_book_learning_show_lines:
                mLogicHandler.setShowLines(cbShowLines.isChecked());
                break;
            case R.id.tv_activity_book_learning_speed:
                // The dialog opens on the current speed, and its listener keeps mVoiceSpeed and
                // the handler in step.
                final SpeedVoiceAdjustDialog dialog = SpeedVoiceAdjustDialog.newInstance(mVoiceSpeed);
                dialog.setVoiceSpeedChangedListener(new SpeedVoiceAdjustDialog.VoiceSpeedChangedListener() {
                    @Override
                    public void onVoiceSpeedChanged(SpeedVoiceAdjustDialog.VoiceSpeed voiceSpeed) {
                        mVoiceSpeed = voiceSpeed;
                        mLogicHandler.setVoiceSpeed(voiceSpeed);
                    }
                });
                // The class's canonical name is the fragment tag.
                dialog.show(getSupportFragmentManager(), SpeedVoiceAdjustDialog.class.getCanonicalName());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the logic handler after the base teardown.
        mLogicHandler.destroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_book_learning;
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return findViewById(R.id.fl_activity_book_learning_empty_tip_container);
    }
}
