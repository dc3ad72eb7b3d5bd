/*
 * Runs a paged book reader: it listens to the page adapter and the pager, and plays the audio of
 * whichever region becomes highlighted, using one shared AVPlayer. Three flags shape playback:
 * automatic (follow) play, repeat-voice play and loop mode. setAutomaticPlayMode(true) with a
 * visible page clears repeat-voice mode, and setRepeatVoiceMode(true) clears automatic mode. When
 * a clip ends, the inner PlayerEventListener either replays it or destroys the player, then moves
 * the highlight to the next region or page, or reports completion to the activity. Call
 * initialize() before events arrive and destroy() to release the player.
 */
package com.prilavio.e.learning;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Tuple;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.learning.adapter.BookContentListAdapter;
import com.prilavio.e.learning.bean.BookPage;
import com.prilavio.e.learning.widget.BookPageView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.zalsara.roc.app.ROCApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 教材逻辑处理
 */

public class BookLearningLogicHandler implements BookPageView.HighLightRegionChangedListener, RecyclerViewPager.OnPageChangedListener, BookPageView.RegionClickedListener {


    @SuppressWarnings("all")
    private static final String TAG = "BookLearningLogicHandler";

    /**
     * Owning screen; its views, adapter, voice speed and catalogue are read and driven directly
     * from here.
     */
    private final BookLearningActivity mBookLearningActivity;

    /**
     * Captured once in the constructor, so the activity must have created the pager and adapter
     * before this handler is built.
     */
    private RecyclerViewPager mRvContent;

    private BookContentListAdapter mBookContentListAdapter;

    /**
     * 自动播放模式
     * <p>
     * 跟读模式
     */
    private boolean isAutomaticPlayMode;

    /**
     * 多音跟读模式
     */
    private boolean mIsRepeatVoiceMode;

    /**
     * True while the repeat-voice tip dialog is showing; the dialog's dismiss listener sets it
     * back to false.
     */
    private boolean mIsRepeatTipMode;

    /**
     * 循环播放模式
     */
    private boolean mLoopMode = true;

    /**
     * 是否显示行间距
     */
    private boolean mShowLines;

