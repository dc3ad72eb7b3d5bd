/*
 * Shows one course category's courses in a two-column RecyclerView, page by page, with
 * currentIndex from the base class as the page number. Refresh and the retry tips reset the index
 * to getPostFirstPageIndex, load more moves it forward with indexPlusPlus, and each path then
 * calls loadData to ask CourseRequest for that page. handleResponseMessage compares
 * response.addtional with the first page index to decide whether to replace or append, then
 * switches the screen between content, empty and failure states. Tapping a course opens its
 * details.
 */
package com.prilavio.e.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.course.bean.OnlineCourse;
import com.prilavio.e.course.bean.OnlineCourseCategory;
import com.prilavio.e.main.home.request.CourseRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

/**
 * The courses of one course type, in two columns, loaded page by page.
 */
public class VCourseListActivity extends PLEActivity implements CanRefresh, CanLoadMore, RecyclerListAdapter.OnItemClickedListener<OnlineCourse> {

    /**
     * Extra key for the category, passed as a Parcelable.
     */
    private static final String EXTRA_COURSE_CATEGORY = "extra.course.category";

    private static final int HANDLER_WHAT_GET_COURSE_LIST = 1;

    /**
     * Read in onInitExtras; initViews and loadData dereference it, so the launch must carry a
     * category.
     */
    private OnlineCourseCategory mCategory;
    private CourseRequest mCourseRequest;
    private CourseListAdapter mAdapter;

    /**
     * The empty and failure tips load the first page again.
     */
    private final View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resetting to the first page makes the retried reply replace the list instead of
            // appending to it.
            currentIndex = getPostFirstPageIndex();
            loadData(true);
        }
    };

    public static void launchMe(Activity activity, OnlineCourseCategory category) {
        Intent intent = new Intent(activity, VCourseListActivity.class);
        intent.putExtra(EXTRA_COURSE_CATEGORY, category);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_v_course_list;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mCategory = extras.getParcelable(EXTRA_COURSE_CATEGORY);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(mCategory.getCourseTypeName());
        RecyclerView rvList = findViewById(R.id.rv_activity_v_course_list_list);
        // Two columns, so courses fill the grid left to right, two per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(mAdapter = new CourseListAdapter(null, this));
        mAdapter.setOnItemClickedListener(this);
    }

    /**
     * Hosts the loading, empty and failure tips that onContentStatusChanged shows.
     */
    @Override
    protected ViewGroup getEmptyContainerView() {
        return findViewById(R.id.fl_activity_v_course_list_empty_tip_container);
    }

    @Override
    protected void onViewInitialized() {
        mCourseRequest = new CourseRequest(getHandler());
    }

    @Override
    protected void shouldLoadData() {
        loadData(true);
    }

    /**
     * Starts again from the first page, so the reply replaces the list.
     */
    @Override
    public void onBeginRefresh() {
        currentIndex = getPostFirstPageIndex();
        loadData(false);
    }

    /**
     * The index moves before the request, so the reply is the next page.
     */
    @Override
    public void onBeginLoadMore() {
        indexPlusPlus();
        loadData(false);
    }

    /**
     * The loading state is shown only for the first load and for retries; refresh and load more
     * have their own indicators.
     */
    private void loadData(boolean showLoading) {
        if (showLoading) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        mCourseRequest.getCourseListByType(mCategory.getcId(), currentIndex, HANDLER_WHAT_GET_COURSE_LIST);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_COURSE_LIST) {
            // Runs for success and failure alike, so the refresh and load-more indicators end on
            // either outcome.
            handleRefreshState(response, mAdapter);
            if (response.isSuccessful) {
                List<OnlineCourse> courses = (List<OnlineCourse>) response.response();
                // The first page replaces the list, later pages are appended.
                if (response.addtional == getPostFirstPageIndex()) {
                    // For example, if the first page index is 1, a reply whose addtional is 1
                    // replaces the list and one whose addtional is 2 appends.
                    mAdapter.setData(courses);
                } else {
                    mAdapter.addDataToLast(courses);
                }
                // Checked after the merge, so an empty later page still leaves the earlier courses
                // shown.
                if (mAdapter.getCount() > 0) {
                    onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                } else {
                    onContentStatusChanged(PLEHelper.STATUS_EMPTY, ROCCodeTable.getInstance().getEmptyDataCode(), mRetryListener);
                }
            } else if (mAdapter.getCount() == 0) {
                onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
            }
        }
    }

    @Override
    public void onClicked(int position, OnlineCourse item) {
        CourseDetailsActivity.launchMe(this, item.getCId());
    }

    /**
     * A course's cover, name, price and purchase count.
     */
    static class CourseListAdapter extends RecyclerListAdapter<OnlineCourse> {

        CourseListAdapter(List<OnlineCourse> data, Context context) {
            super(data, context);
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
            // Each course uses the recommend list item's layout.
            return new VH(getLayoutInflater().inflate(R.layout.view_recommend_course_list_item, parent, false));
        }

        @Override
        public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
            VH vh = (VH) holder;
            OnlineCourse course = getItem(position);
            ImageLoader.getInstance().display(vh.ivCover, course.getcImgAddress());
            vh.tvName.setText(course.getCName());
            vh.tvPurchaseNum.setText(String.format(mContext.getString(R.string.format_course_purshase_count), course.getCount()));
            // The price is in cents.
            if (course.getCPrice() <= 0) {
                vh.tvPrice.setText(R.string.free);
            } else {
                // A price of 500 cents shows as 5.0 through the format string.
                vh.tvPrice.setText(String.format(mContext.getString(R.string.format_rmb_yuan), course.getCPrice() / 100f));
            }
        }

        /**
         * Holds the item's views, found once when the holder is created, so handleData only sets
         * their contents.
         */
        static class VH extends BaseRecyclerViewHolder {
            final ImageView ivCover;
            final TextView tvName;
            final TextView tvPrice;
            final TextView tvPurchaseNum;

            VH(View itemView) {
                super(itemView);
                ivCover = itemView.findViewById(R.id.sriv_view_recommend_course_list_item_cover);
                tvName = itemView.findViewById(R.id.tv_view_recommend_course_list_item_name);
                tvPrice = itemView.findViewById(R.id.tv_view_recommend_course_list_item_price);
                tvPurchaseNum = itemView.findViewById(R.id.tv_view_recommend_course_list_item_purchase_num);
            }
        }
    }
}
