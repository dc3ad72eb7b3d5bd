/*
 * Shows one user's profile, looked up by uid, and lets the viewer report that user, add them as a
 * friend or open a chat, and change their remark name. The uid comes in through launchMe's extras
 * and is read in onInitExtras, and onViewInitialized uses it to start the profile request. The
 * three account requests go through mAccountRequest, whose replies come back to
 * handleResponseMessage tagged with the message codes below. onUserInfoObtained is the one place
 * that stores the fetched EasemobUser and redraws the views, and both the first lookup and a
 * successful add-friend pass through it.
 */
package com.prilavio.e.friend;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.library.chat.BaseChatActivity;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.chat.ReportActivity;
import com.prilavio.e.chat.SingleChatActivity;
import com.prilavio.e.util.EChatMessageUtil;
import com.prilavio.e.widget.InputDialog;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.account.bean.EasemobUser;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

/**
 * 用户信息界面
 */
public class UserProfileActivity extends TitleActivity{

    /**
     * 用户id,拉取服务器数据使用
     */
    private static final String EXTRA_UID = "extra.uid";
    /**
     * Message codes passed with each AccountRequest call and matched in handleResponseMessage;
     * code 1 tags the lookup by uid started in onViewInitialized.
     */
    private static final int HANDLER_WHAT_GET_USER_INFO_BY_PHONE = 1;
    private static final int HANDLER_WHAT_ADD_FRIEND = 2;
    private static final int HANDLER_WHAT_RENAME_FRIEND_REMARK = 3;

    @BindView(R.id.tv_activity_user_profile_username)
    TextView tvUsername;
    @BindView(R.id.iv_activity_user_profile_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_activity_user_profile_add_or_chat)
    TextView tvAddFriendOrChat;
    @BindView(R.id.tv_activity_user_profile_remark)
    TextView tvRemark ;

    /**
     * Uid read from the launch extras and used for the profile lookup, the report screen and the
     * remark change.
     */
    private String mUid;
    /**
     * Last user returned by the server; it stays null until the lookup succeeds, and while it is
     * null the add/chat button ignores taps.
     */
    private EasemobUser mEeasemobUser;
    /**
     * Built in onViewInitialized on this activity's handler, so each reply arrives as a Message in
     * handleResponseMessage.
     */
    private AccountRequest mAccountRequest;

