package com.prilavio.e.discus;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.beans.LocationWrapper;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.MapActivity;
import com.prilavio.e.discus.adapter.DynamicPublishImageListAdapter;
import com.prilavio.e.discus.request.DiscusRequest;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发表动态ui
 */

public class DynamicPublishActivity extends TitleActivity implements AdapterView.OnItemClickListener {
    /**
     * 最多上传九张图片
     */
    private static final int MAX_COUNT = 9;

    /**
     * 请求码位置定位权限
     */
    private static final int REQUEST_CODE_REQUEST_LOCATION_PERMISSION = 512;
    /**
     * Request code for the MapActivity location pick; onActivityResult reads the chosen location
     * under this code.
     */
    private static final int REQUEST_CODE_CHOICE_LOCATION = 256;
    /**
     * Request code passed to showChoiceImageDialog when the add tile in the grid is tapped.
     */
    private static final int REQUEST_CODE_CHOICE_IMAGE = 257;


    /**
     * 班级id
     * <p>
     * key type:String
     */
    private static final String EXTRA_CLASS_ID = "extra.class.id";


    /**
     * 发布班友圈
     */
    private static final int HANDLER_WHAT_PUBLISH_DYNAMIC = 1;

    /**
     * 上传图片
     */
    private static final int HANDLER_WHAT_UPLOAD_IMGS = 2;

    /**
     * 是否为私密动态 switchCompat
     */
    @BindView(R.id.sc_activity_dynamic_publish_is_privacy)
    SwitchCompat scIsPrivacy;

    /**
     * 是否显示位置 switchCompat
     */
    @BindView(R.id.sc_activity_dynamic_publish_show_location)
    SwitchCompat scShowLocation;

    /**
     * 内容 editText
     */
    @BindView(R.id.et_activity_dynamic_publish_content)
    EditText etContent;

    /**
     * 选择地点
     */
    @BindView(R.id.tv_activity_dynamic_publish_location)
    TextView tvLocation;

    /**
     * 已经选择的地址
     */
    private LocationWrapper mSelectedLocation;

    /**
     * 上传图片列表
     */
    @BindView(R.id.nbl_activity_dynamic_publish_images)
    GridView nvlImage;

    /**
     * 动态图片列表适配器
     */
    private DynamicPublishImageListAdapter mDynamicPublishImageListAdapter;

    /**
     * 数据集观察者
     */
    private DataSetObserver mDataSetObserver;

    /**
     * 发表动态请求
     */
    private DiscusRequest mDiscusRequest;

    /**
     * 所在班级班友圈的班级id
     */
    private String mClassId;

