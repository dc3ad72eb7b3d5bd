/*
 * Loads one course's details by id through CourseRequest; replies come back as handler messages to
 * handleResponseMessage, which tells them apart by their what code. Only after a successful
 * details reply does the screen fill its views and then ask for courses of the same type, so the
 * recommend request always follows a details load. The collect, share, catalogue, introduce and
 * comment buttons either send more requests or open other screens, and collect and introduce wait
 * until mCourseDetails is set. A CourseCommentEvent on the EventBus reloads the details; the
 * activity registers once its requests exist and unregisters in onDestroy.
 */
package com.prilavio.e.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.library.activityies.ShareActivity;
import com.alnelin.library.benas.ShareContent;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.base.bean.ShareItem;
import com.prilavio.e.course.adapter.CourseDetailsCommentListAdapter;
import com.prilavio.e.course.adapter.RecommendCourseListAdapter;
import com.prilavio.e.course.bean.CourseCommentEvent;
import com.prilavio.e.course.bean.CourseDetails;
import com.prilavio.e.course.bean.OnlineCourse;
import com.prilavio.e.main.home.request.CourseRequest;
import com.prilavio.e.misc.MiscRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.consts.URLConst;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A course's details: cover, price, the latest comments and courses of the same type. The user can
 * collect and share it, read its introduction and open its catalogue.
 */
