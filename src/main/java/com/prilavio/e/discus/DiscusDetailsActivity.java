/*
 * Shows one class's discussion feed: a header with the class avatar, name, member count, and chat
 * and publish buttons, followed by a paged list of posts. Each post can be praised, commented on,
 * deleted or opened as an image gallery. The Discus passed to launchMe arrives in onInitExtras and
 * must be present before onViewInitialized builds the header and adapter. Every server call goes
 * through DiscusRequest with a handler code, and its answer comes back in handleResponseMessage,
 * which updates the adapter's DiscusComment list in place. Typed comment text and the class
 * management flag come back from other screens through onActivityResult.
 */
package com.prilavio.e.discus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.chat.ChatRoomActivity;
import com.prilavio.e.discus.adapter.DiscusDynamicListAdapter;
import com.prilavio.e.discus.bean.Discus;
import com.prilavio.e.discus.bean.DiscusComment;
import com.prilavio.e.discus.bean.DiscusDetails;
import com.prilavio.e.discus.request.DiscusRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 班级动态详情界面,主要用于显示一个评论回复主题
 */
public class DiscusDetailsActivity extends PLEActivity implements DiscusDynamicListAdapter.GalleryClickedListener
        , RecyclerListAdapter.ViewClickedListener, CanRefresh {
    /**
     * Key for the Discus parcelable that launchMe puts in the intent and onInitExtras reads back.
     */
    private static final String EXTRA_CLASS = "extra.discus.object";
    /**
     * 加载动态列表
     */
    private static final int HANDLER_WHAT_GET_DYNAMIC_LIST = 1;
    /**
     * 列表项点赞
     */
    private static final int HANDLER_WHAT_ADD_PRAISE = 0x101;
    /**
     * 评论动态,评论人
     */
    private static final int HANDLER_WHAT_COMMENT = 0x102;
    /**
     * 删除动态
     */
    private static final int HANDLER_WHAT_DEL_DISCUS = 0x104;

    /**
     * Found by id in initViews, not by ButterKnife; the header inflated in onViewInitialized sits
     * above the posts.
     */
    RecyclerViewHeaderAndFooter lvList;
    /**
     * Built in onViewInitialized with this screen's handler, so each request's result is delivered
     * to handleResponseMessage under the code it was sent with.
     */
    private DiscusRequest mDiscusRequest;

    /**
     * 列表头部视图
     */
    private View mHeaderView;

    /**
     * 所对应班级的详情
     */
    private DiscusDetails mDiscusDetails;

    /**
     * onViewClicked and onGalleryItemClicked look posts up in this adapter by the position they
     * receive.
     */
    private DiscusDynamicListAdapter mDiscusDynamicListAdapter;

    /**
     * Class given at launch; its id keys every list, publish, comment-lookup and manage request.
     */
    private Discus mDiscus;

    /**
     * 班级名
     */
    TextView tvClassName;

    /**
     * 相关人员:人数
     */
    TextView tvPersonalAmount;

    /**
     * 该班级徽章
     */
    ImageView ivAvatar;

    /**
     * 空,内容空提示布局
     */
    FrameLayout llEmptyTipContainer;

    @OnClick(R.id.tv_view_discuses_right_panel_manage)
    @Optional
    void onManageClicked() {
        // mDiscusDetails stays null until the first list request succeeds, so management waits for
        // loaded data.
        if (mDiscus == null || mDiscusDetails == null) {
            showToast(R.string.please_reload_data);
            return;
        }

        // A details isNotDyn value of 1 is passed as the current "disallow student posts" state;
        // the outcome returns in onActivityResult under REQUEST_CODE_MANAGE.
        DiscusManagerActivity.launchMeForResult(this, mDiscus.getCId(), mDiscusDetails.getIsNotDyn() == 1, REQUEST_CODE_MANAGE);
    }

    /**
     * 启动我,所对应的班级动态列表
     *
     * @param activity 请求的Activity
     * @param discus   对应的班级
     */
    public static void launchMe(CommonActivity activity, Discus discus) {
        Intent intent = new Intent(activity, DiscusDetailsActivity.class);
        // Read back in onInitExtras with getParcelable under the same key.
        intent.putExtra(EXTRA_CLASS, discus);
        activity.startActivity(intent);
    }

    /**
     * 发布动态请求码
     */
    private static final int REQUEST_CODE_PUBLISH_DYNAMIC = 0x100;

    /**
     * 评论动态内容
     */
    private static final int REQUEST_CODE_INPUT_COMMENT_CONTENT = 0x101;

    /**
     * 前往管理页面
     */
    private static final int REQUEST_CODE_MANAGE = 0x103;

    @Override
    protected void onInitExtras(@NonNull Bundle initiator) {
        super.onInitExtras(initiator);
        mDiscus = initiator.getParcelable(EXTRA_CLASS);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.class_discus_dynamic);
        // Only teacher clients get the management button; for other clients no view with that id
        // exists, which is why onManageClicked is marked @Optional.
        if (CommonApplication.getInstance().getClientType() == CommonApplication.ClientType.Teacher) {
            addRightBtn(R.string.student_manage, R.id.tv_view_discuses_right_panel_manage);
        }
        super.initViews();
        lvList = (RecyclerViewHeaderAndFooter) findViewById(R.id.lv_activity_discus_details_list);
        llEmptyTipContainer = (FrameLayout) findViewById(R.id.ll_activity_discus_details_empty_tip_container);
        // Binding runs after addRightBtn, so the management button, when present, is found and
        // wired to onManageClicked.
        ButterKnife.bind(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(ViewGroup parent, View child, View header) {
        boolean b = super.checkCanDoRefresh(parent, child, header);
        ALog.i(TAG, "Check can do refresh " + b);
        return b;
    }

    @Override
    public void onBeginRefresh() {
        // Pull-to-refresh restarts at the first page without the full loading status, so the
        // current list stays visible while the refresh header runs.
        resetPageIndex();
        loadData(false);
    }

    @Override
    public void onBeginLoadMore() {
        // Load more advances the page index before requesting; the answer goes through the same
        // handler path as a refresh.
        indexPlusPlus();
        loadData(false);
    }

    @Override
    protected void onViewInitialized() {
        mDiscusRequest = new DiscusRequest(getHandler());
        lvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and receives the class name; posts arrive later through
        // setData in onDataObtained.
        lvList.setAdapter(mDiscusDynamicListAdapter = new DiscusDynamicListAdapter(null,mDiscus.getCName(), this));

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // A transparent ColorDrawable whose intrinsic height is 10 dp gives a 10 dp blank gap
        // between posts instead of a visible line.
        divider.setDrawable(new ColorDrawable(0) {
            @Override
            public int getIntrinsicHeight() {
                return ViewUtils.dp2pxF(10);
            }
        });

        lvList.addItemDecoration(divider);

        // 初始化头部
        lvList.addHeaderView(mHeaderView = getLayoutInflater().inflate(R.layout.view_activity_discus_header, lvList, false));
        // Chat depends on loaded details holding a chatroom id, while publish needs only the class
        // id.
        mHeaderView.findViewById(R.id.tv_view_activity_discus_header_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChatClicked();
            }
        });
        mHeaderView.findViewById(R.id.tv_view_activity_discus_header_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPublishClicked();
            }
        });
        tvClassName = (TextView) mHeaderView.findViewById(R.id.tv_view_activity_discus_header_class_name);
        tvPersonalAmount = (TextView) mHeaderView.findViewById(R.id.tv_view_activity_discus_header_personal_amount);
        ivAvatar = (ImageView) mHeaderView.findViewById(R.id.iv_view_activity_discus_header_avatar);

        //载入该班级的头像
        ImageLoader.getInstance().display(ivAvatar, mDiscus.getCImgAddress());
        tvClassName.setText(mDiscus.getCName());
        // The count shown comes from the launch Discus, not from the loaded details.
        tvPersonalAmount.setText(String.format(getString(R.string.format_class_personal_amount), mDiscus.getCCount()));

        mDiscusDynamicListAdapter.setGalleryClickedListener(this);
        mDiscusDynamicListAdapter.setOnViewClickedListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // The first load starts at page 1 and shows the loading status, unlike pull-to-refresh and
        // load more.
        resetPageIndex();
        loadData(true);
    }

    /**
     * 重置页码
     */
    private void resetPageIndex() {
        // currentIndex is the inherited page counter; getPostFirstPageIndex here returns 1.
        currentIndex = getPostFirstPageIndex();
    }

    /**
     * 加载数据
     */
    private void loadData(boolean withLoadingStatus) {
        // Only the first load, retries and reloads after publishing pass true; refresh and load
        // more rely on the pull-to-refresh views for feedback.
        if (withLoadingStatus) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        // The page number travels with the request; on failure handleResponseMessage compares
        // response.addtional with the first page index.
        mDiscusRequest.getDynamicList(mDiscus.getCId(), currentIndex, HANDLER_WHAT_GET_DYNAMIC_LIST);
    }


    /**
     * 发布 点击手势
     */
    void onPublishClicked() {
        // The result returns in onActivityResult, where RESULT_OK triggers a reload.
        DynamicPublishActivity.launchMeForResult(this, mDiscus.getCId(), REQUEST_CODE_PUBLISH_DYNAMIC);
    }

    /**
     * 聊天 点击事件
     */
    void onChatClicked() {
        // Chat needs loaded details with a non-empty chatroom id; otherwise a "not joined" toast
        // is shown and nothing is launched.
        if (mDiscusDetails == null || TextUtils.isEmpty(mDiscusDetails.getcChatroomid())) {
            showToast(R.string.not_join_any_group);
            return;
        }
        ChatRoomActivity.launchMe(this, mDiscusDetails.getcChatroomName(), mDiscusDetails.getcChatroomid());
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        // Given to the base activity as the container for empty-content tips.
        return llEmptyTipContainer;
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            // 刷新
            case HANDLER_WHAT_GET_DYNAMIC_LIST:
                // Refresh and load-more state are settled for every list response, success or
                // failure.
                handleRefreshState(response, mDiscusDynamicListAdapter);
                if (response.isSuccessful) {
                    onDataObtained((DiscusDetails) response.response());
                    onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                } else if (response.addtional == getPostFirstPageIndex()) {
                    // Reached only when addtional equals the first page index, 1; a failure with
                    // any other addtional leaves the shown posts in place, and mRetryListener
                    // restarts from page 1.
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
                break;

            // 点赞/取消赞
            case HANDLER_WHAT_ADD_PRAISE:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // response.obj carries whether the post is now praised; the post id is read
                    // back from the request parameter cDId.
                    onPraiseOperationSuccess(((String) response.getParameterByKey("cDId")), (Boolean) response.obj);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;

            // 评论
            case HANDLER_WHAT_COMMENT:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // The request parameter cDID identifies the post; response.obj is the new
                    // reply, which is appended locally instead of reloading the list.
                    onCommentSuccessful(((String) response.getParameterByKey("cDID")), ((DiscusComment.ClassReplyList) response.obj));
                    showToast(R.string.comment_is_published);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;

            // 删除班级动态
            case HANDLER_WHAT_DEL_DISCUS:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // The post is removed from the adapter by its dId request parameter, with no
                    // reload.
                    mDiscusDynamicListAdapter.deleteById(((String) response.getParameterByKey("dId")));
                    showToast(R.string.dynamic_is_removed);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    /**
     * 评论成功
     *
     * @param did did
     */
    private void onCommentSuccessful(String did, DiscusComment.ClassReplyList reply) {
        // Linear search for the first post whose id equals did; only that post gets the reply
        // appended and is redrawn, and an id not in the list changes nothing.
        List<DiscusComment> datas = mDiscusDynamicListAdapter.getDatas();
        int position = -1;
        for (int i = 0, datasSize = datas.size(); i < datasSize; i++) {
            DiscusComment discusComment = datas.get(i);
            if (discusComment.getDId().equals(did)) {
                position = i;
                discusComment.getClassReplyList().add(reply);
                break;
            }
        }

        if (position != -1) {
            // The list shifts the adapter's positions past its header itself.
            mDiscusDynamicListAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 点赞事件成功
     *
     * @param isPraise true表示点赞,false表示取消点赞
     */
    private void onPraiseOperationSuccess(String dId, boolean isPraise) {
        // Same search as onCommentSuccessful; the matched post gets a new UpMapEntity if it had
        // none, then its count, own-praise flag and name list are adjusted locally.
        List<DiscusComment> datas = mDiscusDynamicListAdapter.getDatas();
        int position = -1;
        for (int i = 0, datasSize = datas.size(); i < datasSize; i++) {
            DiscusComment discusComment = datas.get(i);
            if (discusComment.getDId().equals(dId)) {
                position = i;
                DiscusComment.UpMapEntity upMap = discusComment.getUpMap();
                if (upMap == null) {
                    upMap = new DiscusComment.UpMapEntity();
                    discusComment.setUpMap(upMap);
                }

                // 更新点赞数据
                upMap.setCount(upMap.getCount() + (isPraise ? 1 : -1));
                // isUp is 1 when the current user has praised and 0 otherwise; for example, a
                // count of 3 becomes 4 with isUp 1 on praise, and 2 with isUp 0 on unpraise.
                upMap.setIsUp(isPraise ? 1 : 0);
                // The comma-separated praiser names are rebuilt to add or drop the current user's
                // nickname.
                upMap.setUName(recombinationPraiseNames(upMap.getUName(), isPraise));
                break;
            }
        }

        if (position != -1) {
            // Same as for comments.
            mDiscusDynamicListAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 重新组合点赞用户名
     *
     * @param uNames    点赞名
     * @param isPraise  true 表示点赞更改, false表示取消点赞
     * @return 重组合的用户名
     */
    private String recombinationPraiseNames(String uNames, boolean isPraise) {
        // Only a signed-in SimpleUser has a nickname to add or remove; otherwise the login screen
        // is launched and an empty name list is returned.
        if (UserManager.getInstance().isSigned() && UserManager.getInstance().getCurrentUser() instanceof SimpleUser) {
            String nickName = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getNickName();
            if (uNames == null) {
                // With no existing names, praising yields just the nickname and unpraising yields
                // an empty string.
                return isPraise ? nickName : "";
            }

            String[] split = uNames.split(",");

            // The HashSet drops duplicate names and makes add and remove idempotent, but the
            // rebuilt string follows the set's iteration order, not the original order. For
            // example, "Ann,Bo" praised by "Cy" becomes those three names joined by commas in some
            // order, and "Ann,Bo" unpraised by "Bo" becomes "Ann".
            Set<String> set = new HashSet<>(Arrays.asList(split));
            if (isPraise) {
                set.add(nickName);
            } else {
                set.remove(nickName);
            }

            StringBuilder sb = new StringBuilder();
            for (String s : set) {
                // Empty pieces, such as those from a leading comma or an empty input string, are
                // skipped.
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                sb.append(s).append(",");
            }

            // Drops the trailing comma left by the loop; an empty builder stays empty.
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }

            return sb.toString();
        }
        launchLoginActivity();
        return "";
    }


    /**
     * 数据被获得
     *
     * @param discus 该班级详情数据
     */
    private void onDataObtained(DiscusDetails discus) {
        // The details are kept for chat, manage and the manage result, and this response's posts
        // go to the adapter.
        mDiscusDetails = discus;
        mDiscusDynamicListAdapter.setData(discus.getDiscusComments());
        // Posted so the scroll to the header runs after the list has taken in the new data.
        lvList.post(new Runnable() {
            @Override
            public void run() {
                lvList.scrollToPosition(0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 发布动态成功
        if (requestCode == REQUEST_CODE_PUBLISH_DYNAMIC && resultCode == Activity.RESULT_OK) {
            // The reload uses the current page index and shows the loading status.
            loadData(true);
        }

        if (requestCode == REQUEST_CODE_MANAGE && resultCode == Activity.RESULT_OK) {
            // The manage screen returns the disallow state it last got from the server; storing it
            // as isNotDyn 1 or 0 makes the next manage launch start from it.
            boolean b = DiscusManagerActivity.isDisallowState(data);
            mDiscusDetails.setIsNotDyn(b ? 1 : 0);
        }

        // 评论动态成功
        if (requestCode == REQUEST_CODE_INPUT_COMMENT_CONTENT && resultCode == Activity.RESULT_OK) {
            // The bundle sent from onViewClicked is read back together with the typed text; a
            // missing bundle or empty text ends here, and a bundle without the dynamic flag still
            // counts as a post comment because getBoolean defaults to true.
            Bundle extra = DiscusCommentActivity.getExtraBundle(data);
            String comment = DiscusCommentActivity.getCommentContent(data);

            if (extra == null || TextUtils.isEmpty(comment)) {
                return;
            }

            // 只针对动态
            if (!extra.getBoolean(EXTRA_KEY_IS_COMMENT_FOR_DYNAMIC, true)) {
                return;
            }

            String did = extra.getString(EXTRA_KEY_DID);

            // The post is looked up again by id, because the list can change while the comment
            // screen is open; if the post is gone, nothing is sent.
            List<DiscusComment> datas = mDiscusDynamicListAdapter.getDatas();
            if (datas == null) {
                return;
            }

            for (DiscusComment data1 : datas) {
                if (data1.getDId().equals(did)) {
                    doCommentDynamic(data1, comment);
                    return;
                }
            }
        }
    }

    private void doReply() {
    }

    /**
     * 执行评论动态内容
     *
     * @param comment        被评论的动态
     * @param commentContent 评论内容
     */
    private void doCommentDynamic(DiscusComment comment, String commentContent) {
        // Progress is dismissed when HANDLER_WHAT_COMMENT comes back, success or failure; the
        // class, post and author ids are taken from the post itself.
        showDelayProgressCircle();
        mDiscusRequest.commentDynamic(comment.getCId(), comment.getDId(), comment.getUId(), commentContent, HANDLER_WHAT_COMMENT);
    }

    /**
     * Keys of the bundle sent to the comment screen; onActivityResult reads back only the post id
     * and the dynamic flag.
     */
    public static final String EXTRA_KEY_CID = "cid";
    public static final String EXTRA_KEY_DID = "did";
    public static final String EXTRA_KEY_UID = "uid";
    public static final String EXTRA_KEY_IS_COMMENT_FOR_DYNAMIC = "isCommentForDynamic";

    @Override
    public void onGalleryItemClicked(int position, int galleryPosition) {
        // Builds the image URL list in the post's order and opens it at the tapped image; a post
        // without images is ignored.
        DiscusComment item = mDiscusDynamicListAdapter.getItem(position);
        List<DiscusComment.ClassDynImg> classDynImgList = item.getClassDynImgList();
        if (classDynImgList == null || classDynImgList.isEmpty()) {
            return;
        }
        List<String> urls = new ArrayList<>(classDynImgList.size());
        for (DiscusComment.ClassDynImg classDynImg : classDynImgList) {
            urls.add(classDynImg.getImgAddress());
        }
        showImgOnNewActivity(urls, 2, galleryPosition);
    }


    @Override
    public void onViewClicked(final int position, View view) {

        // Resolved before the switch, so the delete dialog's callback acts on this post even if
        // the list changes before confirmation.
        final DiscusComment item = mDiscusDynamicListAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_view_activity_discus_dynamic_list_item_praise:
                // 执行点赞操作
                showDelayProgressCircle();
                // The request carries no target state; the Boolean in the answer tells
                // onPraiseOperationSuccess whether the post is now praised.
                mDiscusRequest.addPraise(item.getDId(), HANDLER_WHAT_ADD_PRAISE);
                break;

            case R.id.tv_view_activity_discus_dynamic_list_item_comment:
                // Passed under the extra key "EXTRA.key.input.bundle" and returned by
                // DiscusCommentActivity.getExtraBundle in onActivityResult.
                Bundle ext = new Bundle();
                ext.putBoolean(EXTRA_KEY_IS_COMMENT_FOR_DYNAMIC, true);
                ext.putString(EXTRA_KEY_CID, item.getCId());
                ext.putString(EXTRA_KEY_DID, item.getDId());
                ext.putString(EXTRA_KEY_UID, item.getUId());
                // 评论
                launchActivityForResult(DiscusCommentActivity.class, REQUEST_CODE_INPUT_COMMENT_CONTENT, new Object[]{"EXTRA.key.input.bundle", ext});
                break;

            case R.id.tv_view_activity_discus_dynamic_list_item_delete:
                // 删除
                showConfirmDialog(R.string.confirm_to_delete_dynamic, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Deletion is sent only after confirmation; the HANDLER_WHAT_DEL_DISCUS
                        // answer removes the post on success.
                        showDelayProgressCircle();
                        mDiscusRequest.delDiscus(item.getDId(), HANDLER_WHAT_DEL_DISCUS);
                    }
                });
                break;
        }
    }

    /**
     * Retrying from the failure status always restarts at page 1 with the loading status.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetPageIndex();
            loadData(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_discus_details;
    }

    @Override
    protected int getPostFirstPageIndex() {
        // Pages are numbered from 1; resetPageIndex sets this value, and the failure check in
        // handleResponseMessage compares against it.
        return 1;
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }
}
