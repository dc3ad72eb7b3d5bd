/*
 * Loads a course's catalogue by id, with a progress circle on start or without one on a pull, and
 * fills the sectioned list when the answer comes back on the handler. A tap on a video plays it if
 * the course was bought, costs nothing or the video is free; otherwise it opens the purchase
 * screen for a result. A successful payment reloads the catalogue after a short delay. The last
 * loaded details are kept for those checks.
 */
package com.prilavio.e.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.course.adapter.CourseCatalogueListAdapter;
import com.prilavio.e.course.bean.CourseCatalogueDetails;
import com.prilavio.e.main.home.request.CourseRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.Locale;

/**
 * A course's whole catalogue. As on the catalogue screen, videos of a bought or free course and
 * free videos play; the others open the purchase.
 */
public class CourseCatalogueListActivity extends PLEActivity implements CanRefresh, CourseCatalogueListAdapter.VideoClickListener {

    private static final String EXTRA_COURSE_ID = "extra.course.id";

    /**
     * Tags the catalogue call so only its answer is handled in handleResponseMessage.
     */
    private static final int HANDLER_WHAT_GET_COURSE_CATALOGUE = 1;
    /**
     * Request code of the purchase screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PAY = 257;

    private String mCourseId;
    private CourseRequest mCourseRequest;
    /**
     * Null until the first successful answer. onClicked and isPurchased read it, which works
     * because the list rows come only from it.
     */
    private CourseCatalogueDetails mCourseDetails;
    private CourseCatalogueListAdapter mCourseCatalogueListAdapter;

    public static void launchMe(Activity activity, String courseId) {
        Intent intent = new Intent(activity, CourseCatalogueListActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_catalogue_list;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mCourseId = extras.getString(EXTRA_COURSE_ID);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.catalog);
        ListView lvCatalogue = findViewById(R.id.lv_activity_course_catalogue_list_list);
        // Starts with no data, so no row can be tapped before the catalogue arrives.
        lvCatalogue.setAdapter(mCourseCatalogueListAdapter = new CourseCatalogueListAdapter(null, this));
        mCourseCatalogueListAdapter.setVideoClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        mCourseRequest = new CourseRequest(getHandler());
    }

    @Override
    protected void shouldLoadData() {
        loadData(true);
    }

    @Override
    public void onBeginRefresh() {
        loadData(false);
    }

    private void loadData(boolean showDelayProgressCircle) {
        if (showDelayProgressCircle) {
            showDelayProgressCircle();
        }
        mCourseRequest.getCourseCatalogue(mCourseId, HANDLER_WHAT_GET_COURSE_CATALOGUE);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_COURSE_CATALOGUE) {
            // Both the pull indicator and the circle are ended, whichever load path started, on
            // success and on failure.
            refreshComplete();
            dismissProgressCircle();
            if (response.isSuccessful) {
                // On failure this is skipped, so the earlier details and list stay as they were.
                mCourseDetails = (CourseCatalogueDetails) response.response();
                mCourseCatalogueListAdapter.setData(mCourseDetails.getVideoInfo());
            } else {
                showToast(ROCCodeTable.getInstance().getCodeDescription(response));
            }
        }
    }

    /**
     * The course was bought or costs nothing.
     */
    private boolean isPurchased() {
        // A price of 0 counts as bought, so every video of a free course plays.
        return mCourseDetails.getIsPurchase() == 1 || mCourseDetails.getCourse().getCPrice() == 0;
    }

    @Override
    public void onClicked(int sectionIndex, int index) {
        // The indexes are the section and the video within it, as the adapter reports them.
        CourseCatalogueDetails.VideoInfo.VideoSpecific video = mCourseCatalogueListAdapter.getItem(sectionIndex).getVideoSpecificList().get(index);
        CourseCatalogueDetails.Course course = mCourseDetails.getCourse();
        if (isPurchased() || video.getVFree() == 1) {
            // For a course of 1990 cents that was not bought and a video with vFree 0, this is
            // skipped and the purchase screen gets "19.90"; Locale.US keeps the dot as the decimal
            // separator.
            CoursePlayerActivity.launchMe(this, mCourseId, course.getCName(), video.getVFinalId(), video.getVFinalName());
        } else {
            // The price is in cents, shown as yuan with two decimals.
            BuyCourseActivity.launchMe(this, REQUEST_CODE_PAY, mCourseId, course.getCName(),
                    String.format(Locale.US, "%.2f", course.getCPrice() / 100.0), mCourseDetails.getVideoCount());
            // Opens the purchase screen with no transition animation.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The server may record a payment a little later: reload after a delay.
        if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            // Shows the circle again, so the user sees the reload after paying.
            getHandler().postDelayed(() -> loadData(true), 500);
        }
    }
}