    /**
     * Passes the uid paired with EXTRA_UID, the same key onInitExtras reads it back with.
     */
    public static void launchMe(CommonActivity activity,String uid) {
        activity.launchActivity(UserProfileActivity.class,
                new Object[]{
                        EXTRA_UID, uid
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.details_profile);
        // Fills the annotated view fields and attaches the click methods through
        // UserProfileActivity_ViewBinding; the view fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mUid = extras.getString(EXTRA_UID);
    }
    @Override
    protected void onViewInitialized() {
        // The progress circle shown next is dismissed in the matching case of
        // handleResponseMessage, whether or not the request succeeds.
        mAccountRequest = new AccountRequest(getHandler());

        // 查询用户信息
        showDelayProgressCircle();
        mAccountRequest.getUserInfoByUid(mUid,HANDLER_WHAT_GET_USER_INFO_BY_PHONE);
    }

    @OnClick(R.id.tv_activity_user_profile_report)
    protected void OnReportClicked() {
        overridePendingTransition(0, 0);
        // Hands the viewed uid to the report screen together with the fixed argument 1.
        ReportActivity.launchMe(this,1,mUid);
    }

    /**
     * 看对方是否是好友,如果是好友则显示聊天按钮
     * 不是好友则显示加好友按钮
     */
    @OnClick(R.id.tv_activity_user_profile_add_or_chat)
    protected void onAddFriendOrChatClicked() {
        // Taps before the profile lookup has succeeded do nothing, because mEeasemobUser is still
        // null.
        if (mEeasemobUser != null) {
            if (mEeasemobUser.isFriend()) {
                // 发起聊天
                SingleChatActivity.launchMe(this, BaseChatActivity.packEaseName(String.valueOf(mEeasemobUser.getUid())));
            } else {
                // 加好友
                showDelayProgressCircle();
                // The reply comes back as HANDLER_WHAT_ADD_FRIEND; on success that case marks the
                // stored user as a friend and redraws the button.
                mAccountRequest.addFriend(String.valueOf(mEeasemobUser.getUid()),HANDLER_WHAT_ADD_FRIEND);
            }
        }
    }

    /**
     * 判断查看的是否是自己。如果是自己。那么无需显示添加、聊天按钮
     *
     * @param uid {@link EasemobUser#getUid()}
     * @return 返回当前登录的用户是否和uid相等
     */
    private boolean isSelf(String uid) {
        // 已经登录
        if (UserManager.getInstance().isSigned() && UserManager.getInstance().getCurrentUser() instanceof SimpleUser) {
            // 判断uids是否相等
            return ((SimpleUser) UserManager.getInstance().getCurrentUser()).getUid().equals(uid);
        }
        // Someone who is not signed in, or whose current user is not a SimpleUser, counts as
        // viewing another person, so the add/chat button stays visible.
        return false;
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        // Every case dismisses the progress circle shown when its request started.
        switch (msg.what) {
            case HANDLER_WHAT_GET_USER_INFO_BY_PHONE:
                // 请求用户信息
                dismissProgressCircle();
                // A failed lookup shows no toast and leaves mEeasemobUser null, so the views stay
                // unfilled and the add/chat button does nothing.
                if (response.isSuccessful) {
                    onUserInfoObtained((EasemobUser) response.response());
                }
                break;
            case HANDLER_WHAT_ADD_FRIEND:
                // 请求添加用户
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // Changes the stored user in place and redraws through onUserInfoObtained, so
                    // the button now reads send message and the next tap opens a chat instead of
                    // sending the add request again.
                    mEeasemobUser.setFriend(true);
                    onUserInfoObtained(mEeasemobUser);
                    showToast(R.string.friend_added);
                    // 发出一个默认消息 打打招呼
                    EChatMessageUtil.sendTextMsg(BaseChatActivity.packEaseName(String.valueOf(mEeasemobUser.getUid())),
                            getString(R.string.chat_greet_msg));
                    return;
                }else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                    return;
                }
            case HANDLER_WHAT_RENAME_FRIEND_REMARK:
                dismissProgressCircle();
                if (response.isSuccessful){
                    // The new name is read from the reply's "username" parameter, not from the
                    // dialog, and only the remark label changes; mEeasemobUser keeps its old
                    // username.
                    String newName = (String) response.getParameterByKey("username");
                    tvRemark.setText(newName);
                    showToast(R.string.friend_remak_name_modyf_susscessful);
                }else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 当用户信息被获取到的时候 会接着调用此方法
     * 根据情况 显示/隐藏添加、聊天按钮
     */
    private void onUserInfoObtained(EasemobUser response) {
        // 如果没有获取到信息那么 直接return
        if (response == null) return;

        // 更新是不是好友的信息,方便之后的判断
        mEeasemobUser = response;

        // 查看用户是否是自己
        if (!isSelf(String.valueOf(response.getUid()))) {
            tvAddFriendOrChat.setVisibility(View.VISIBLE);
            // isFriend为true。说明是好友。那么可以发起聊天
            if (response.isFriend()) {
                tvAddFriendOrChat.setText(R.string.send_message);
            } else {
                // 不是好友 那么则设置button文本为"加好友"
                tvAddFriendOrChat.setText(R.string.add_friend);
            }

        } else {
            // 看的是自己信息 则隐藏掉加好友、发起聊天按钮
            tvAddFriendOrChat.setVisibility(View.GONE);
        }

        // The nickname goes into the name label and the username into the remark label, which
        // onRemarkClicked uses as the dialog's default text.
        tvUsername.setText(response.getNickname());
        tvRemark.setText(response.getUsername());
        // 加载头像
        ImageLoader.getInstance().display(ivAvatar,response.getHeadimg());
    }

    /**
     * Opens an input dialog prefilled with the current remark and limited by setInputMaxWords(12).
     * Cancel does nothing. Modify sends the trimmed text for mUid, and the reply is handled in the
     * HANDLER_WHAT_RENAME_FRIEND_REMARK case.
     */
    @OnClick(R.id.ll_activity_user_profile_remark)
    void onRemarkClicked(){
        // 修改备注起名
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.modify_friend_remark))
                .setInputDefaultText(tvRemark.getText())
                .setInputMaxWords(12)
                .setInputHint(getString(R.string.please_eneter_friend_remark_name))
                .setNegativeButton(R.string.cancel,null)
                .setPositiveButton(R.string.modify, new InputDialog.ButtonActionListener() {
                    @Override
                    public void onClick(CharSequence inputText) {
                        // Trimming first means that an entry of only spaces, such as "   ", counts
                        // as empty and gets a toast instead of a request.
                        String name = inputText.toString().trim();
                        if (TextUtils.isEmpty(name)){
                            showToast(R.string.remark_name_cant_be_null);
                        }else {
                            showDelayProgressCircle();
                            mAccountRequest.modifyFriendRemark(mUid,name,HANDLER_WHAT_RENAME_FRIEND_REMARK);
                        }
                    }
                })
                .show();

    }
}