    /**
     * Launch me
     *
     * @param commonActivity commonActivity
     * @param classId        当前班级班友圈的班级id
     */
    public static void launchMeForResult(CommonActivity commonActivity, String classId, int requestCode) {
        Intent intent = new Intent(commonActivity, DynamicPublishActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        // The caller receives RESULT_OK only after a successful publish and its toast have
        // finished.
        commonActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        // The class id is sent with publishDynamic; it is null if the caller did not supply one.
        mClassId = savedInstanceState.getString(EXTRA_CLASS_ID);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.publish_dynamic);
        // The id given here is the one the binding attaches onPublishClicked to, so this button is
        // added before ButterKnife.bind runs.
        addRightBtn(R.string.publish, R.id.tv_dynamic_publish_activity_publish);
        ButterKnife.bind(this);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void onViewInitialized() {
        mDiscusRequest = new DiscusRequest(getHandler());
        // The grid starts with only the placeholder tile, wrapped in an ArrayList because
        // singletonList cannot be changed and tiles are later added and deleted.
        nvlImage.setAdapter(mDynamicPublishImageListAdapter = new DynamicPublishImageListAdapter(new ArrayList<>(Collections.singletonList("app://addImage")), this));
        mDynamicPublishImageListAdapter.registerDataSetObserver(mDataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                onDataAmountChanged();
            }

            @Override
            public void onInvalidated() {
                onDataAmountChanged();
            }

            private void onDataAmountChanged() {
                // Example: the placeholder plus 9 images gives a count of 10, which is more than
                // 9, so the placeholder is removed and exactly 9 image tiles remain. With 8 images
                // the count is 9 and the add tile stays.
                if (mDynamicPublishImageListAdapter.getCount() > MAX_COUNT) {
                    mDynamicPublishImageListAdapter.delete("app://addImage");
                }
            }
        });
        nvlImage.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in onViewInitialized, so the adapter no longer holds a
        // reference to it.
        mDynamicPublishImageListAdapter.unregisterDataSetObserver(mDataSetObserver);
    }

    /**
     * 选择地址
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.tv_activity_dynamic_publish_location)
    public void onLocationClicked() {
        // Runtime permission is checked only on Android M and later; older versions go straight to
        // the map.
        if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_REQUEST_LOCATION_PERMISSION);
        } else {
            onLocationPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_REQUEST_LOCATION_PERMISSION) {
            // An empty result array, as from a cancelled request, or a denial does nothing, and
            // the map is not opened.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onLocationPermissionGranted();
            }
        }
    }

    private void onLocationPermissionGranted() {
        // The chosen location comes back through onActivityResult under
        // REQUEST_CODE_CHOICE_LOCATION.
        launchActivityForResult(MapActivity.class, REQUEST_CODE_CHOICE_LOCATION);
    }


    /**
     * 发表说说
     */
    @OnClick(R.id.tv_dynamic_publish_activity_publish)
    public void onPublishClicked() {
        // Content made only of whitespace counts as empty and blocks publishing.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showToast(R.string.dynamic_content_can_not_be_null);
            return;
        }
        // When show-location is on, a location must already be filled in; only onActivityResult
        // writes tvLocation.
        if (scShowLocation.isChecked() && TextUtils.isEmpty(tvLocation.getText().toString())) {
            showToast(R.string.please_choice_city_before);
            return;
        }

        List<String> selectedImages = getSelectedImages();
        // Images are uploaded first, and the reply arrives as HANDLER_WHAT_UPLOAD_IMGS before the
        // publish request is sent.
        if (selectedImages != null && selectedImages.size() > 0) {
            showDelayProgressCircle();
            mDiscusRequest.uploadImageForDynamic(selectedImages, HANDLER_WHAT_UPLOAD_IMGS);
        } else {
            showDelayProgressCircle();
            // With no images, the upload step is skipped and the publish goes out with an empty
            // URL list; the progress indicator is shown in both branches.
            onImageUploaded(Collections.emptyList());
        }
    }

    /**
     * when images uploaded finished.go to here
     *
     * @param imageUrl remote image url
     */
    void onImageUploaded(List<String> imageUrl) {
        boolean isPrivacy = scIsPrivacy.isChecked();
        boolean showLocation = scShowLocation.isChecked();
        // Form values are read at this point, so edits made while the upload ran are included. The
        // location text is sent even when the switch is off, with showLocation sent beside it.
        String location = tvLocation.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        mDiscusRequest.publishDynamic(mClassId, content, location, isPrivacy, imageUrl, showLocation, HANDLER_WHAT_PUBLISH_DYNAMIC);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_PUBLISH_DYNAMIC: {
                // The progress indicator started in onPublishClicked ends here, whether the
                // publish succeeded or failed.
                dismissProgressCircle();
                if (response.isSuccessful) {
                    showToast(R.string.dynamic_is_published).onDismiss(new CommonApplication.Toaster.DismissListener() {
                        @Override
                        public void onDismiss() {
                            // RESULT_OK is set only once the success toast is dismissed, just
                            // before the activity closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });

                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            }

            case HANDLER_WHAT_UPLOAD_IMGS: {
                // After a successful upload the progress indicator stays on, because the publish
                // request follows straight away.
                if (response.isSuccessful) {
                    //noinspection unchecked
                    onImageUploaded((List<String>) response.response());
                } else {
                    // A failed upload stops the chain: no publish request is sent, and the error
                    // description is shown.
                    dismissProgressCircle();
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = mDynamicPublishImageListAdapter.getItem(position);
        // The placeholder tile opens the image picker; any other tile opens the viewer with all
        // selected images, the placeholder left out.
        if (item.equals("app://addImage")) {
            showChoiceImageDialog(REQUEST_CODE_CHOICE_IMAGE, false);
        } else {
            showImgOnNewActivity(getSelectedImages(), 3, 0);
        }
    }


    @Override
    @SuppressWarnings("unchecked")
    protected Uri parseGalleryChoiceResult(Intent data) {
        // The multi-select picker returns file paths under "data". Each one is turned into a file
        // URI and put at the front of the grid. Example: picking a then b gives the order b, a,
        // placeholder. A path whose conversion throws is skipped.
        ArrayList stringArrayList = data.getParcelableArrayListExtra("data");
        if (stringArrayList != null) {
            for (String s : (ArrayList<String>) stringArrayList) {
                try {
                    mDynamicPublishImageListAdapter.addDataToFirst(Uri.fromFile(new File(s)).toString());
                } catch (Exception ignored) {
                }
            }
        }
        return super.parseGalleryChoiceResult(data);
    }

    @Override
    protected void launchImageChoiceActivity(int requestCode) {
        // The picker's limit is the number of slots left. Example: with 4 images already selected,
        // MAX_COUNT minus 4 allows 5 more.
        launchActivityForResult(getImgChoiceActivity(), requestCode, new Object[]
                {"key.choice.model", "choice.model.multiple", "max.img.choice.limit", MAX_COUNT - getSelectedImages().size()});
    }

    private List<String> getSelectedImages() {
        // Builds a new list on every call, so it is never null; it is empty when only the
        // placeholder is present.
        List<String> stringList = new ArrayList<>();

        for (String uri : mDynamicPublishImageListAdapter.getDatas()) {
            if ("app://addImage".equals(uri)) {
                continue;
            }
            stringList.add(uri);
        }

        return stringList;
    }

    /**
     * 拍照完成
     *
     * @param imgUri 图片的地址
     */
    @Override
    protected void onImageSelected(Uri imgUri, int requestCode) {
        // A photo from the camera goes to the front, so the placeholder stays as the last tile.
        mDynamicPublishImageListAdapter.addDataToFirst(imgUri.toString());
        super.onImageSelected(imgUri, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled map pick keeps the location chosen
        // before.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOICE_LOCATION: {
                    mSelectedLocation = data.getParcelableExtra("extra.location");
                    // A missing location extra leaves the location text as it was.
                    if (mSelectedLocation != null) tvLocation.setText(mSelectedLocation.getQualifiedName());
                    break;
                }

                default:
            }
        }
    }

}
