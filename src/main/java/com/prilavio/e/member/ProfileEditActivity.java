/*
 * Lets the signed-in user view and edit a profile: a read-only phone number, nickname, gender,
 * avatar and, for student clients only, class. initViews binds the views, and onViewInitialized
 * registers for user changes and creates the AccountRequest. That request's replies reach
 * handleResponseMessage under the what codes below. After a successful avatar upload or profile
 * edit the profile is fetched again, and onUserChanged repaints every field from the user it is
 * given. Between the action sheet and save, gender exists only as the text of tvGender, so save
 * reads it back by comparing strings.
 */
package com.prilavio.e.member;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.CommonUtils;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class ProfileEditActivity extends TitleActivity implements
        UserChangedListener, ActionSheet.ActionSheetListener {

    /**
     * 上传头像
     */
    private final static int HANDLER_WHAT_UPLOAD_AVATAR = 2;
    /**
     * 编辑用户信息
     */
    private static final int HANDLER_WHAT_EDIT_PROFILE = 1;
    /**
     * Goes to the image picker and comes back as requestCode in onImageSelected, which does not
     * check it. It therefore shares the value 1 with a what code without any clash.
     */
    private static final int REQUEST_CODE_CHOICE_IMAGE = 1;

    @BindView(R.id.riv_activity_profile_edit_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_activity_profile_edit_bound_phone_number)
    TextView etBoundPhoneNumber;
    @BindView(R.id.tv_activity_profile_edit_gender)
    TextView tvGender;
    @BindView(R.id.et_activity_profile_edit_nickname)
    EditText etNickname;
    @BindView(R.id.tv_activity_profile_edit_class)
    TextView tvClass;

    @BindView(R.id.ll_activity_profile_edit_class_bar)
    View vClassBar;

    private AccountRequest mAccountRequest;

    @Override
    protected void initViews() {
        setTitle(R.string.profile);
        // Must run before the next lines touch vClassBar, or the field is still null.
        ButterKnife.bind(this);
        // Only the Student client type shows the class bar. Any other type sets it to GONE, so it
        // takes up no space.
        boolean isStudent = CommonApplication.getInstance().getClientType() == CommonApplication.ClientType.Student;
        vClassBar.setVisibility(isStudent ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onViewInitialized() {
        // Paired with the removal in onDestroy, so the manager stops calling this activity once it
        // is gone.
        UserManager.getInstance().addUserChangedListener(this, true);
        // Each call on this request passes a what code, and its reply comes back to
        // handleResponseMessage under that code.
        mAccountRequest = new AccountRequest(getHandler());
    }

    @Override
    protected void onDestroy() {
        UserManager.getInstance().removeUserChangedListener(this);
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_profile_edit;
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // The what code -1 matches no case in handleResponseMessage, so this class's switch does
        // nothing with the reply.
        mAccountRequest.getUserProfileAndNotify(-1);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @OnClick(R.id.riv_activity_profile_edit_avatar)
    void onAvatarClicked() {
        showChoiceImageDialog(REQUEST_CODE_CHOICE_IMAGE, true);
    }

    @OnClick(R.id.tv_activity_profile_edit_gender)
    void onGenderClicked() {
        // A cancel button plus two options: index 0 is man and index 1 is woman, as
        // onOtherButtonClick reads them.
        ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(getString(R.string.man), getString(R.string.woman))
                .setCancelableOnTouchOutside(true).setListener(this)
                .show();
    }

    @OnClick(R.id.ll_activity_profile_edit_receiving_adress)
    void onReceivingAddressClicked() {
    }

    @Override
    protected void onImageSelected(Uri uri, int requestCode) {
        super.onImageSelected(uri, requestCode);
        String path = CommonUtils.parsePath(uri);
        // The picked image is shown at once, before the upload has finished.
        ImageLoader.getInstance().display(ivAvatar, path);
        try {
            // The path is parsed as a URI and its path part becomes the file. A path with bad URI
            // syntax goes to the catch, which shows a toast and skips the upload.
            URI u = new URI(path);
            File file = new File(u.getPath());
            showDelayProgressCircle();
            mAccountRequest.uploadAvatar(file, HANDLER_WHAT_UPLOAD_AVATAR);
        } catch (URISyntaxException e) {
            showToast(R.string.you_slected_image_is_not_be_supported);
        }
    }

    @Override
    public void onUserChanged(IUser oldUser, IUser newUser) {
        // TYPE_NULL stops the phone field from raising a keyboard, so the bound number cannot be
        // typed over.
        etBoundPhoneNumber.setInputType(InputType.TYPE_NULL);
        if (newUser instanceof SimpleUser) {
            SimpleUser user = (SimpleUser) newUser;
            // Both an empty phone and the literal text "null" are shown as blank, through isEmpty.
            etBoundPhoneNumber.setText(isEmpty(user.getPhone()) ? "" : user.getPhone());
            etNickname.setText(user.getNickName());
            ImageLoader.getInstance().display(ivAvatar, user.getAvatar());
            // Sex 1 shows man, and every other value, 0 included, shows woman. This matches save,
            // which sends 1 for man and 0 otherwise.
            tvGender.setText(user.getSex() == 1 ? R.string.man : R.string.woman);
            String className = user.getClassName();
            tvClass.setText(TextUtils.isEmpty(className) ? getString(R.string.click_to_join_class) : className);
        } else {
            etBoundPhoneNumber.setText("--");
            etNickname.setText("--");
            tvGender.setText("--");
            tvClass.setText("--");
            ivAvatar.setImageResource(R.drawable.bg_default_img_square);
        }
    }

    /**
     * True for null, for empty, and for the four-letter text "null". For example, a phone stored
     * as "null" is shown blank.
     */
    private boolean isEmpty(String t) {
        return TextUtils.isEmpty(t) || "null".equals(t);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Only the label changes here; nothing is sent until save is pressed.
        tvGender.setText(index == 0 ? R.string.man : R.string.woman);
    }

    @OnClick(R.id.tv_activity_profile_edit_save)
    void onSaveClicked() {
        String nickname = etNickname.getText().toString();
        // Trimming is used only for this check, and the untrimmed text is what gets sent. For
        // example, " Amy " passes and is sent with its spaces.
        if (TextUtils.isEmpty(nickname.trim())) {
            showToast(R.string.please_enter_valid_nick_name);
        } else {
            showDelayProgressCircle(R.string.profile_editing);
            // Compares the shown text with the man string. Woman, or the "--" placeholder, gives
            // 0.
            int sex = tvGender.getText().equals(getString(R.string.man)) ? 1 : 0;
            mAccountRequest.editUserProfile(nickname, sex, 0, HANDLER_WHAT_EDIT_PROFILE);
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_UPLOAD_AVATAR:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onAvatarUploaded();
                } else {
                    // Which failure toast appears depends on the sign-in state when the reply
                    // arrives.
                    if (UserManager.getInstance().isSigned()) {
                        showToast(R.string.avatar_upload_failed);
                    } else {
                        showToast(R.string.user_is_not_sign);
                    }
                }
                break;
            case HANDLER_WHAT_EDIT_PROFILE:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // Fetches the profile again, then closes the screen only once the success
                    // toast is dismissed.
                    mAccountRequest.getUserProfileAndNotify(-1);
                    showToast(R.string.edit_profile_successful)
                            .onDismiss(new CommonApplication.Toaster.DismissListener() {
                                @Override
                                public void onDismiss() {
                                    finish();
                                }
                            });
                } else {
                    // The failure text is looked up from the code table for this response.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            // Any other what code, including the -1 used for profile fetches, is ignored here.
            default:
        }
    }

    private void onAvatarUploaded() {
        showToast(R.string.avatar_is_uploaded);
        mAccountRequest.getUserProfileAndNotify(-1);
    }

    @OnClick(R.id.ll_activity_profile_edit_class)
    public void onClassClicked() {
        // A null current user casts without error and leads to the login screen.
        SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
        if (user != null) {
            // The join dialog opens only when the user has no class name; otherwise a toast says a
            // class is already joined.
            if (TextUtils.isEmpty(user.getClassName())) {
                ClassJoinDialog dialog = ClassJoinDialog.newInstance();
                dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
            } else {
                showToast(R.string.aready_joined_class);
            }
        } else {
            launchLoginActivity();
        }
    }
}