    /**
     * Both fields are dereferenced later without null checks, so the activity must supply non-null
     * values.
     */
    public BookLearningLogicHandler(BookLearningActivity bookLearningActivity) {
        this.mBookLearningActivity = bookLearningActivity;
        this.mRvContent = this.mBookLearningActivity.rvContent;
        this.mBookContentListAdapter = this.mBookLearningActivity.mBookContentListAdapter;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initialize() {


        // Also pushes the flag into the adapter and rebinds every page.
        setShowLines(true);

        // 监听高亮区域变化
        mBookContentListAdapter.setHighLightRegionChangedListener(this);

        // 点击事件
        this.mBookContentListAdapter.setRegionClickedListener(this);

        // 监听页面变化
        mRvContent.addOnPageChangedListener(this);

        // 拦截点击事件
        mRvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            // Any touch on the pager first clears the repeat-voice mask on the current page. It
            // returns the default result, so the touch still reaches the pages.
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                cleanMaskLayerIfNeed();
                return super.onInterceptTouchEvent(rv, e);
            }

        });


    }

    /**
     * Does nothing when the current page has no view bound yet.
     */
    private void cleanMaskLayerIfNeed() {
        final BookPageView currentBPView = getCurrentBPView();
        if (currentBPView != null) {
            if (currentBPView.isDrawMask()) {
                currentBPView.setDrawMask(false);
            }
        }
    }

    /**
     * 如果当前处于跟读模式
     * 则退出值跟读模式
     */
    private void abortFollowModeIfNeed() {
        if (isAutomaticPlayMode()) {
            setAutomaticPlayMode(false);
        }
    }

    /**
     * 如果当前处于多音跟读模式
     * 则退出多音跟读模式
     */
    private void abortRepeatModeIfNeed() {
        // Goes through setRepeatVoiceMode(false), which also clears the tip flag, unchecks the
        // button and removes the mask.
        if (isRepeatVoiceMode()) {
            setRepeatVoiceMode(false);
        }
    }


    /**
     * 配置自动录音跟读模式
     *
     * @param automaticPlayMode 是否启动自动播放
     */
    public void setAutomaticPlayMode(boolean automaticPlayMode) {

        // The flag is stored before the view lookup. If no page view is bound, the mode still
        // changes, but the button state and the highlight are left untouched.
        this.isAutomaticPlayMode = automaticPlayMode;


        final BookPageView currentBPView = getCurrentBPView();
        if (currentBPView != null) {
            if (automaticPlayMode) {
                // With more regions on this page, the highlight restarts at the current or default
                // region. Otherwise the pager scrolls to the last page.
                if (currentBPView.hasNextRegion()) {
                    currentBPView.moveHighLightTo(currentBPView.getCurrentHighLightRegionOrDefault());
                } else {
                    mRvContent.smoothScrollToPosition(mBookContentListAdapter.getItemCount() - 1);
                }

                mBookLearningActivity.tvFollowVoice.setChecked(true);

                // Follow mode and repeat mode exclude each other. setRepeatVoiceMode(false) does
                // not call back into this method, so there is no loop.
                abortRepeatModeIfNeed();
            } else {
                mBookLearningActivity.tvFollowVoice.setChecked(false);
            }
        }

    }

    /**
     * 是否自动播放模式
     *
     * @return 是否自动播放模式
     */
    public boolean isAutomaticPlayMode() {
        return isAutomaticPlayMode;
    }


    /**
     * Linear search: it finds a page whose id equals the coordinate's page id, then a coordinate
     * with the same coordinate id. It returns null if the list is null, if no match exists, or at
     * once if a matching page has a null coordinate list.
     */
    private Tuple<BookPage, BookPage.BookCoordinate> findBookPageAndCoordinate(BookPageView.Coordinate coordinate) {
        final List<BookPage> bookPages = mBookLearningActivity.mBookContentListAdapter.getDatas();
        if (bookPages == null) {
            return null;
        }
        for (BookPage bp : bookPages) {
            if (bp.getPageId().equals(coordinate.getPageId())) {
                final List<BookPage.BookCoordinate> bookCoordinates = bp.getBookCoordinates();
                if (bookCoordinates == null) {
                    return null;
                }
                for (BookPage.BookCoordinate bc : bookCoordinates) {
                    if (bc.getCoordinateId().equals(coordinate.getCoordinateId())) {
                        return new Tuple<>(bp, bc);
                    }
                }
            }
        }

        return null;
    }


    /**
     * 高亮区域发生变化
     *
     * @param bookPageView    页面view
     * @param regionCoordinate 对应的坐标
     */
    @Override
    public void onHighLightRegionChanged(BookPageView bookPageView, BookPageView.Coordinate regionCoordinate) {
        ALog.i(TAG, "HighLight region is changed " + regionCoordinate.getCoordinateId());

        // Playback only happens when both the page and the coordinate are found.
        final Tuple<BookPage, BookPage.BookCoordinate> coordinateTuple = findBookPageAndCoordinate(regionCoordinate);
        if (coordinateTuple != null) {
            final BookPage bookPage = coordinateTuple.getValue1();
            if (bookPage != null && coordinateTuple.getValue2() != null) {

                final String address = coordinateTuple.getValue2().getAudioFileAddress();

                // Tearing down the previous player first means that only one clip plays at a time
                // and old completion events stop.
                if (avPlayer != null) {
                    avPlayer.destroy();
                    avPlayer = null;
                }

                avPlayer = new AVPlayer();

                // Remote addresses are routed through the application's proxy URL; local paths are
                // used unchanged.
                avPlayer.setDataSource(new DataSource(isOnlineUrl(address) ? ROCApplication.getProxy(mBookLearningActivity).getProxyUrl(address) : address));

                // The listener keeps the page view whose region changed, so completion advances
                // the highlight on that view.
                PlayerEventListener playerEventListener = new PlayerEventListener(bookPageView);
                avPlayer.setOnPlayerEventListener(playerEventListener);
                avPlayer.setOnErrorEventListener(playerEventListener);
                avPlayer.start();

                // The player is new, so the activity's current speed is applied again.
                adjustVoiceSpeed(mBookLearningActivity.mVoiceSpeed);

            }
        }


    }

    private boolean isOnlineUrl(String url) {
        if (url == null) {
            return false;
        }

        final String address = url.toLowerCase();

        return address.startsWith("http") || address.startsWith("https");
    }

    /**
     * 页面发生变化
     *
     * @param oldPosition 之前的页面
     * @param newPosition 现在的页面
     */
    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        // 更新目录
        if (oldPosition == newPosition) {
            // Repeated notifications for the same page are ignored.
            return;
        }

        mBookLearningActivity.rvCatalogue.scrollToPosition(newPosition);

        // Keeps the catalogue selection in step with the visible page.
        mBookLearningActivity.performCatalogueClick(newPosition);

        // Only follow mode drives the highlight across pages: it clears the old page and starts
        // the new one at its first region.
        if (isAutomaticPlayMode) {

            final BookPageView bpv = findBPVByAdapterPosition(oldPosition);
            if (bpv != null) {
                bpv.cleanHighLightRegion();
            }

            final BookPageView currentBPView = findBPVByAdapterPosition(newPosition);

            // The new page's view may not be bound yet; then nothing is highlighted.
            if (currentBPView == null) {
                return;
            }

            // A page without regions is skipped. With 5 pages and newPosition 4, 4+1<5 is false,
            // so the pager wraps to page 0.
            if (currentBPView.getRegions() != null) {
                currentBPView.moveHighLightToFirst();
            } else {

                // 当前页没有区域，跳到下一页，已是最后一页则回到第一页
                boolean findNextRegion = newPosition + 1 < mBookContentListAdapter.getCount();
                if (findNextRegion) {
                    mRvContent.smoothScrollToPosition(newPosition + 1);
                } else {
                    if (mBookContentListAdapter.getCount() > 0) {
                        mRvContent.smoothScrollToPosition(0);
                    }
                }
            }
        }
    }


    /**
     * Returns null when no holder is attached for that position. The cast assumes every pager
     * holder comes from BookContentListAdapter.
     */
    private BookPageView findBPVByAdapterPosition(int newPosition) {
        final BookContentListAdapter.ViewHolder holder = (BookContentListAdapter.ViewHolder) mRvContent.findViewHolderForAdapterPosition(newPosition);
        return holder == null ? null : holder.bpvContent;
    }

    @Override
    public void onRegionClicked(final BookPageView bookPageView, BookPageView.Coordinate regionCoordinate) {
        // A tapped region becomes the only highlighted node.
        markAsPlain(regionCoordinate);
    }

    /**
     * 标记了高亮节点
     * 跟读模式
     * 清除掉其他节点的高亮
     */
    private void markAsPlain(BookPageView.Coordinate current) {
        // Walks each page's coordinate chain through getNext() and clears the highlight flag on
        // every node except the current one, collecting the nodes it changed. A visible page view
        // is redrawn only when one collected node is the same object as that view's getRegions().
        final RecyclerViewPager rvContent = mBookLearningActivity.rvContent;
        // 遍历 查找
        final Map<BookPage, BookPageView.Coordinate> coordinates = mBookContentListAdapter.getCoordinates();
        final List<BookPageView.Coordinate> matchCoordinates = new ArrayList<>(1);
        for (BookPageView.Coordinate c : coordinates.values()) {
            while (c != null) {
                if (c != current) {
                    if (c.isHighLightNode()) {
                        c.setHighLightNode(false);
                        matchCoordinates.add(c);
                    }
                }
                c = c.getNext();
            }
        }

        final int childCount = rvContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = rvContent.getChildAt(i);
            final BookContentListAdapter.ViewHolder holder = (BookContentListAdapter.ViewHolder) rvContent.getChildViewHolder(childAt);

            for (BookPageView.Coordinate cd : matchCoordinates) {
                if (cd == holder.bpvContent.getRegions()) {
                    holder.bpvContent.invalidate();
                    break;
                }
            }

        }
    }

    /**
     * 多音跟读提示框模式
     */
    public boolean isRepeatTipMode() {
        return mIsRepeatTipMode;
    }


    /**
     * Passing false only clears the flag and does not dismiss a dialog that is showing. Passing
     * true shows the dialog, and its dismissal calls back here with false.
     */
    public void setRepeatTipMode(boolean repeatTipMode) {
        mIsRepeatTipMode = repeatTipMode;
        if (repeatTipMode) {
            // Dialog offset is the functions bar height plus 10dp. For example, a 120px bar plus
            // 30px (10dp at density 3) gives 150.
            final int v = mBookLearningActivity.vFunctionsBar.getHeight() + ViewUtils.dp2pxF(10);
            final VoiceRepeatTipDialog voiceRepeatTipDialog = VoiceRepeatTipDialog.newInstance(v);

            voiceRepeatTipDialog.show(mBookLearningActivity.getSupportFragmentManager(), VoiceRepeatTipDialog.class.getCanonicalName());
            voiceRepeatTipDialog.setDismissListener(new VoiceRepeatTipDialog.DismissListener() {
                @Override
                public void onDismiss(VoiceRepeatTipDialog dialog) {
                    setRepeatTipMode(false);
                }
            });
        }
    }

    /**
     * 多音跟读模式
     *
     * @param repeatVoiceMode 是否启动多音跟读模式
     */
    public void setRepeatVoiceMode(boolean repeatVoiceMode) {
        // Besides the flag, this toggles the tip dialog, the button's checked state and the mask
        // on the current page.
        mIsRepeatVoiceMode = repeatVoiceMode;
        setRepeatTipMode(repeatVoiceMode);
        // 标记多音跟读
        mBookLearningActivity.tvRepeatVoice.setChecked(repeatVoiceMode);


        final BookPageView bookPageView = getCurrentBPView();
        if (bookPageView != null) {
            bookPageView.setDrawMask(repeatVoiceMode);
        }

        if (isRepeatVoiceMode()) {
            // Enabling repeat mode leaves follow mode; setAutomaticPlayMode(false) does not touch
            // repeat mode, so the calls do not loop.
            abortFollowModeIfNeed();
        }

    }

    /**
     * The view at the pager's current position, or null if it is not bound.
     */
    private BookPageView getCurrentBPView() {
        return findBPVByAdapterPosition(mRvContent.getCurrentPosition());
    }

    public boolean isRepeatVoiceMode() {
        return mIsRepeatVoiceMode;
    }

    /**
     * 循环播放模式
     */
    public boolean isLoopMode() {
        return mLoopMode;
    }

    public void setLoopMode(boolean loopMode) {
        mLoopMode = loopMode;
    }

    /**
     * 教材播放完成
     * 一般是跟读模式下播放完成时触发
     */
    public void onBookContentPlayComplete() {
        // In follow mode without looping, follow mode ends. With looping, the pager scrolls to
        // page 0, where OnPageChanged restarts at the first region if the position changes. The
        // activity is notified in every case.
        ALog.i(TAG, "Book play complete");


        // 是跟读模式且不是循环播放模式
        if (isAutomaticPlayMode() && !isLoopMode()) {
            setAutomaticPlayMode(false);
        } else if (isAutomaticPlayMode() && isLoopMode()) {

            if (mBookContentListAdapter.getCount() > 0) {
                mRvContent.smoothScrollToPosition(0);
            }

        }


        mBookLearningActivity.onBookPlayComplete();
    }

    /**
     * Single player shared by all pages. It is replaced on every highlight change and nulled by
     * destroy() or by completion outside repeat mode.
     */
    private AVPlayer avPlayer;

    /**
     * Releases the current player, if any, and clears the reference so later calls are no-ops.
     */
    public void destroy() {
        if (avPlayer != null) {
            avPlayer.destroy();
            avPlayer = null;
        }
    }

    public boolean isShowLines() {
        return mShowLines;
    }

    /**
     * notifyDataSetChanged rebinds every page so the new line setting is drawn.
     */
    public void setShowLines(boolean showLines) {
        this.mShowLines = showLines;
        mBookContentListAdapter.setShowLines(showLines);
        mBookContentListAdapter.notifyDataSetChanged();
    }

    /**
     * @param value 设置语速
     */
    public void setVoiceSpeed(SpeedVoiceAdjustDialog.VoiceSpeed value) {
        adjustVoiceSpeed(value);
    }

    /**
     * Without a player this is a no-op; the next player picks up the activity's speed when it is
     * created.
     */
    private void adjustVoiceSpeed(SpeedVoiceAdjustDialog.VoiceSpeed voiceSpeed) {
        if (avPlayer != null) {
            avPlayer.setSpeed(voiceSpeed.getValue());
        }
    }

    /**
     * One instance is created per clip. It ties player events back to the page view that started
     * the clip.
     */
    class PlayerEventListener implements OnPlayerEventListener, OnErrorEventListener {

        private final BookPageView mBookPageView;

        PlayerEventListener(BookPageView bookPageView) {
            this.mBookPageView = bookPageView;
        }

        /**
         * Only one event code is acted on; all other player events are ignored.
         */
        @Override
        public void onPlayerEvent(int event, Bundle bundle) {
            // 播放完成事件
            if (event == -99016) {

                onVoicePlayComplete(true);

            }
        }

        /**
         * An error counts as a failed completion only when the player's state is -1.
         */
        @Override
        public void onErrorEvent(int event, Bundle bundle) {
            //播放错误
            if (avPlayer.getState() == -1) {
                // 播放错误时也当作播放完成
                onVoicePlayComplete(false);
            }

        }

        /**
         * 音频播放完成时会触发
         * 包括音频播放错误时也会触发
         */
        private void onVoicePlayComplete(boolean isSuccess) {


            // 是否启动多音跟读模式
            final boolean repeatVoiceMode = isRepeatVoiceMode();

            // Repeat mode replays the same clip from the start and keeps the player. Otherwise the
            // player is released.
            if (repeatVoiceMode) {
                if (avPlayer != null) {
                    // 从头播放
                    avPlayer.rePlay(0);
                }
            } else {
                // 销毁播放器
                if (avPlayer != null) {
                    avPlayer.destroy();
                    avPlayer = null;
                }

            }

            // 判断是否当前页面最后一个文本了
            BookPageView.Coordinate lastRegionOnBPV = null;

            // Scans from the last page down to index 1 for the first page whose chain has more
            // than one region, then walks to its tail. With 4 pages, page 3 image-only and page 2
            // holding A→B→C, the result is C.
            if (mBookContentListAdapter.getCount() > 0) {

                // 查找最后一个 region  ，不直接取最后一个（只有图片）
                int len = mBookContentListAdapter.getCount() - 1;
                LABEL:
                while (len > 0) {
                    final BookPage bookPage = mBookContentListAdapter.getItem(len);
                    BookPageView.Coordinate coordinate = mBookContentListAdapter.getCoordinates().get(bookPage);
                    if (coordinate != null) {
                        if (coordinate.hasNextRegion()) {
                            lastRegionOnBPV = coordinate;
                            while (coordinate.hasNextRegion()) {
                                lastRegionOnBPV = coordinate = coordinate.getNext();
                            }
                            break LABEL;
                        }

                    }
                    len--;
                }

            }


            // True when a final region was found and the current highlight is not that region.
            final boolean isBookPlayComplete = lastRegionOnBPV != null && lastRegionOnBPV != mBookPageView.getCurrentHighLightRegionOrDefault();

            final int currentPosition = mRvContent.getCurrentPosition();
            final int nextPosition = currentPosition + 1;
            final int itemCount = mBookContentListAdapter.getCount();

            // 跟读模式
            if (isAutomaticPlayMode()) {
                // 是否有下一块
                final boolean hasNextRegion = mBookPageView.hasNextRegion();
                // 有下一块，则移动下一块
                if (hasNextRegion) {
                    // The page still has regions, so the highlight moves to the next one on the
                    // same page.
                    mBookPageView.moveHighLightToNextRegion();
                } else {

                    // 不是最后一个区域，移动到下一页
                    if (isBookPlayComplete) {

                        // 去掉高亮
                        mBookPageView.cleanHighLightRegion();

                        // The highlight is cleared before scrolling; OnPageChanged then highlights
                        // the next page in follow mode.
                        mRvContent.smoothScrollToPosition(nextPosition);

                    } else {

                        // Reached when no later region remains on this page and the current
                        // highlight is the book's final region or none was found.
                        onBookContentPlayComplete();
                    }
                }
                //非跟读模式
            } else {
                // 如果当前已经是最后一个文本了
                if (!isBookPlayComplete) {
                    // Outside follow mode, completion is reported only at the book's final region
                    // when this page has no further region.
                    if (!mBookPageView.hasNextRegion()) {
                        onBookContentPlayComplete();
                    }
                }
            }
        }

    }


}
