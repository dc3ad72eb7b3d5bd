/*
 * Shows the stories of one course category as a paged grid of groups with sticky headers, and
 * opens the purchase screen for a tapped story. The category comes from the arguments set by
 * newInstance, and its getKclx value is sent with every page request. Replies come back through
 * the handler as HANDLER_WHAT_GET_V_STORE_LIST. The first page replaces the adapter's data and
 * later pages are appended. An item decoration spaces the three-column cells by their section row
 * and column. The fragment also listens on EventBus for purchase events and reloads the current
 * page when one arrives, registering in onCreate and unregistering in onDestroy.
 */
package com.prilavio.e.course.vcourse;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.fragments.ListFragment;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.course.bean.OnlineCourseCategory;
import com.prilavio.e.main.home.request.CourseRequest;
import com.prilavio.e.story.VStorePurchaseActivity;
import com.prilavio.e.story.bean.VStoryGroup;
import com.prilavio.e.story.bean.VStoryPurchasedEvent;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VStoryGroupListFragment extends ListFragment implements CanRefresh, ItemClickSupport.OnItemClickListener {

    /**
     * Message code that tags page replies to the story request.
     */
    private static final int HANDLER_WHAT_GET_V_STORE_LIST = 2;

    private CourseRequest mCourseRequest;
    private VStoryGroupListAdapter mVStoryGroupListAdapter;

    private static final String EXTRA_STORY_TYPE = "extra.story.type";

    /**
     * Read from the arguments before the view is created. loadData dereferences it, so the
     * fragment must be built with a non-null category.
     */
    private OnlineCourseCategory mStoryType;

    public static VStoryGroupListFragment newInstance(OnlineCourseCategory storyType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_STORY_TYPE, storyType);
        VStoryGroupListFragment fragment = new VStoryGroupListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a second onCreate from registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_v_story_list;
    }

    @Override
    protected int getPostFirstPageIndex() {
        // Pages are numbered from 1. Replies for this page replace the data, and only failures on
        // this page show the failure screen.
        return 1;
    }

    @Override
    protected void initArgumentsBeforeOnCreateView(Bundle bundle) {
        if (bundle != null) {
            mStoryType = bundle.getParcelable(EXTRA_STORY_TYPE);
        }
    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    public void onBeginRefresh() {
        loadData(getPostFirstPageIndex());
    }

    @Override
    public void onBeginLoadMore() {
        loadData(indexPlusPlus());
    }

    @Override
    protected void shouldLoadData() {
        // The loading status is shown first, so the first request replaces whatever was on screen.
        onContentStatusChanged(PLEHelper.STATUS_LOADING);
        loadData(getPostFirstPageIndex());
    }

    private void loadData(int pageIndex) {
        mCourseRequest.getVStoreList(mStoryType.getKclx(), pageIndex, HANDLER_WHAT_GET_V_STORE_LIST);
    }

    @Override
    protected void onViewInitialized() {
        mCourseRequest = new CourseRequest(getHandler());
        RecyclerView recyclerView = getListView();
        int spacing = ViewUtils.dp2pxF(10);
        // Adjacent cells each give half, so two neighbours add up to one full spacing. For
        // example, 30 px becomes 15 px per side.
        int halfSpacing = spacing >> 1;
        // The three columns here must match the 3 passed to the adapter and the 3 used in the
        // decoration arithmetic below.
        StickyHeaderGridLayoutManager stickyHeaderGridLayoutManager = new StickyHeaderGridLayoutManager(3);
        recyclerView.setLayoutManager(stickyHeaderGridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Maps the child to its section and to its offset inside that section. A header
                // has offset -1.
                int itemPosition = parent.getChildAdapterPosition(view);
                // 所在的章节
                int sectionPosition = mVStoryGroupListAdapter.getAdapterPositionSection(itemPosition);
                // 在某个章节的位置
                int sectionOffsetPosition = mVStoryGroupListAdapter.getItemSectionOffset(sectionPosition, itemPosition);

                // 是不是头部
                boolean isHeader = sectionOffsetPosition == -1;

                // 当前的列
                int row = sectionOffsetPosition % (3);
                // 总共有多少行
                int totalRow = 0;
                // Rounds the section's item count up to whole rows. For example, 7 items give 7/3
                // + 1 = 3 rows and 6 items give 2.
                if (mVStoryGroupListAdapter.getSectionItemCount(sectionPosition) % 3 == 0) {
                    totalRow = mVStoryGroupListAdapter.getSectionItemCount(sectionPosition) / 3;
                } else {
                    totalRow = mVStoryGroupListAdapter.getSectionItemCount(sectionPosition) / 3 + 1;
                }


                // Converts the zero-based offset to a one-based row. For example, offset 6 gives
                // (7 % 3 != 0), so 7/3 + 1 = 3, which is the last row of a 7-item section and gets
                // full bottom spacing.
                int currentRow = (sectionOffsetPosition + 1) % (3) == 0 ? (sectionOffsetPosition + 1) / 3 : (sectionOffsetPosition + 1) / 3 + 1;

                boolean isSectionLastRow = currentRow == totalRow;
                ALog.i(TAG, "IsSelection last row isSectionLastRow=> " + isSectionLastRow + " section => " + sectionPosition + " offset =>" + sectionOffsetPosition);
                ALog.i(TAG, "IsSelection total row=> " + totalRow + " current row => " + currentRow);

                // 是第一行
                boolean firstRow = !isHeader && sectionOffsetPosition < (3);
                boolean isFirstColumn = row == 0;
                boolean isLastColumn = (row + 1) == 3;

                // Headers get no insets, so they span the full width. This return also skips the
                // row and column values computed from their -1 offset.
                if (isHeader) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                    return;
                }
                // Inner edges get half spacing and the outer edges of the section get full
                // spacing. For example, offset 2 is in the first row and last column, so its top
                // and right are full.
                outRect.top = halfSpacing;
                outRect.bottom = halfSpacing;
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
                if (firstRow) {
                    outRect.top = spacing;
                }
                if (isSectionLastRow) {
                    outRect.bottom = spacing;
                }
                if (isFirstColumn) {
                    outRect.left = spacing;
                }
                if (isLastColumn) {
                    outRect.right = spacing;
                }
            }
        });
        recyclerView.setLayoutManager(stickyHeaderGridLayoutManager);
        // The adapter gets the same spacing, so its cell width calculation agrees with the insets
        // above.
        recyclerView.setAdapter(mVStoryGroupListAdapter = new VStoryGroupListAdapter(null, mActivity, 3, spacing));
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_V_STORE_LIST) {
            handleRefreshState(response, mVStoryGroupListAdapter);
            if (response.isSuccessful) {
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                onStoryObtained(response.addtional, (List<VStoryGroup>) response.response());
            } else {
                // Errors are shown only when the first page fails. A failed later page leaves the
                // loaded content in place, and addtional is read as the page number of the reply.
                if (response.addtional == getPostFirstPageIndex()) {
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
            }
        }
    }

    private void onStoryObtained(int page, List<VStoryGroup> vStoryList) {
        // The first page replaces the data, and any other page is appended after the groups
        // already shown.
        if (page == getPostFirstPageIndex()) {
            mVStoryGroupListAdapter.setData(vStoryList);
        } else {
            mVStoryGroupListAdapter.addDataToLast(vStoryList);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ItemClickSupport.removeFrom(getListView());
        EventBus.getDefault().unregister(this);
    }

    // 重试
    private View.OnClickListener mRetryListener = v -> {
        onContentStatusChanged(PLEHelper.STATUS_LOADING);
        loadData(getPostFirstPageIndex());
    };

    @Subscribe
    public void onPurchasedEvent(VStoryPurchasedEvent event) {
        onContentStatusChanged(PLEHelper.STATUS_LOADING);
        // Reloads the page held in currentIndex, so the list reflects the purchase.
        loadData(currentIndex);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        // Converts the flat adapter position to a group index and an offset inside it, then reads
        // the story from the adapter's live data.
        int adapterPositionSection = mVStoryGroupListAdapter.getAdapterPositionSection(position);
        int itemSectionOffset = mVStoryGroupListAdapter.getItemSectionOffset(adapterPositionSection, position);

        VStoryGroup.VStory vStory = mVStoryGroupListAdapter.getData().get(adapterPositionSection).getDatas().get(itemSectionOffset);
        VStorePurchaseActivity.launchMe(mActivity, vStory);
    }
}
