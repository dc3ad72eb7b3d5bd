/*
 * Screen for creating a group chat from an avatar image, a group name and a class picked in
 * ClassChoiceDialog. The create tap checks all three inputs, then uploads the image (what 2). When
 * the upload succeeds, createDiscus runs with the class id, the trimmed name and the returned URL
 * (what 257). One progress circle covers both requests. It is dismissed on an upload failure or on
 * the create reply, and a successful create closes the screen after its toast.
 */
package com.prilavio.e.groupchat;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.prilavio.e.discus.request.DiscusRequest;
import com.prilavio.roc.base.TitleActivity;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.io.File;

public class GroupCreateActivity extends TitleActivity implements ClassChoiceDialog.OnClassChoiceListener{
    /**
     * {@link ImageView} 群组的Avatar
     */
    @BindView(R.id.riv_activity_discus_create_avatar)
    ImageView ivAvatar;

    /**
     * {@link EditText} 群聊的名字
     */
    @BindView(R.id.et_activity_discus_create_group_name)
    EditText etGroupName;

    /**
     * {@link TextView} 选择的班级名称
     */
    @BindView(R.id.et_activity_discus_create_class_name)
    TextView tvClassName;

    /**
     * 选择头像
     */
    private static final int REQUEST_CODE_CHOICE_AVATAR = 256;

    /**
     * 上传头像
     */
    private static final int HANDLER_WHAT_UPLOAD_IMAGE = 2;

    /**
     * 创建群
     */
    private static final int HANDLER_WHAT_CREATE_GROUP = 257;

    /**
     * 服务器请求
     */
    private DiscusRequest mDiscusRequest;
    /**
     * 选择后的班级
     */
    private Class mClass;
    /**
     * 头像路径
     */
    private String mAvatarPath;

    @Override
    protected void initViews() {
        setTitle(R.string.create_discus_group);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        // Replies from this request object arrive in handleResponseMessage, tagged with the what
        // constants above.
        mDiscusRequest = new DiscusRequest(getHandler());
    }

    @Override
    protected void onImageSelected(Uri uri, int requestCode) {
        super.onImageSelected(uri, requestCode);
        // Kept so onCreateClicked can build the File to upload. A non-empty path also counts as
        // "avatar chosen" in that check.
        mAvatarPath = uri.getPath();
        // wrap prefixes the path with the file scheme the image loader expects for local files.
        ImageLoader.getInstance().display(ivAvatar, ImageDownloader.Scheme.FILE.wrap(uri.getPath()));
    }


    @OnClick(R.id.fl_activity_discus_create_avatar)
    void onAvatarClicked() {
        showChoiceImageDialog(REQUEST_CODE_CHOICE_AVATAR);
    }

    @OnClick(R.id.tv_activity_discus_create_create)
    void onCreateClicked() {
        // Checks run in order: name, then avatar, then class. Only the first failing one shows its
        // toast and stops the flow.
        if (TextUtils.isEmpty(etGroupName.getText().toString().trim())) {
            showToast(R.string.group_name_cant_be_null);
            return;
        }
        if(TextUtils.isEmpty(mAvatarPath)){
            showToast(R.string.grou_name_avatar_cant_be_null);
            return;
        }

        if(mClass==null){
            showToast(R.string.class_cant_be_null);
            return;
        }
        // The circle stays up across the upload and the create request that follows it.
        showDelayProgressCircle();
        mDiscusRequest.uploadImg(new File(mAvatarPath),HANDLER_WHAT_UPLOAD_IMAGE);
    }

    /**
     * 点击班级选择
     */
    @OnClick(R.id.ll_activity_discus_create_class_choice_bar)
    void onChoiceClassClicked(){
        ClassChoiceDialog dialog = ClassChoiceDialog.newInstance();
        dialog.show(getSupportFragmentManager(),ClassChoiceDialog.class.getCanonicalName());
        // The listener is set right after show. If the dialog is recreated, it falls back to this
        // activity anyway, since the activity implements OnClassChoiceListener.
        dialog.setOnClassChoiceListener(this);
    }


    /**
     * 上传完成头像,创建群组
     *
     * @param url 图片地址
     */
    void onGroupAvatarUploaded(String url) {
        String groupName = etGroupName.getText().toString().trim();
        // The reply is handled under HANDLER_WHAT_CREATE_GROUP, where the progress circle started
        // in onCreateClicked is finally dismissed.
        mDiscusRequest.createDiscus(mClass.getCId(),groupName, url, HANDLER_WHAT_CREATE_GROUP);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what){
            case HANDLER_WHAT_CREATE_GROUP:
                dismissProgressCircle();
                if(response.isSuccessful){
                    // finish is deferred until the success toast is dismissed, so the user sees
                    // the message first.
                    showToast(R.string.group_name_create_successful).onDismiss(new CommonApplication.Toaster.DismissListener() {
                        @Override
                        public void onDismiss() {
                            GroupCreateActivity.this.finish();
                        }
                    });
                }else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_UPLOAD_IMAGE:
                // On success the circle is left showing, because the create request is sent next.
                if (response.isSuccessful) {
                    onGroupAvatarUploaded(response.response());
                } else {
                    dismissProgressCircle();
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle refactor) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle refactor) {

    }

    @Override
    public void onChoice(Class clazz) {
             // A null choice clears both the field and the label, so the next create tap stops at
             // the class check.
             mClass = clazz;
             if(clazz==null){
                 tvClassName.setText("");
             }else {
                 tvClassName.setText(clazz.getCName());
             }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_discus_create;
    }
}
