/*
 * Shows one story's purchase screen: a header with image, description and a play-or-purchase
 * button, followed by a list of comments. The story comes in as a parcelable extra. initViews
 * builds the list and binds the header views, and onViewInitialized creates the request object and
 * adapter. shouldLoadData then fetches the story details, and the reply comes back through
 * handleResponseMessage, routed by msg.what. Results from the comment input and payment screens
 * come back through onActivityResult, which either posts a comment or reloads the details after a
 * purchase.
 */
package com.prilavio.e.story;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.course.CourseCommentInputActivity;
import com.prilavio.e.main.home.request.CourseRequest;
import com.prilavio.e.story.adapter.VStoreCommentListAdapter;
import com.prilavio.e.story.bean.StoryDetails;
import com.prilavio.e.story.bean.VStoryGroup;
import com.prilavio.e.story.bean.VStoryPurchasedEvent;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import org.greenrobot.eventbus.EventBus;

/**
 * v stories
 *
 */
public class VStorePurchaseActivity extends PLEActivity implements CanRefresh {
    /**
     * Intent key for the parcelable story; launchMe writes it and onInitExtras reads it back.
     */
    public static final String EXTRA_V_STORY = "extra.v.id";
    /**
     * Must differ from REQUEST_CODE_INPUT_COMMENT (0x100) so onActivityResult can tell a payment
     * result from a comment-input result.
     */
    private static final int REQUEST_CODE_PAY = 0x101;
    /**
     * Bottom comment bar; updateUIStatus makes it visible only while isPurchased() holds.
     */
    View vCommentBar;
    RecyclerViewHeaderAndFooter rvhafList;
    @BindView(R.id.iv_view_activity_v_store_purchase_header_img)
    ImageView ivImg;
    @BindView(R.id.tv_view_activity_v_store_purchase_header_desc)
    TextView tvDesc;
    @BindView(R.id.tv_view_activity_v_store_purchase_header_play)
    TextView tvPlayOrPurchase;
    @BindView(R.id.ll_view_activity_v_store_purchase_header_empty_comment_tip)
    View vEmptyCommentTip;
    private View headerRoot;
    private CourseRequest mCourseRequest;
    /**
     * Story passed by the caller; initViews, onViewInitialized and every request read it, so it
     * must be non-null by then.
     */
    private VStoryGroup.VStory mVStoryGroup;
    /**
     * Null until the first successful details reply; while null, isPurchased relies only on the
     * passed story's flags and price.
     */
    private StoryDetails mStoryDetails;
    private TextView tvComment;
    private TextView tvInput;
    private VStoreCommentListAdapter mVStoreCommentListAdapter;