public class CourseDetailsActivity extends PLEActivity implements CanRefresh, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Extra key for the course id; launchMe writes it and onInitExtras reads it back.
     */
    private static final String EXTRA_COURSE_ID = "extra.course.id";

    /**
     * Handler what codes that tell handleResponseMessage which request a reply belongs to, so each
     * must differ from the others.
     */
    private static final int HANDLER_WHAT_GET_COURSE_DETAILS = 1;
    private static final int HANDLER_WHAT_COLLECT = 2;
    private static final int HANDLER_WHAT_GET_RECOMMEND_COURSES = 3;
    private static final int HANDLER_WHAT_GET_SHARE_CONTENT = 4;
    /**
     * Request code handed to ShareActivity.launchMe when the share screen opens.
     */
    private static final int REQUEST_CODE_SHARE = 304;

    /**
     * Id of the shown course; besides loading the details, it opens the catalogue, the comment
     * list and the collect request, and filters this course out of the recommendations.
     */
    private String mCourseId;
    /**
     * Null until the first successful details reply; collect and introduce clicks check it before
     * using it.
     */
    private CourseDetails mCourseDetails;
    /**
     * Created in onViewInitialized with the activity's handler, before any load runs.
     */
    private CourseRequest mCourseRequest;
    private MiscRequest mMiscRequest;

    private ImageView ivCover;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvVideoCount;
    private TextView tvPurchaseCount;
    private TextView tvWatchCount;
    private TextView tvCommentCount;
    private TextView tvCollect;

    private CourseDetailsCommentListAdapter mCommentListAdapter;
    private RecommendCourseListAdapter mRecommendCourseListAdapter;

    /**
     * Opens the details for one course id; the recommend grid also calls it, so each recommended
     * course opens in a new instance of this screen.
     */
    public static void launchMe(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mCourseId = extras.getString(EXTRA_COURSE_ID);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.course_details);
        ivCover = findViewById(R.id.iv_activity_course_details_cover);
        tvName = findViewById(R.id.tv_activity_course_details_name);
        tvPrice = findViewById(R.id.tv_activity_course_details_price);
        tvVideoCount = findViewById(R.id.tv_activity_course_details_video_count);
        tvPurchaseCount = findViewById(R.id.tv_activity_course_details_purchase_count);
        tvWatchCount = findViewById(R.id.tv_activity_course_details_watch_count);
        tvCommentCount = findViewById(R.id.tv_activity_course_details_comment_count);
        tvCollect = findViewById(R.id.tv_activity_course_details_collect);
        GridView gvRecommend = findViewById(R.id.gv_activity_course_details_recommend);
        ListView lvComment = findViewById(R.id.ehlv_activity_course_details_comment);

        // Both adapters start with no data; onCourseDetailsObtained fills the comments and the
        // recommend reply fills the grid.
        lvComment.setAdapter(mCommentListAdapter = new CourseDetailsCommentListAdapter(null, this));
        gvRecommend.setAdapter(mRecommendCourseListAdapter = new RecommendCourseListAdapter(null, this));
        gvRecommend.setOnItemClickListener(this);

        tvCollect.setOnClickListener(this);
        findViewById(R.id.tv_activity_course_details_share).setOnClickListener(this);
        findViewById(R.id.tv_activity_course_details_enter).setOnClickListener(this);
        findViewById(R.id.tv_activity_course_details_introduce).setOnClickListener(this);
        findViewById(R.id.tv_activity_course_details_see_more_comments).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        // Both request objects post their replies to this activity's handler, which routes them to
        // handleResponseMessage.
        mCourseRequest = new CourseRequest(getHandler());
        mMiscRequest = new MiscRequest(getHandler());
        // A comment written on the comment list refreshes the latest comments.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The first load shows the delayed progress circle; pull refresh and comment events reload
     * without it.
     */
    @Override
    protected void shouldLoadData() {
        loadData(true);
    }

    @Override
    public void onBeginRefresh() {
        loadData(false);
    }

    /**
     * Asks only for the details; the recommend request is sent from onCourseDetailsObtained once
     * the course type is known.
     */
    private void loadData(boolean showDelayProgressCircle) {
        if (showDelayProgressCircle) {
            showDelayProgressCircle();
        }
        mCourseRequest.getCourseDetails(mCourseId, HANDLER_WHAT_GET_COURSE_DETAILS);
    }

    /**
     * Fires when a CourseCommentEvent is posted while the activity is registered, reloading so the
     * latest comments and comment count update.
     */
    @Subscribe
    public void onCourseCommented(CourseCommentEvent event) {
        loadData(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_COURSE_DETAILS:
                // Ends both the pull refresh and the progress circle, since a load may have
                // started either way.
                refreshComplete();
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onCourseDetailsObtained((CourseDetails) response.response());
                } else {
                    // On failure the code table turns the response into the message shown.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_GET_RECOMMEND_COURSES:
                // A failed recommend reply is ignored, so the grid keeps whatever it showed
                // before.
                if (response.isSuccessful) {
                    // Courses of the same type, this one left out.
                    List<OnlineCourse> courses = new ArrayList<>();
                    for (OnlineCourse course : (List<OnlineCourse>) response.response()) {
                        // For example, if the type holds courses A, B and this course C, the grid
                        // shows only A and B.
                        if (!mCourseId.equals(course.getCId())) {
                            courses.add(course);
                        }
                    }
                    mRecommendCourseListAdapter.setData(courses);
                }
                break;
            case HANDLER_WHAT_COLLECT:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // Collecting toggles: 1 means collected now.
                    boolean collected = response.addtional == 1;
                    // Stored so showCollectState and the next toggle see the new value.
                    mCourseDetails.setIscollect(response.addtional);
                    showCollectState();
                    showToast(collected ? R.string.course_collect_success : R.string.course_collect_cancelled);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_GET_SHARE_CONTENT:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onShareContentObtained((ShareItem) response.response());
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    private void onCourseDetailsObtained(CourseDetails courseDetails) {
        mCourseDetails = courseDetails;
        CourseDetails.Course course = courseDetails.getCourse();
        ImageLoader.getInstance().display(ivCover, course.getCImgAddress());
        tvName.setText(course.getCName());
        // The price is in cents.
        if (course.getCPrice() <= 0) {
            tvPrice.setText(R.string.free);
        } else {
            // The cents are divided by 100 as a float, so a price of 1990 passes 19.9 to the
            // format string.
            tvPrice.setText(String.format(getString(R.string.format_rmb_yuan), course.getCPrice() / 100f));
        }
        tvVideoCount.setText(String.format(getString(R.string.format_course_section_count), courseDetails.getVideoCount()));
        tvPurchaseCount.setText(String.format(getString(R.string.format_purchase_count), courseDetails.getCount()));
        tvWatchCount.setText(String.format(getString(R.string.format_course_watch_count), courseDetails.getWatch()));
        tvCommentCount.setText(String.format(getString(R.string.format_course_comment_count), courseDetails.getDiscusssCount()));
        // The comment list is replaced with the comments that came with the details on each load.
        mCommentListAdapter.setData(courseDetails.getDiscusss());
        showCollectState();
        // Asks for page 1 of the courses of this course's type; its reply goes to
        // HANDLER_WHAT_GET_RECOMMEND_COURSES.
        mCourseRequest.getCourseListByType(course.getCTypeId(), 1, HANDLER_WHAT_GET_RECOMMEND_COURSES);
    }

    private void showCollectState() {
        // A value of 1 shows collected, any other value shows the collect prompt; callers run it
        // only after mCourseDetails is set.
        tvCollect.setText(mCourseDetails.getIscollect() == 1 ? R.string.course_collected : R.string.course_collect);
    }

    /**
     * Shares the course to invite friends.
     */
    private void onShareContentObtained(ShareItem item) {
        ShareContent content = new ShareContent();
        content.mTitle = item.getTitle();
        content.mText = item.getDesc();
        content.imageUrl = item.getImgUrl();
        // The share link is the item's local href joined by URLConst to its action address.
        content.mTargetUrl = URLConst.getInstance().concatAction(item.getLocalHref());
        ShareActivity.launchMe(this, content, REQUEST_CODE_SHARE);
    }

    @Override
    public void onClick(View v) {
        // Share first asks the server for the share content; ShareActivity opens only when that
        // reply arrives.
        switch (v.getId()) {
            case R.id.tv_activity_course_details_enter:
                CourseCatalogueActivity.launchMe(this, mCourseId);
                break;
            case R.id.tv_activity_course_details_see_more_comments:
                CourseCommentListActivity.launchMe(this, mCourseId);
                break;
            case R.id.tv_activity_course_details_share:
                showDelayProgressCircle();
                // The share request carries no course id.
                mMiscRequest.invitationFriendFromCourse(HANDLER_WHAT_GET_SHARE_CONTENT);
                break;
            case R.id.tv_activity_course_details_collect:
                // Until the details load, the collect state is unknown.
                if (mCourseDetails != null) {
                    showDelayProgressCircle();
                    mCourseRequest.collect(mCourseId, HANDLER_WHAT_COLLECT);
                }
                break;
            case R.id.tv_activity_course_details_introduce:
                // The introduction needs the loaded details, so the click does nothing until they
                // arrive.
                if (mCourseDetails != null) {
                    CourseIntroduceActivity.launchMe(this, mCourseDetails);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the filtered list given to the adapter, so the position matches what
        // the grid shows.
        launchMe(this, mRecommendCourseListAdapter.getItem(position).getCId());
    }

    /**
     * A GridView as tall as all its rows, for use inside a scrolling page.
     */
    public static class EnoughHeightGridView extends GridView {

        public EnoughHeightGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // AT_MOST with a very large size lets the grid measure every row instead of scrolling;
            // shifting by 2 keeps the size within the bits a MeasureSpec leaves for it, since its
            // top two bits hold the mode.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
