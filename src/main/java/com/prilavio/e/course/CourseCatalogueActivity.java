/*
 * Shows a course's catalogue page, filled from one getCourseCatalogue reply: cover, name,
 * description, praise and purchase counts, and lists of videos, related courses and comments.
 * Requests go through CourseRequest bound to this activity's handler, and replies come back in
 * handleResponseMessage, which stores the details in mCourseDetails. The play and purchase actions
 * read that field, and onPlayClicked returns early while it is null. Playing depends on
 * isPurchased and on each video's free flag; otherwise BuyCourseActivity is started for a result,
 * and a successful payment reloads the page. Comments are typed in CourseCommentInputActivity,
 * sent with addCourseComment, and appended locally from the reply.
 */
package com.prilavio.e.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.utils.Response;
import com.alnelin.common.widgets.EnoughHeightListView;
import com.alnelin.common.widgets.RoundedImageView;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.course.adapter.CourseCatalogueCommentListAdapter;
import com.prilavio.e.course.adapter.CourseCatalogueListAdapter;
import com.prilavio.e.course.adapter.RelativeCourseListAdapter;
import com.prilavio.e.course.bean.CourseCatalogueDetails;
import com.prilavio.e.course.bean.CourseComment;
import com.prilavio.e.main.home.request.CourseRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.Locale;

/**
 * 课程目录
 */
public class CourseCatalogueActivity extends PLEActivity implements CanRefresh, CourseCatalogueListAdapter.VideoClickListener, AdapterView.OnItemClickListener {


    private static final String EXTRA_COURSE_ID = "extra.course.id";

    private static final int HANDLER_WHAT_GET_COURSE_CATALOGUE = 1;
    private static final int HANDLER_WHAT_ADD_COMMENT = 2;
    /**
     * Separate request codes let onActivityResult tell the comment input result apart from the
     * payment result.
     */
    private static final int REQUEST_CODE_INPUT = 256;
    private static final int REQUEST_CODE_PAY = 257;
    private String mCourseId;
    private CourseRequest mCourseRequest;

    @BindView(R.id.ehlv_activity_course_catalogue_catalogue)
    EnoughHeightListView ehlvCatalogue;

    @BindView(R.id.ehlv_activity_course_catalogue_relative_course)
    EnoughHeightListView ehlvRelativeCourse;

    @BindView(R.id.ehlv_activity_course_catalogue_comment)
    EnoughHeightListView ehlvComment;

    @BindView(R.id.tv_activity_course_player_input)
    TextView etCommentInput;

    @BindView(R.id.riv_activity_course_catalogue_cover)
    RoundedImageView rivCover;

    @BindView(R.id.tv_activity_course_player_publish_comment)
    TextView tvComment;

    @BindView(R.id.tv_activity_course_catalogue_course_desc)
    TextView tvCourseDesc;

    @BindView(R.id.tv_activity_course_catalogue_course_name)
    TextView tvCourseName;

    @BindView(R.id.tv_activity_course_catalogue_immediately_play)
    TextView tvImmediatelyPlay;

    @BindView(R.id.tv_activity_course_catalogue_praise_count)
    TextView tvPraiseCount;

    @BindView(R.id.tv_activity_course_catalogue_purchase_count)
    TextView tvPurchaseCount;


    /**
     * Null until the first successful catalogue reply; isPurchased and onPlayClicked check for
     * that.
     */
    private CourseCatalogueDetails mCourseDetails;
    private CourseCatalogueListAdapter mCourseCatalogueListAdapter;
    private RelativeCourseListAdapter mRelativeCourseListAdapter;
    private CourseCatalogueCommentListAdapter mCourseCatalogueCommentListAdapter;


    public static void launchMe(CommonActivity activity, String courseId) {
        Intent intent = new Intent(activity, CourseCatalogueActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_catalogue;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        mCourseId = savedInstanceState.getString(EXTRA_COURSE_ID);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.catalog);
        ButterKnife.bind(this);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return null;
    }