    public static void launchMe(BaseCommonActivity activity, VStoryGroup.VStory group) {
        Intent intent = new Intent(activity, VStorePurchaseActivity.class);
        intent.putExtra(EXTRA_V_STORY, group);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // Callers are expected to go through launchMe so this extra is present.
        mVStoryGroup = extras.getParcelable(EXTRA_V_STORY);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(mVStoryGroup.getTitle());
        rvhafList = (RecyclerViewHeaderAndFooter) findViewById(R.id.rvhaf_activity_v_store_purchase_list);
        // One listener serves both bottom-bar text views and picks the action by view id.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tv_activity_v_store_purchase_comment:
                    onCommentClicked();
                    break;
                case R.id.tv_activity_v_store_purchase_input:
                    onInputClicked();
                    break;
                default:
                    break;
            }
        };
        tvComment = (TextView) findViewById(R.id.tv_activity_v_store_purchase_comment);
        tvInput = (TextView) findViewById(R.id.tv_activity_v_store_purchase_input);
        vCommentBar = findViewById(R.id.ll_activity_v_store_purchase_comment_bar);
        tvComment.setOnClickListener(listener);
        tvInput.setOnClickListener(listener);
        rvhafList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.divider).colorResId(R.color.divider_color).build());
        rvhafList.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against rvhafList without attaching, so the header gets layout params from the
        // list; headerRoot is kept so onStoryDetailsObtained can resize it later.
        View header = getLayoutInflater().inflate(R.layout.view_activity_v_store_purchase_header, rvhafList, false);
        headerRoot = header.findViewById(R.id.ll_view_activity_v_store_purchase_header_root);
        rvhafList.addHeaderView(header);
        // Binds the annotated fields by searching this header view, because the header is not yet
        // part of the activity's window.
        ButterKnife.bind(this, header);
    }

    void onCommentClicked() {
    }

    void onInputClicked() {
        // Passes the current input text as the starting text; the result comes back under
        // REQUEST_CODE_INPUT_COMMENT.
        CourseCommentInputActivity.launchMeForResult(this, REQUEST_CODE_INPUT_COMMENT, tvInput.getText().toString());
    }

    /**
     * The handler codes tag each asynchronous request so handleResponseMessage can route its
     * reply. Request codes and handler codes are separate sets, so equal values do not clash.
     */
    private static final int
            REQUEST_CODE_INPUT_COMMENT = 0x100,
            HANDLER_WHAT_GET_STORE_DETAILS = 0x01,
            HANDLER_WHAT_FIRE_COMMENT = 0x02;

    @Override
    public void onBeginRefresh() {
        // A pull-to-refresh reload skips the delayed progress circle because the refresh indicator
        // is already showing.
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(CommonActivity.Tint tint) {

    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean translucentStatusBar, boolean translucentNavigationBar, int statusBarColor, int navigationBarColor, boolean statusBarFontDark, boolean navigationBarFontDark) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        // No empty container is used; an empty comment list is shown instead through
        // vEmptyCommentTip in onStoryDetailsObtained.
        return null;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onViewInitialized() {
        // The request posts its replies to this activity's handler, and they arrive in
        // handleResponseMessage.
        mCourseRequest = new CourseRequest(getHandler());
        // Starts with no data; onStoryDetailsObtained fills it once the details arrive.
        mVStoreCommentListAdapter = new VStoreCommentListAdapter(null, this);
        rvhafList.setAdapter(mVStoreCommentListAdapter);
        tvDesc.setText(mVStoryGroup.getContent());
        ImageLoader.getInstance().display(ivImg, mVStoryGroup.getImg());
        // At this point mStoryDetails is still null, so the button text reflects only the passed
        // story.
        updateUIStatus();
    }

    private void updateUIStatus() {
        if (isPurchased()) {
            tvPlayOrPurchase.setText(R.string.immediately_view);
        } else {
            tvPlayOrPurchase.setText(R.string.immediately_purchase);
        }
        // Hiding the bar for non-buyers also hides the input field that opens the comment screen.
        vCommentBar.setVisibility(isPurchased() ? View.VISIBLE : View.GONE);
    }

    private boolean isPurchased() {
        // Any one of three tests marks the story as owned: the passed story has ispu 1, the
        // fetched details have ispu 1, or the price string is exactly "0". For example, price
        // "0.00" with ispu 0 counts as not purchased.
        return 1 == mVStoryGroup.getIspu() || (mStoryDetails != null&&1==mStoryDetails.getIspu()) || "0".equals(mVStoryGroup.getPrice());
    }

    @OnClick(R.id.tv_view_activity_v_store_purchase_header_play)
    void onPlayClicked() {
        if (isPurchased()) {
            VStoryDetailActivity.launchMe(this, mVStoryGroup);
        } else {
            BuyStoryActivity.launchMe(this, REQUEST_CODE_PAY, mVStoryGroup.getId());
            // Turns off the transition animation for the buy screen.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void shouldLoadData() {
        loadData(true);
    }

    /**
     * When showDate is true the delayed progress circle is shown; the reply path dismisses it
     * either way.
     */
    private void loadData(boolean showDate) {
        if (showDate) {
            showDelayProgressCircle();
        }
        mCourseRequest.getStoreDetails(mVStoryGroup.getId(), HANDLER_WHAT_GET_STORE_DETAILS);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_STORE_DETAILS:
                // Both indicators are cleared whether or not the request succeeded; on failure the
                // previous details and UI stay as they were.
                refreshComplete();
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onStoryDetailsObtained(response.response());
                }
                break;
            case HANDLER_WHAT_FIRE_COMMENT:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    StoryDetails.StoryComment comment = response.response();
                    // The published comment is appended to the end of the current list without
                    // reloading the details.
                    mVStoreCommentListAdapter.addDataToLast(comment);
                    showToast(R.string.comment_is_published);
                } else {
                    // On failure the toast text is looked up from the response's code.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            default:
                break;
        }
    }

    private void onStoryDetailsObtained(StoryDetails response) {
        // Stored before updateUIStatus so that isPurchased sees the fresh ispu value.
        mStoryDetails = response;
        updateUIStatus();
        // 设置评论列表
        if (response.getPl() == null || (response.getPl().isEmpty())) {
            // No comments: the header gets MATCH_PARENT (-1) height so it fills the list area that
            // holds the empty-comment tip.
            vEmptyCommentTip.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params;
            if ((headerRoot.getLayoutParams() == null)) {
                // The header sits inside a RecyclerView, so new params are created as
                // RecyclerView.LayoutParams.
                params = new RecyclerView.LayoutParams(-1, -1);
            } else {
                params = headerRoot.getLayoutParams();
            }
            params.width=-1;
            params.height=-1;
            headerRoot.setLayoutParams(params);
        } else {
            // With comments, the header shrinks to WRAP_CONTENT (-2) height so the comment rows
            // show below it.
            vEmptyCommentTip.setVisibility(View.GONE);
            ViewGroup.LayoutParams params;
            if ((headerRoot.getLayoutParams() == null)) {
                params = new RecyclerView.LayoutParams(-1, -2);
            } else {
                params = headerRoot.getLayoutParams();
            }
            params.width=-1;
            params.height=-2;
            mVStoreCommentListAdapter.setData(response.getPl());
            headerRoot.setLayoutParams(params);
        }
    }

    /**
     * 发表评论
     */
    public void fireComment(String result) {
        // The reply arrives as HANDLER_WHAT_FIRE_COMMENT, where the circle is dismissed.
        showDelayProgressCircle();
        mCourseRequest.storyComment(mVStoryGroup.getId(), result, HANDLER_WHAT_FIRE_COMMENT);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_v_store_purchase;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_INPUT_COMMENT:
                // A cancelled input screen posts nothing.
                if (resultCode == RESULT_OK)
                    fireComment(CourseCommentInputActivity.getResult(data));
                break;
            case REQUEST_CODE_PAY:
                if (resultCode == RESULT_OK) {
                    // Tells EventBus subscribers that a story was bought, then reloads the details
                    // 500 ms later through mAction so the new purchase state shows.
                    EventBus.getDefault().post(new VStoryPurchasedEvent());
                    getHandler().postDelayed(mAction, 500);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so the same Runnable instance is posted; the reload shows the progress
     * circle.
     */
    private final Runnable mAction = () -> loadData(true);
}
