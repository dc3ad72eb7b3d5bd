/*
 * Shows the book groups as sections with sticky headers in a three-column grid and opens a book's
 * details when tapped. shouldLoadData, pull-to-refresh and the retry button all call loadData,
 * which asks BookRequest for the list. The reply arrives through handleResponseMessage, which
 * stops the refresh and either hands the groups to the adapter or shows a failure state with
 * retry. The category id and unlock flag come from the launch extras and are passed on to the
 * details screen.
 */
package com.prilavio.e.learning;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.learning.adapter.BookListAdapter;
import com.prilavio.e.learning.bean.Book;
import com.prilavio.e.learning.bean.BookGroup;
import com.prilavio.e.main.home.request.BookRequest;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

/**
 * 绘本学习 列表
 */
public class BookListActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener, CanRefresh {


    public static final String EXTRA_CAN_UNLOCK = "extra.can.unlock";
    public static final String EXTRA_CID = "extra.cid";

    /**
     * Message code that matches the list response to its request in handleResponseMessage.
     */
    private static final int HANDLER_WHAT_GET_BOOK_LIST = 1;

    @BindView(R.id.rv_activity_book_repeat_list)
    RecyclerView rvList;

    @BindView(R.id.ll_activity_book_repeat_empty_tip_container)
    ViewGroup vgContainer;

    private BookListAdapter mBookGroupListAdapter;
    private boolean mCanUnlock;
    private BookRequest mBookRequest;
    private String mCId;


    /**
     * A retry switches back to the loading state before requesting again.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };


    /**
     * Opens this screen behind a login check, passing the unlock flag and category id as extras.
     */
    public static void launchMe(BaseCommonActivity activity, String cId, boolean canUnlock) {
        activity.launchActivityNeedLogin(BookListActivity.class, EXTRA_CAN_UNLOCK, canUnlock, EXTRA_CID, cId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the click support that onViewInitialized attached.
        ItemClickSupport.removeFrom(rvList);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstance) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstance) {

    }

