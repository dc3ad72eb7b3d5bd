/*
 * Lets the user find another user in three ways: typing a phone number and pressing the keyboard's
 * search action, scanning a QR code, or opening their own QR code screen. The phone search goes
 * through AccountRequest, and its reply arrives in handleResponseMessage under
 * HANDLER_WHAT_GET_USER_INFO_PHONE. A found user and a scanned all-digit code both end in
 * launchUserProfileActivity. A scanned web link opens in WebActivity instead.
 */
package com.prilavio.e.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.Response;
import com.prilavio.e.main.home.QrCodeScannerActivity;
import com.prilavio.e.member.QrCodeActivity;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.account.bean.EasemobUser;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.ROCCodeTable;

public class AddFriendActivity extends TitleActivity {
    private static final int HANDLER_WHAT_GET_USER_INFO_PHONE = 0x2;
    /**
     * Request code that ties the scanner's result in onActivityResult back to onScanCodeAddFriend.
     */
    private static final int REQUEST_CODE_SCAN_QR_CODE = 0x10;

    @BindView(R.id.et_activity_add_friend_phone)
    EditText etFriendPhone;

    private AccountRequest mAccountRequest;

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle bundle) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle bundle) {

    }

    @Override
    protected void initViews() {
        setTitle(R.string.add_friend);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        // Created here because the editor listener below uses it, and the listener can fire only
        // after the views exist.
        mAccountRequest = new AccountRequest(getHandler());
        etFriendPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a lookup, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String phone = etFriendPhone.getText().toString().trim();
                    // The progress circle shown here is dismissed in handleResponseMessage when
                    // the reply arrives.
                    showDelayProgressCircle();
                    mAccountRequest.getUserInfoByPhone(phone, HANDLER_WHAT_GET_USER_INFO_PHONE);
                }
                return true;
            }
        });
    }

    @OnClick(R.id.tv_activity_add_friend_my_qr_code)
    public void onMyQrCodeClicked() {
        launchActivityNeedLogin(QrCodeActivity.class);
    }

    @OnClick(R.id.tv_activity_add_friend_scan)
    public void onScanCodeAddFriend() {
        launchActivityForResult(QrCodeScannerActivity.class, REQUEST_CODE_SCAN_QR_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed, so a cancelled scan or another activity's result does nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SCAN_QR_CODE) {
            String url = data.getStringExtra("extra.scan.result");
            onScanQrCodeResult(url);
        }
    }


    private void onScanQrCodeResult(String content) {
        if (content.startsWith("http://") || content.startsWith("https://")) {
            WebActivity.launchMe(this, content, false);
        } else if (content != null && TextUtils.isDigitsOnly(content)) {
            launchUserProfileActivity(content);
        }
    }

    void launchUserProfileActivity(String uid) {
        UserProfileActivity.launchMe(this, uid);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        // Other message codes are left to the superclass handling above.
        if (msg.what == HANDLER_WHAT_GET_USER_INFO_PHONE) {
            dismissProgressCircle();
            if (response.isSuccessful) {
                // The successful response holds an EasemobUser, whose uid opens that user's
                // profile.
                onUserInfoObtained((EasemobUser) response.response());
            } else {
                showToast(ROCCodeTable.getInstance().getCodeDescription(response));
            }
        }
    }

    private void onUserInfoObtained(EasemobUser user) {
        // The numeric uid is converted to a String because the profile launcher takes a String id.
        launchUserProfileActivity(String.valueOf(user.getUid()));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_friend;
    }
}
