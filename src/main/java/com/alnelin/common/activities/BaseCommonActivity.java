package com.alnelin.common.activities;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.R;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.BaseWeakHandler;
import com.alnelin.common.utils.ImageCompresser;
import com.alnelin.common.utils.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The template of the app's screens. onCreate runs, in this order: {@link #additionalInit()},
 * {@link #onInitExtras(Bundle)}, {@link #restoreInstanceOnCreateBefore(Bundle)} (only when
 * restoring), setContentView({@link #getContentView()}), {@link #initViews()},
 * {@link #onViewInitialized()}, {@link #shouldLoadData()} and
 * {@link #restoreInstanceOnCreateAfter(Bundle)} (only when restoring).
 * <p>
 * Request answers sent to {@link #getHandler()} arrive in
 * {@link #handleResponseMessage(Message, Response)}, which first handles the codes every screen
 * shares: not logged in opens the login screen, phone not bound opens the bind-phone screen.
 */
public abstract class BaseCommonActivity extends CommonActivity {

    /** Delay before {@link #showDelayProgressCircle()} shows the circle; quick answers show none. */
    private static final long PROGRESS_DELAY = 300;
    private static final int NO_IMG_REQUEST = -1;
    /** Longest side of an image cut to its centre square. */
    private static final int CROP_SIZE = 720;
    private static final String KEY_IMG_REQUEST_CODE = "base_img_request_code";
    private static final String KEY_CROP_IMG = "base_crop_img";
    private static final String KEY_CAMERA_URI = "base_camera_uri";

    /** This screen, as a context. */
    protected Context mActivity = this;

    private Handler mHandler;
    private boolean mNeedLoginJudge = true;
    private ProgressDialog mProgressDialog;
    private Runnable mDelayedProgress;

    private int mImgRequestCode = NO_IMG_REQUEST;
    private boolean mCropImg;
    private Uri mCameraUri;

    private final List<ActivityResultListener> mActivityResultListeners = new ArrayList<>();
    private final List<BackPressClickedListener> mBackPressClickedListeners = new ArrayList<>();
    private final List<ImgSelectedListener> mImgSelectedListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pending image request is restored before any hook runs. A camera or gallery result
        // that arrives after the activity was recreated is then still recognised.
        if (savedInstanceState != null) {
            mImgRequestCode = savedInstanceState.getInt(KEY_IMG_REQUEST_CODE, NO_IMG_REQUEST);
            mCropImg = savedInstanceState.getBoolean(KEY_CROP_IMG);
            mCameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
        }
        additionalInit();
        Bundle extras = getIntent().getExtras();
        // Subclasses always get a bundle, never null.
        onInitExtras(extras != null ? extras : new Bundle());
        if (savedInstanceState != null) restoreInstanceOnCreateBefore(savedInstanceState);
        // 0: a screen without a layout of its own (e.g. one that only routes)
        if (getContentView() != 0) setContentView(getContentView());
        initViews();
        onViewInitialized();
        shouldLoadData();
        if (savedInstanceState != null) restoreInstanceOnCreateAfter(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissing also cancels a circle still waiting to be shown, so none appears after the
        // screen is gone.
        dismissProgressCircle();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onActivityResult can match the image request in a recreated activity.
        outState.putInt(KEY_IMG_REQUEST_CODE, mImgRequestCode);
        outState.putBoolean(KEY_CROP_IMG, mCropImg);
        outState.putParcelable(KEY_CAMERA_URI, mCameraUri);
    }

    /**
     * Window setup before anything else.
     */
    protected void additionalInit() {
    }

    /**
     * The launch extras, an empty bundle when there are none.
     */
    protected void onInitExtras(@NonNull Bundle extras) {
    }

    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
    }

    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {
    }

    protected abstract int getContentView();

    protected void initViews() {
    }

    protected void onViewInitialized() {
    }

    /**
     * The first load of the screen's data.
     */
    protected void shouldLoadData() {
    }

    /**
     * The handler to give to requests; their answers come to
     * {@link #handleResponseMessage(Message, Response)} while this activity lives.
     */
    public Handler getHandler() {
        // Created lazily. The handler holds the activity only weakly, so pending answers don't
        // keep a closed screen alive.
        if (mHandler == null) mHandler = new ResponseHandler(this);
        return mHandler;
    }

    /**
     * Handles the codes all screens share; subclasses call super first, then read their answer.
     */
    protected void handleResponseMessage(Message msg, Response response) {
        handleSharedCodes(response);
    }

    /**
     * The codes every screen and fragment shares: not logged in signs the user out and opens the
     * login screen, phone not bound opens the bind-phone screen.
     */
    public void handleSharedCodes(Response response) {
        BaseCodeTable codeTable = BaseCodeTable.getInstance();
        // A not-logged-in answer always signs the user out; mNeedLoginJudge decides only whether
        // the login screen opens.
        if (response.errorCode == codeTable.getNotLoginCode()) {
            UserManager.getInstance().onUserExited();
            if (isNeedLoginJudge()) launchLoginActivity(null, false, true);
        } else if (response.errorCode == codeTable.getNotBindPhoneCode()) {
            launchBindPhoneActivity(null, false, true);
        }
    }

    /**
     * Whether a not-logged-in answer opens the login screen (it always signs the user out).
     */
    public boolean isNeedLoginJudge() {
        return mNeedLoginJudge;
    }

    public void setNeedLoginJudge(boolean needLoginJudge) {
        mNeedLoginJudge = needLoginJudge;
    }

    /**
     * Swipe-back is not offered, so there is nothing to turn off.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    /**
     * @param withTheme resolve the colour against this activity's theme
     */
    public int getColor(int colorRes, boolean withTheme) {
        return ResourcesCompat.getColor(getResources(), colorRes, withTheme ? getTheme() : null);
    }

    /**
     * Shows the message with the app's toaster, which is returned to set a dismiss listener.
     */
    public CommonApplication.Toaster showToast(String msg) {
        // Needs a toaster factory set on the application. Unlike CommonApplication.showToast,
        // there is no fallback to Android's toast.
        CommonApplication.Toaster toaster = CommonApplication.getInstance().getToasterFactory().getToaster();
        toaster.show(this, msg, Toast.LENGTH_SHORT);
        return toaster;
    }

    public CommonApplication.Toaster showToast(int msgRes) {
        return showToast(getString(msgRes));
    }

    public void showProgressCircle() {
        showProgressCircle(getString(R.string.common_please_wait));
    }

    /**
     * Shows the progress circle unless it is dismissed within a short delay.
     */
    public void showDelayProgressCircle() {
        showDelayProgressCircle(R.string.common_please_wait);
    }

    public void showDelayProgressCircle(final int msgRes) {
        // Removes any circle shown or pending, so at most one is ever scheduled.
        dismissProgressCircle();
        mDelayedProgress = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so the dismiss inside showProgressCircle has nothing pending to
                // remove.
                mDelayedProgress = null;
                showProgressCircle(getString(msgRes));
            }
        };
        getHandler().postDelayed(mDelayedProgress, PROGRESS_DELAY);
    }

    private void showProgressCircle(String msg) {
        dismissProgressCircle();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(msg);
        // Touching outside does not close the circle. Back still does, and that calls
        // onUserCancelProgressDialog.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onUserCancelProgressDialog();
            }
        });
        mProgressDialog.show();
    }

    public void dismissProgressCircle() {
        if (mDelayedProgress != null) {
            getHandler().removeCallbacks(mDelayedProgress);
            mDelayedProgress = null;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * The user closed the progress circle with back.
     */
    public void onUserCancelProgressDialog() {
    }

    /**
     * Asks to confirm; the listener runs on the confirm button.
     */
    public void showConfirmDialog(int msgRes, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(this)
                .setMessage(msgRes)
                .setPositiveButton(R.string.common_confirm, onConfirm)
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    /**
     * Starts the activity, or the login screen when no user is signed in.
     */
    public void launchActivityNeedLogin(Class<?> clz, Object... keyValuePairs) {
        if (UserManager.getInstance().isSigned()) {
            launchActivity(clz, keyValuePairs);
        } else {
            launchLoginActivity();
        }
    }

    public void launchLoginActivity() {
        launchLoginActivity(false);
    }

    /**
     * @param finishSelf close this screen too
     */
    public void launchLoginActivity(boolean finishSelf) {
        launchLoginActivity(null, finishSelf, false);
    }

    /**
     * Opens the login screen by its action ({@code <package>.action.LOGIN}).
     *
     * @param extras     extras for the login screen, or null
     * @param finishSelf close this screen too
     * @param singleTop  don't open it again when it is already on top
     */
    public void launchLoginActivity(Bundle extras, boolean finishSelf, boolean singleTop) {
        launchByAction(".action.LOGIN", extras, finishSelf, singleTop);
    }

    /**
     * Opens the bind-phone screen by its action ({@code <package>.action.BIND_PHONE}); arguments as
     * for {@link #launchLoginActivity(Bundle, boolean, boolean)}.
     */
    public void launchBindPhoneActivity(Bundle extras, boolean finishSelf, boolean singleTop) {
        launchByAction(".action.BIND_PHONE", extras, finishSelf, singleTop);
    }

    private void launchByAction(String action, Bundle extras, boolean finishSelf, boolean singleTop) {
        // The action is the package name plus the suffix, for example "<package>.action.LOGIN".
        // setPackage limits the match to this app's components.
        Intent intent = new Intent(getPackageName() + action).setPackage(getPackageName());
        if (extras != null) intent.putExtras(extras);
        if (singleTop) intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        if (finishSelf) finish();
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        mActivityResultListeners.add(listener);
    }

    public void removeActivityResultListener(ActivityResultListener listener) {
        mActivityResultListeners.remove(listener);
    }

    public void addBackPressClickedListener(BackPressClickedListener listener) {
        mBackPressClickedListeners.add(listener);
    }

    public void removeBackPressClickedListener(BackPressClickedListener listener) {
        mBackPressClickedListeners.remove(listener);
    }

    public void addImgSelectedListener(ImgSelectedListener listener) {
        mImgSelectedListeners.add(listener);
    }

    public void removeImgSelectedListener(ImgSelectedListener listener) {
        mImgSelectedListeners.remove(listener);
    }

    /**
     * The listeners come first; the activity goes back only when none of them used the press.
     */
    @Override
    public void onBackPressed() {
        // Iterates over a copy so a listener can remove itself; the first that returns true takes
        // the press.
        for (BackPressClickedListener listener : new ArrayList<>(mBackPressClickedListeners)) {
            if (listener.onBackPressed()) return;
        }
        super.onBackPressed();
    }

    /**
     * Asks for an image from the camera or the gallery; it comes back to the image listeners, then
     * to {@link #onImageSelected(Uri, int)}, with the request code.
     *
     * @param crop cut the image to its centre square (for avatars)
     */
    public void showChoiceImageDialog(final int requestCode, final boolean crop) {
        String[] items = {getString(R.string.common_take_photo), getString(R.string.common_choose_from_gallery)};
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto(requestCode, crop);
                        } else {
                            choiceImgFromGallery(requestCode, crop);
                        }
                    }
                })
                .show();
    }

    /**
     * Asks for an image from the gallery; see {@link #showChoiceImageDialog(int, boolean)}.
     */
    public void choiceImgFromGallery(int requestCode, boolean crop) {
        mImgRequestCode = requestCode;
        mCropImg = crop;
        // A null camera uri is how onActivityResult tells a gallery result from a camera result.
        mCameraUri = null;
        launchImageChoiceActivity(requestCode);
    }

    private void takePhoto(int requestCode, boolean crop) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        mImgRequestCode = requestCode;
        mCropImg = crop;
        // The camera writes into this new media-store entry; the uri is saved across recreation.
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri), requestCode);
    }

    /**
     * The picker the gallery choice opens.
     */
    protected Class<? extends ImagePickerListActivity> getImgChoiceActivity() {
        return ImagePickerListActivity.class;
    }

    protected void launchImageChoiceActivity(int requestCode) {
        launchActivityForResult(getImgChoiceActivity(), requestCode);
    }

    /**
     * The image the picker returned, as a file uri when it is in the media store.
     */
    protected Uri parseGalleryChoiceResult(Intent data) {
        Uri uri = data != null ? data.getData() : null;
        return uri != null ? toFileUri(uri) : null;
    }

    /**
     * An image was chosen and no image listener took it.
     */
    protected void onImageSelected(Uri imgUri, int requestCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code is reset on any result, so a later result with the same code is not taken as an
        // image.
        if (requestCode == mImgRequestCode) {
            mImgRequestCode = NO_IMG_REQUEST;
            if (resultCode == RESULT_OK) {
                // After a camera request, the saved uri is used and the returned data is ignored.
                Uri uri = mCameraUri != null ? toFileUri(mCameraUri) : parseGalleryChoiceResult(data);
                if (uri != null) dispatchImageSelected(mCropImg ? cropToSquare(uri) : uri, requestCode);
            }
        }
        // Result listeners see every result, image requests included, after the image dispatch.
        for (ActivityResultListener listener : new ArrayList<>(mActivityResultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void dispatchImageSelected(Uri uri, int requestCode) {
        for (ImgSelectedListener listener : new ArrayList<>(mImgSelectedListeners)) {
            // The first listener that returns true takes the image, and onImageSelected is then
            // not called.
            if (listener.onImageSelected(uri, requestCode)) return;
        }
        onImageSelected(uri, requestCode);
    }

    private Uri toFileUri(Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return uri;
        // The DATA column gives the file path. The content uri stays when there is no row or no
        // path.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return Uri.fromFile(new File(cursor.getString(0)));
            }
        }
        return uri;
    }

    /**
     * A copy of the image cut to its centre square, or the image itself when it can't be read.
     */
    private Uri cropToSquare(Uri uri) {
        // Only file uris are cropped; any other uri comes back uncropped.
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri;
        Bitmap bitmap = ImageCompresser.scale(new File(uri.getPath()), CROP_SIZE, CROP_SIZE);
        if (bitmap == null) return uri;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Centre square: a 720×540 bitmap gives size 540 and a crop starting at x 90, y 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // Each crop is a new file in the cache directory, named by the current time.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return uri;
        }
    }

    private static class ResponseHandler extends BaseWeakHandler<BaseCommonActivity> {

        ResponseHandler(BaseCommonActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseCommonActivity activity = getOutClass();
            // The message is dropped when the activity is gone or destroyed, or when obj is not a
            // Response.
            if (activity != null && !activity.isDestroyed() && msg.obj instanceof Response) {
                activity.handleResponseMessage(msg, (Response) msg.obj);
            }
        }
    }
}
