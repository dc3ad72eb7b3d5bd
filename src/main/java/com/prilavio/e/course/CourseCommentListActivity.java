/*
 * Shows the paged comments of one course and lets the user post a new comment, or reply to an
 * existing one, through an input screen opened for a result. The course id comes from the launch
 * extras. Every list load requests page currentIndex through mCourseRequest, which must already
 * have been created in onViewInitialized. Server replies come back through the activity handler
 * into handleResponseMessage, which routes them by message code. A page numbered 1 replaces the
 * list and any other page is appended. A new comment is appended to the end of the list, and a
 * reply is attached to the loaded comment whose id matches.
 */
package com.prilavio.e.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanLoadMore;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.FuzzyDateTimeFormatter;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.course.bean.CourseComment;
import com.prilavio.e.course.bean.CourseCommentEvent;
import com.prilavio.e.main.home.request.CourseRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程评论-评论列表页
 */
public class CourseCommentListActivity extends PLEActivity implements RecyclerListAdapter.OnItemClickedListener<CourseComment>, CanRefresh, CanLoadMore {

    /** 课程id */
    public static final String EXTRA_CID = "extra.course.id";

    /**
     * Message codes that route each server response in handleResponseMessage; they must stay
     * distinct from one another.
     */
    private static final int HANDLER_WHAT_GET_COURSE_COMMENT_LIST = 1;
    private static final int HANDLER_WHAT_ADD_COURSE_COMMENT = 2;
    private static final int HANDLER_WHAT_ADD_COURSE_REPLY = 4;
    /**
     * Request codes that let onActivityResult tell a returned new comment from a returned reply;
     * the two must differ.
     */
    private static final int REQUEST_CODE_INPUT = 16;
    private static final int REQUEST_CODE_INPUT_REPLY = 3;

    @BindView(R.id.et_activity_course_comment_list_input)
    TextView etInput;
    @BindView(R.id.rvhaf_activity_course_comment_list_list)
    RecyclerView rvList;
    @BindView(R.id.tv_activity_course_comment_list_comment)
    TextView tvComment;
    private CommentListAdapter mCommentListAdapter;
    private String mCourseId;
    private CourseRequest mCourseRequest;

    /**
     * Used as the retry action by both the empty state and the failure state; it restarts from
     * page 1 and shows the loading status again.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 重试第一页
            currentIndex = getPostFirstPageIndex();
            loadData(true);
        }
    };

    /**
     * 启动方法
     *
     * @param pActivity 发起启动的页面
     * @param courseId  课程id
     */
    public static void launchMe(final CommonActivity pActivity, final String courseId) {
        final Intent launcher = new Intent(pActivity, CourseCommentListActivity.class);
        launcher.putExtra(EXTRA_CID, courseId);
        pActivity.startActivity(launcher);
    }


    @Override
    protected void onInitExtras(@NonNull Bundle pBundle) {
        super.onInitExtras(pBundle);
        // If the extra is missing, mCourseId stays null and is passed unchanged to every request.
        mCourseId = pBundle.getString(EXTRA_CID);
    }