    @Override
    public void onBeginRefresh() {
        // Pull-to-refresh passes false so that no progress circle covers the refresh indicator;
        // refreshComplete in handleResponseMessage ends the refresh either way.
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    protected void onViewInitialized() {
        mCourseRequest = new CourseRequest(getHandler());

        // Adapters start with null data and are filled by setData when the catalogue arrives; the
        // fields are assigned inline so later code can reach each adapter.
        ehlvCatalogue.setAdapter(mCourseCatalogueListAdapter = new CourseCatalogueListAdapter(null, this));
        ehlvRelativeCourse.setAdapter(mRelativeCourseListAdapter = new RelativeCourseListAdapter(null, this));
        ehlvComment.setAdapter(mCourseCatalogueCommentListAdapter = new CourseCatalogueCommentListAdapter(null, this));

        // Catalogue rows report group and child positions through onClicked; only the
        // related-course list uses onItemClick.
        mCourseCatalogueListAdapter.setVideoClickListener(this);
        ehlvRelativeCourse.setOnItemClickListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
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

        switch (msg.what) {
            case HANDLER_WHAT_GET_COURSE_CATALOGUE:
                // Both the refresh indicator and the progress circle are cleared before checking
                // success, because this reply can follow either an initial load or a
                // pull-to-refresh.
                refreshComplete();
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onCourseCatalogueObtained((CourseCatalogueDetails) response.response());
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;

            case HANDLER_WHAT_ADD_COMMENT:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    CourseComment courseComment = (CourseComment) response.response();
                    // The returned comment is copied field by field into a Discusss, the item type
                    // the comment adapter holds, so it can be appended to the end of the list
                    // without reloading the catalogue.
                    CourseCatalogueDetails.Discusss discusss = new CourseCatalogueDetails.Discusss();
                    discusss.setContent(courseComment.getContent());
                    discusss.setDiscussId(courseComment.getDiscussId());
                    discusss.setCourseId(courseComment.getCourseId());
                    discusss.setDisId(courseComment.getDisId());
                    discusss.setUName(courseComment.getUName());
                    discusss.setHeadImgAddress(courseComment.getHeadImgAddress());
                    discusss.setIsRoot(courseComment.getIsRoot());

                    mCourseCatalogueCommentListAdapter.addDataToLast(discusss);
                    showToast(R.string.comment_is_published);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    private void onCourseCatalogueObtained(CourseCatalogueDetails courseDetails) {
        mCourseDetails = courseDetails;
        CourseCatalogueDetails.Course course = courseDetails.getCourse();

        ImageLoader.getInstance().display(rivCover, course.getCImgAddress());
        tvCourseName.setText(course.getCName());
        tvCourseDesc.setText(course.getCContent());
        // A praise count of zero or less is overwritten with 100 on the stored details before it
        // is formatted; for example, 0 is shown as 100.
        if (courseDetails.getPraise() <= 0) {
            courseDetails.setPraise(100);
        }
        tvPraiseCount.setText(String.format(getString(R.string.format_praise_num_count), courseDetails.getPraise())); //课程点赞数
        tvPurchaseCount.setText(String.format(getString(R.string.format_purchase_count), courseDetails.getCoursePurchases())); //购买人数

        mCourseCatalogueListAdapter.setData(courseDetails.getVideoInfo());
        mCourseCatalogueCommentListAdapter.setData(courseDetails.getDiscusss());
        mRelativeCourseListAdapter.setData(courseDetails.getNominate());

        // The button label follows the same isPurchased rule that onPlayClicked uses to choose
        // between playing and buying.
        if (isPurchased()) {
            tvImmediatelyPlay.setText(R.string.immediately_play);
        } else {
            tvImmediatelyPlay.setText(R.string.immediately_purchase);
        }
    }


    @OnClick(R.id.tv_activity_course_catalogue_immediately_play) //立即观看
    void onPlayClicked() { //立即播放
        //判断是否购买
        if (mCourseDetails == null) {
            return;
        }

        if (isPurchased()) {
            // A purchased course plays from the video id in getPrevVideoAddress, with an empty
            // video name.
            CoursePlayerActivity.launchMe(this, mCourseId, mCourseDetails.getCourse().getCName(), mCourseDetails.getPrevVideoAddress().getWatchVideoSpeId(), "");
        } else {
            CourseCatalogueDetails.Course course = mCourseDetails.getCourse();
            // The price is stored in hundredths and divided by 100.0; for example, 1990 becomes
            // "19.90". Locale.US keeps the decimal separator a dot on any device locale.
            purchase(String.format(Locale.US, "%.2f", course.getCPrice() / 100.0), course.getCName());
        }
    }

    /**
     * 付款
     */
    private void purchase(String price, String courseName) {
        BuyCourseActivity.launchMe(this, REQUEST_CODE_PAY, mCourseId, courseName, price, mCourseDetails.getVideoCount());
        // Passing 0, 0 removes the window transition, so the purchase window's own background fade
        // is the only animation.
        overridePendingTransition(0, 0);
    }


    private boolean isPurchased() {
        // True only when details are loaded and either isPurchase is 1 or the price is 0. For
        // example, isPurchase 0 with price 0 gives true, so free courses play like bought ones;
        // null details give false.
        return ((mCourseDetails != null) && (mCourseDetails.getIsPurchase() == 1) || ((mCourseDetails != null) && (mCourseDetails.getCourse().getCPrice() == 0)));
    }

    /**
     * 目录点击的事件
     * 播放
     */
    @Override
    public void onClicked(int groupPosition, int childPosition) {
        // The group position selects a VideoInfo from the adapter, and the child position selects
        // a VideoSpecific inside it.
        CourseCatalogueDetails.VideoInfo videoInfo = mCourseCatalogueListAdapter.getItem(groupPosition);
        CourseCatalogueDetails.VideoInfo.VideoSpecific videoSpecific = videoInfo.getVideoSpecificList().get(childPosition);
        //判断是否免费
        boolean isFree = videoSpecific.getVFree() == 1;

        // Checked in order: a purchased course plays any video; otherwise a video whose VFree is 1
        // plays; anything else opens the purchase window, with the price formatted as in
        // onPlayClicked.
        if (isPurchased()) { //判断是否购买了课程 如果购买了课程 那么直接观看
            //直接观看
            CoursePlayerActivity.launchMe(CourseCatalogueActivity.this, mCourseId, mCourseDetails.getCourse().getCName(), videoSpecific.getVFinalId(), videoSpecific.getVFinalName());
        } else if (isFree || isPurchased()) { //该视频免费 可以观看
            CoursePlayerActivity.launchMe(CourseCatalogueActivity.this, mCourseId, mCourseDetails.getCourse().getCName(), videoSpecific.getVFinalId(), videoSpecific.getVFinalName());
        } else { //如果没购买则跳转至购买页面
            purchase(String.format(Locale.US, "%.2f", mCourseDetails.getCourse().getCPrice() / 100.0), mCourseDetails.getCourse().getCName());
        }
    }

    @OnClick(R.id.tv_activity_course_player_input)
    void onInputClicked() {
        // Hands the current text of tvComment to the input screen as its starting text; the
        // entered comment comes back under REQUEST_CODE_INPUT.
        CourseCommentInputActivity.launchMeForResult(this, REQUEST_CODE_INPUT, tvComment.getText().toString());
    }

    @OnClick(R.id.tv_activity_course_player_see_more_comments)
    void onMoreCommentsClicked() {
        CourseCommentListActivity.launchMe(this, mCourseId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INPUT && resultCode == RESULT_OK) {
            String comment = CourseCommentInputActivity.getResult(data);

            // An empty or null comment is rejected locally, so no request is sent.
            if (TextUtils.isEmpty(comment)) {
                showToast(R.string.comment_content_can_not_be_empty);
            } else {
                showDelayProgressCircle();
                mCourseRequest.addCourseComment(mCourseId, comment, HANDLER_WHAT_ADD_COMMENT);
            }
        }

        if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            // Only RESULT_OK, which BuyCourseActivity sets on successful payment, triggers the
            // reload. After 500 ms the whole catalogue is fetched again with a progress circle,
            // which refreshes isPurchased and the button label.
            getHandler().postDelayed(() -> loadData(true), 500);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent check limits course-detail navigation to the related-course list, since the
        // whole activity is the item click listener.
        if (parent == ehlvRelativeCourse) {
            CourseDetailsActivity.launchMe(this, mRelativeCourseListAdapter.getItem(position).getCId());
        }
    }


    @OnClick(R.id.tv_activity_course_player_see_more_catalogue)
    public void onCatalogueMoreClicked() { //查看更多目录
        CourseCatalogueListActivity.launchMe(this, mCourseId);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }
}