    @Override
    protected void onInitExtras(@NonNull Bundle extra) {
        super.onInitExtras(extra);
        // The unlock flag defaults to false; the category id is null if it was not supplied.
        mCanUnlock = extra.getBoolean(EXTRA_CAN_UNLOCK, false);
        mCId = extra.getString(EXTRA_CID);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.textbook_learning);
        ButterKnife.bind(this);
    }

    @Override
    public void onBeginRefresh() {
        // Pull-to-refresh reloads without switching to the loading state.
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {

    }


    @Override
    protected void onViewInitialized() {
        // Built on this activity's handler, so responses come back through handleResponseMessage.
        mBookRequest = new BookRequest(getHandler());

        int verticalSpace = ViewUtils.dp2pxF(10);
        // Each cell gets half the gap on each side, so two neighbours add up to a full gap. Outer
        // edges are widened to the full gap later. For example, 10dp at density 3 gives 30px and
        // an offset of 15.
        final int offset = verticalSpace >> 1;

        final int spanCount = 3;
        StickyHeaderGridLayoutManager slm = new StickyHeaderGridLayoutManager(spanCount);
        rvList.setLayoutManager(slm);
        rvList.setAdapter(mBookGroupListAdapter = new BookListAdapter(null, this, spanCount, verticalSpace));
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                int section = mBookGroupListAdapter.getAdapterPositionSection(pos);
                // The index within the section; -1 marks a section header.
                int offsetByIndexWithinSection = mBookGroupListAdapter.getItemSectionOffset(section, pos);

                int position = offsetByIndexWithinSection;

                final boolean isHeader = offsetByIndexWithinSection == -1;

                final int mod = position % spanCount;

                // Rows are count/spanCount rounded up, and r is the 1-based row of this index.
                // With 7 items: 3 rows; index 6 is in row 3, the last row; indices 0 to 2 form the
                // top row.
                @SuppressWarnings({"IntegerDivisionInFloatingPointContext", "ConstantConditions"})
                // 总行数
                        int totalRowCount = mBookGroupListAdapter.getSectionItemCount(section) % spanCount == 0 ? (mBookGroupListAdapter.getSectionItemCount(section) / spanCount) : (mBookGroupListAdapter.getSectionItemCount(section) / spanCount) + 1;

                //noinspection IntegerDivisionInFloatingPointContext
                // 当前 行数
                int r = (position + 1) % spanCount == 0 ? ((position + 1) / spanCount) : ((position + 1) / spanCount) + 1;

                // 最后一行
                boolean isSelection_lastRow = r == totalRowCount;

                ALog.i(TAG, "IsSelection last row isSectionLastRow=> " + isSelection_lastRow + " section => " + section + " offset =>" + position);
                ALog.i(TAG, "IsSelection total row=> " + totalRowCount + " current row => " + r);

                // 如果是第一行内 并且不是头部
                boolean isTop = !isHeader && position < spanCount;
                // Column from index modulo 3: index 5 gives column 2, the right edge, and index 3
                // gives the left edge.
                boolean isLeft = mod == 0;
                boolean isRight = mod + 1 == spanCount;

                // Headers span the width and get no spacing.
                if (isHeader) {
                    //头部 取消掉边界
                    outRect.bottom = (outRect.right = (outRect.left = (outRect.top) = 0));
                    return;
                } else {
                    // Every cell starts with half gaps; the checks below widen the top, bottom,
                    // left and right edges of the section grid to the full gap.
                    outRect.bottom = (outRect.top = (outRect.right = (outRect.left = offset)));


                    if (isTop) {
                        outRect.top = verticalSpace;
                    }

                    if (isSelection_lastRow) {
                        outRect.bottom = verticalSpace;
                    }

                    if (isLeft) {
                        outRect.left = verticalSpace;
                    }

                    if (isRight) {
                        outRect.right = verticalSpace;
                    }

                }


                ALog.i(TAG, "OutRect => " + outRect.toShortString());
            }
        });
        // Routes taps to onItemClicked.
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // The first load shows the loading state.
        loadData(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_book_list;
    }

    private void loadData(boolean showLoading) {
        if (showLoading) {
            // 加载中
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        // Asynchronous; the result arrives as a message with this code.
        mBookRequest.getBookList(HANDLER_WHAT_GET_BOOK_LIST);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_BOOK_LIST) {
            // Ends any running refresh whether the request succeeded or failed.
            refreshComplete();
            if ((response.isSuccessful)) {
                // 显示内容
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                // The response is assumed to be a list of BookGroup.
                onDataObtained((List<BookGroup>) response.response());
            } else {
                // The failure text comes from the shared code table, shown together with the retry
                // listener.
                final String code = ROCCodeTable.getInstance().getCodeDescription(response);
                // 显示错误
                onContentStatusChanged(PLEHelper.STATUS_FAILURE, code, mRetryListener);
            }
        }

    }

    /**
     * 数据获取成功
     *
     * @param datas 数据
     */
    private void onDataObtained(List<BookGroup> datas) {
        mBookGroupListAdapter.setData(datas);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgContainer;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // The flat adapter position is turned into a section and an index within it; headers give
        // a negative index and are ignored.
        int section = mBookGroupListAdapter.getAdapterPositionSection(position);
        int index = mBookGroupListAdapter.getItemSectionOffset(section, position);

        // 头部没有对应的条目
        if (index < 0) {
            return;
        }

        final BookGroup bookGroup = mBookGroupListAdapter.getData().get(section);
        final Book item = bookGroup.getDatas().get(index);

        // The book type is passed as a string, together with the category id and unlock flag from
        // the extras.
        BookDetailsActivity.launchMe(this, mCId, item.getBId(), String.valueOf(item.getBType()), item.getBName(), mCanUnlock);

    }
}