    @Override
    public void onBeginRefresh() {
        // Refresh goes back to page 1 and passes false, so no loading status replaces the content
        // that is already shown.
        currentIndex = getPostFirstPageIndex();
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {
        // The page counter is advanced before the request is sent; the page number carried by the
        // response then decides whether the results are appended.
        indexPlusPlus();
        loadData(false);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return (ViewGroup) findViewById(R.id.fl_activity_course_comment_list_empty_tip_container);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle pSavedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle pSavedInstanceState) {

    }

    @Override
    protected void initViews() {
        // The title is set before the base setup, and the view fields are bound only after it, so
        // they are null until this point.
        setTitle(R.string.course_comment);
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // The first load of the screen shows the loading status, unlike refresh and load-more.
        loadData(true);
    }

    /**
     * 加载课程评论列表
     *
     * @param showStatus 是否显示状态提示
     */
    private void loadData(boolean showStatus) {
        if (showStatus) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        // The response comes back to handleResponseMessage with code 1, and its additional value
        // is read as the page number.
        mCourseRequest.getCourseComments(mCourseId, currentIndex, HANDLER_WHAT_GET_COURSE_COMMENT_LIST);
    }

    @Override
    protected void onViewInitialized() {
        // Requests post their results to this activity's handler, which dispatches them to
        // handleResponseMessage.
        mCourseRequest = new CourseRequest(getHandler());

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts without data; the first page delivered to onCourseCommentsObtained
        // fills it with setData.
        rvList.setAdapter(mCommentListAdapter = new CommentListAdapter(null, this));
        mCommentListAdapter.setOnItemClickedListener(this);
    }

    @OnClick(R.id.ll_activity_course_comment_list_input)
    public void onInputClicked() {
        CourseCommentInputActivity.launchMeForResult(this, REQUEST_CODE_INPUT, tvComment.getText().toString());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled input screens and unknown request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_INPUT) {
                final String result = CourseCommentInputActivity.getResult(data);
                showDelayProgressCircle();
                // The returned text is sent as it is; nothing here checks it for emptiness.
                mCourseRequest.addCourseComment(mCourseId, result, HANDLER_WHAT_ADD_COURSE_COMMENT);

            } else if (requestCode == REQUEST_CODE_INPUT_REPLY) {
                final String result = CourseCommentInputActivity.getResult(data);
                final Bundle extras = CourseCommentInputActivity.getExtras(data);
                // A reply is sent only if the input screen hands back the discussId attachment
                // with a non-empty value; otherwise the result is dropped without any message.
                if (extras != null) {
                    final String disId = extras.getString("discussId");
                    if (!TextUtils.isEmpty(disId)) {
                        showDelayProgressCircle();
                        mCourseRequest.addCourseReply(mCourseId, disId, result, HANDLER_WHAT_ADD_COURSE_REPLY);
                    }
                }
            }
        }

    }

    @Override
    public void onClicked(int index, CourseComment data) {
        final Bundle attachment = new Bundle();
        // The comment's discussId travels through the input screen as an attachment so
        // onActivityResult knows which comment the reply belongs to; the second text is "@"
        // followed by the commenter's name.
        attachment.putString("discussId", data.getDiscussId());
        CourseCommentInputActivity.launchMeForResult(this, REQUEST_CODE_INPUT_REPLY, tvComment.getText().toString(), String.format("@%s", data.getUName()),
                attachment);
    }

    @Override
    protected void handleResponseMessage(Message pMsg, Response pResponse) {
        super.handleResponseMessage(pMsg, pResponse);
        switch (pMsg.what) {
            case HANDLER_WHAT_GET_COURSE_COMMENT_LIST:
                // The refresh state is handled before checking for success, so the refresh and
                // load-more indicators are settled whatever the outcome.
                handleRefreshState(pResponse, mCommentListAdapter);
                if (pResponse.isSuccessful) {
                    final List<CourseComment> comments = (List<CourseComment>) pResponse.response();
                    // The page number comes from the response, not from currentIndex, so a late
                    // response still lands according to the page it was sent for.
                    onCourseCommentsObtained(comments, pResponse.addtional);
                    // The empty state shows only when no comments are loaded at all.
                    if (mCommentListAdapter.getCount() > 0) {
                        onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                    } else {
                        onContentStatusChanged(PLEHelper.STATUS_EMPTY, ROCCodeTable.getInstance().getEmptyDataCode(), mRetryListener);
                    }
                } else {
                    // A failure on any page, including a load-more page, switches the whole screen
                    // to the failure state, and its retry reloads from page 1.
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(pResponse), mRetryListener);
                }
                break;

            case HANDLER_WHAT_ADD_COURSE_COMMENT: {
                // The progress circle is dismissed first, for both outcomes.
                dismissProgressCircle();
                if (pResponse.isSuccessful) {
                    onCommentSuccessful((CourseComment) pResponse.response());
                } else {
                    // A failed post leaves the list unchanged and only shows the error
                    // description.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(pResponse));
                }
                break;
            }
            case HANDLER_WHAT_ADD_COURSE_REPLY: {
                dismissProgressCircle();
                if (pResponse.isSuccessful) {
                    onReplySuccessful((CourseComment.CourseCommentReply) pResponse.response());
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(pResponse));
                }
                break;
            }
        }
    }

    private void onReplySuccessful(CourseComment.CourseCommentReply reply) {
        // The reply is matched to a loaded comment by its disId; if that comment is not among the
        // loaded pages, nothing is updated.
        final CourseComment item = mCommentListAdapter.findItemById(reply.getDisId());
        if (item != null) {
            List<CourseComment.CourseCommentReply> replies = item.getReply();
            // A comment with no replies gets a new list here, so its first reply can be added; the
            // next bind then makes the reply list visible.
            if (replies == null) {
                replies = new ArrayList<>();
                item.setReply(replies);
            }
            replies.add(reply);
            // indexOf relies on equals; if it returns -1, the whole list is redrawn instead of the
            // single row.
            final int i = mCommentListAdapter.getDatas().indexOf(item);
            if (i != -1) {
                mCommentListAdapter.notifyItemChanged(i);
            } else {
                mCommentListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onCommentSuccessful(CourseComment pComment) {
        // The event goes to the default bus so that any subscribed screens can react to the new
        // comment.
        EventBus.getDefault().post(new CourseCommentEvent());
        // The new comment is added at the end of the list, after all loaded pages.
        mCommentListAdapter.addDataToLast(pComment);
        mCommentListAdapter.notifyDataSetChanged();
        // A count of 1 means the list was empty before this comment, so the empty state has to be
        // replaced by the content.
        if (mCommentListAdapter.getCount() == 1) { // 第一条评论
            onContentStatusChanged(PLEHelper.STATUS_CONTENT);
        }
    }

    /**
     * 获取课程评论列表
     *
     * @param pComments 评论列表
     * @param index     请求的页号
     */
    private void onCourseCommentsObtained(List<CourseComment> pComments, int index) {
        // Page 1 replaces everything. For example, refreshing after pages 1 to 3 have loaded
        // discards pages 2 and 3; page 2 or later is appended.
        if (index == getPostFirstPageIndex()) {
            mCommentListAdapter.setData(pComments);
        } else {
            mCommentListAdapter.addDataToLast(pComments);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_comment_list;
    }

    @Override
    public int getEmptyContentResId() {
        return R.layout.view_activity_course_comment_list_empty_view;
    }

    @Override
    protected int getPostFirstPageIndex() {
        // Pages are numbered from 1; refresh, retry and onCourseCommentsObtained all compare
        // against this value.
        return 1;
    }


    /**
     * 评论列表适配器
     */
    static class CommentListAdapter extends RecyclerListAdapter<CourseComment> {

        CommentListAdapter(List<CourseComment> pData, Context pContext) {
            super(pData, pContext);
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
            // The row is inflated against the parent without being attached to it, so its layout
            // params come from the RecyclerView.
            return new VH(getLayoutInflater().inflate(R.layout.view_course_comment_list_item, parent, false));
        }

        @Override
        public void handleData(final int position, @NonNull BaseRecyclerViewHolder baseHolder) {
            final VH holder = (VH) baseHolder;
            final CourseComment item = getItem(position);
            // Each bind gives the nested list a new reply adapter, and the list is hidden when the
            // comment has no replies or the reply list is null.
            holder.lvReplies.setAdapter(new CommentReplyListAdapter(item.getReply(), getContext()));
            if (item.getReply() == null || item.getReply().isEmpty()) {
                holder.lvReplies.setVisibility(View.GONE);
            } else {
                holder.lvReplies.setVisibility(View.VISIBLE);
            }
            holder.tvName.setText(item.getUName());
            holder.tvContent.setText(item.getContent());
            // The creation time is shown as a relative "time ago" text rather than as a date.
            holder.tvTimestamp.setText(FuzzyDateTimeFormatter.getTimeAgo(mContext, item.getCreateTime()));
            ImageLoader.getInstance().display(holder.ivAvatar, item.getHeadImgAddress());

            // The listener is recreated on every bind and captures that bind's position and item;
            // it reaches the activity's onClicked, which opens the reply input.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickedListener != null) {
                        mOnItemClickedListener.onClicked(position, item);
                    }
                }
            });
        }

        /**
         * Its fields are filled by the generated VH_ViewBinding from the row view.
         */
        static class VH extends BaseRecyclerViewHolder {
            @BindView(R.id.ehlv_view_course_comment_list_item_replies)
            ListView lvReplies;
            @BindView(R.id.riv_view_course_comment_list_item_avatar)
            ImageView ivAvatar;
            @BindView(R.id.tv_view_course_comment_list_item_publisher_name)
            TextView tvName;
            @BindView(R.id.tv_view_course_comment_list_item_timestamp)
            TextView tvTimestamp;
            @BindView(R.id.tv_view_course_comment_list_item_content)
            TextView tvContent;
            @BindView(R.id.tv_view_course_comment_list_item_reply)
            TextView tvReply;


            public VH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Adapter for the nested ListView in a comment row; it shows each reply as one line of text.
     */
    static class CommentReplyListAdapter extends ListAdapter<CourseComment.CourseCommentReply> {

        public CommentReplyListAdapter(List<CourseComment.CourseCommentReply> pData, Context pContext) {
            super(pData, pContext);
        }

        @NonNull
        @Override
        public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
            return new VH(getLayoutInflater().inflate(R.layout.view_course_comment_reply_item, parent, false));
        }

        @Override
        public void handleData(int position, @NonNull BaseViewHolder baseHolder) {
            final VH holder = (VH) baseHolder;
            final CourseComment.CourseCommentReply item = getItem(position);
            // Uses a full-width colon. For a name "ab", nameStr is "ab：" with length 3, so the
            // colour span covers characters 0 to 3 and the content that follows keeps the default
            // colour.
            final String nameStr = item.getUName() + "：";
            final String textStr = nameStr + item.getContent();
            SpannableString span = new SpannableString(textStr);
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start take the colour, while text
            // inserted at the end of the name does not.
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_333)), 0, nameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(span);
        }

        public static class VH extends BaseViewHolder {
            @BindView(R.id.tv_view_course_comment_reply_item_reply)
            TextView tvContent;

            public VH(View itemView) {
                super(itemView);
            }
        }
    }

}
