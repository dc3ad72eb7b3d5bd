/*
 * Shows the signed-in user's QR code with the avatar, nickname and an add-friend line. First,
 * onUserChanged paints the avatar and name from the user held by UserManager. Once
 * getUserQrCodeInfo replies to handleResponseMessage, the server's QR info overwrites them. Both
 * paths build the add-friend line from the same format string.
 */
package com.prilavio.e.member;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.common.widgets.RoundedImageView;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.account.bean.UserQrCodeInfo;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

/**
 * 二维码显示界面
 */
public class QrCodeActivity extends TitleActivity implements UserChangedListener {

    /**
     * The only what code this screen handles; every other message is ignored in
     * handleResponseMessage.
     */
    private static final int HANDLER_WHAT_GET_USER_QR_INFO = 1;

    @BindView(R.id.riv_activity_qr_code_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_activity_qr_code_username)
    TextView tvUsername;
    @BindView(R.id.tv_activity_qr_code_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.iv_activity_qr_code_qr_code)
    ImageView ivQrCode;

    private AccountRequest mAccountRequest;

    @Override
    protected void initViews() {
        setTitle(R.string.my_qr_code);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        mAccountRequest = new AccountRequest(getHandler());
        UserManager.getInstance().addUserChangedListener(this, true);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // The progress circle stays up until the reply arrives and is dismissed on both success
        // and failure.
        showDelayProgressCircle();
        mAccountRequest.getUserQrCodeInfo(HANDLER_WHAT_GET_USER_QR_INFO);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_USER_QR_INFO) {
            dismissProgressCircle();
            if (response.isSuccessful) {
                // The payload is cast to UserQrCodeInfo, which is the type this request is
                // expected to return.
                onUserQrCodeInfoObtained((UserQrCodeInfo) response.response());
            } else {
                showToast(ROCCodeTable.getInstance().getCodeDescription(response));
            }
        }
    }

    private void onUserQrCodeInfoObtained(UserQrCodeInfo info) {
        ImageLoader.getInstance().display(ivQrCode, info.getQrcode());
        ImageLoader.getInstance().display(rivAvatar, info.getHead());
        tvUsername.setText(info.getNickname());
        // The nickname is placed into the format string, so the line names the user, the same as
        // in onUserChanged.
        tvAddFriend.setText(String.format(getString(R.string.default_my_qr_code_desc_format), info.getNickname()));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void onUserChanged(IUser oldUser, IUser newUser) {
        // For null or any user that is not a SimpleUser, the current contents are left as they
        // are.
        if (newUser instanceof SimpleUser) {
            ImageLoader.getInstance().display(rivAvatar, ((SimpleUser) newUser).getAvatar());
            tvUsername.setText(((SimpleUser) newUser).getNickName());
            tvAddFriend.setText(String.format(getString(R.string.default_my_qr_code_desc_format),
                    ((SimpleUser) newUser).getNickName()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered when the activity is destroyed, so the manager no longer calls it.
        UserManager.getInstance().removeUserChangedListener(this);
    }
}
