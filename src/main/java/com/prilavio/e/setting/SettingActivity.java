/*
 * Drives the settings screen: it shows a login or logout label, the installed version name and the
 * total size of the app's caches, and it handles taps for logout, feedback, cache cleanup, phone
 * binding, password change, update check and two web pages. initViews binds the views, then
 * onViewInitialized reads the version name into mVersionName and fills the cache-size text, and
 * onResume refreshes the login label on each return to the screen. Cleanup deletes files on the
 * background handler and posts back to the main handler to recompute the size and toast. The
 * update check compares the server's version name with mVersionName.
 */
package com.prilavio.e.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.consts.Const;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserLoginStateChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.StorageUtils;
import com.alnelin.common.utils.Tuple;
import com.alnelin.common.utils.fileutils.FileUtils;
import com.alnelin.jsonparser.model.JSONObject;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.account.BindPhoneActivity;
import com.prilavio.e.account.ClientChoiceActivity;
import com.prilavio.e.base.cache.book.BookUtil;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.URLConst;

import java.io.File;

public class SettingActivity extends TitleActivity {

    @BindView(R.id.b_activity_setting_roc_logout)
    TextView tvLog;

    @BindView(R.id.tv_activity_setting_roc_version_code)
    TextView tvVersionCode;

    @BindView(R.id.tv_activity_setting_roc_cache_size)
    TextView tvCacheAmount;

    private String mVersionName;

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against onResume running while the field has not been bound yet; once bound, the
        // label is switched by sign-in state each time the screen resumes.
        if (tvLog != null) {
            tvLog.setText(UserManager.getInstance().isSigned() ? R.string.loggout : R.string.login);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting_roc;
    }

    @Override
    protected void initViews() {
        // Binding must happen here, before onViewInitialized, which writes to tvVersionCode and
        // tvCacheAmount.
        ButterKnife.bind(this);
        setTitle(R.string.setting);
    }

    @Override
    protected void onViewInitialized() {

        try {
            // If the package lookup throws, mVersionName and the version text stay unset; the
            // cache size below is still computed because it sits outside the try.
            mVersionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).versionName;
            tvVersionCode.setText(String.format(getString(R.string.format_current_version), mVersionName));
        } catch (Exception ignored) {
        }
        computingCachingAmount();
    }

    private void computingCachingAmount() {
        // Sums the byte sizes of five locations (the image cache, the private "cache" dir from
        // getDir, app_webview under the cache dir, the book base dir and the video cache dir) and
        // formats the total into one readable string.
        String amount = StorageUtils.formatBytesSize(FileUtils.getFileSize(Const.IMG_CACHE_DIR) + FileUtils.getFileSize(getDir("cache", Context.MODE_PRIVATE)) + FileUtils.getFileSize(new File(getCacheDir(), "app_webview")) + FileUtils.getFileSize(BookUtil.getBaseDir()) + FileUtils.getFileSize(VideoUtil.getBaseCacheDir()));
        tvCacheAmount.setText(amount);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle bundle) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle bundle) {
    }

    /* ****************************
     * ****** click listeners
     * ****************************/
    @OnClick(R.id.b_activity_setting_roc_logout)
    void onLogOut() {
        // When signed out, the logout button acts as a login entry and goes straight to
        // ClientChoiceActivity.
        if (UserManager.getInstance().isSigned()) {
            showDelayProgressCircle(R.string.log_out);
            UserManager.getInstance().addUserStateChangedListener(new UserLoginStateChangedListener.SimpleUserLoginStateChangedListener() {
                @Override
                public void onUserLogoutFailure(IUser user, Tuple<Integer, String> failureTuple) {
                    doLaunchLoginAct();
                }

                @Override
                public void onUserLogoutSuccessful(IUser user) {
                    doLaunchLoginAct();
                }

                // Dismisses the progress circle and removes this listener before navigating, so
                // later login-state changes do not launch the screen again.
                void doLaunchLoginAct() {
                    dismissProgressCircle();
                    UserManager.getInstance().removeUserStateChangedListener(this);
                    launchActivity(ClientChoiceActivity.class,true);
                }
            }, false);
            UserManager.getInstance().logout();
        } else {
            launchActivity(ClientChoiceActivity.class,true);
        }
    }

    //意见反馈
    @OnClick(R.id.tv_activity_setting_roc_feed_back)
    void onFeedbackClicked() {
        launchActivity(FeedbackActivity.class);
    }

    //清除运行时文件缓存
    @OnClick(R.id.ll_activity_setting_roc_clean_up)
    void onCleanup() {
        // Deletion starts only after the user confirms the dialog.
        showConfirmDialog(R.string.do_you_want_to_cleanup_app_cache, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // File and database deletion runs on the background handler to keep disk work off
                // the UI thread; any exception skips the refresh and toast and is only printed.
                CommonApplication.getBackgroundHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // CookieSyncManager is created before CookieManager is used, which
                            // older Android versions require.
                            CookieSyncManager.createInstance(mActivity);
                            CookieManager cook = CookieManager.getInstance();
                            cook.removeAllCookie();
                            cook.removeSessionCookie();
                            cook.removeExpiredCookie();
                            deleteDatabase("webview.db");
                            deleteDatabase("webviewCache.db");
                            FileUtils.delete(new File(getCacheDir(), "app_webview"));
                            FileUtils.delete(BookUtil.getBaseDir());
                            FileUtils.delete(VideoUtil.getBaseCacheDir());
                            FileUtils.delete(Const.IMG_CACHE_DIR);
                            // Waits half a second after deleting before the size is recomputed and
                            // the toast is shown.
                            Thread.sleep(500);
                            // Posts back to the main handler because the TextView update and the
                            // toast must run on the UI thread.
                            CommonApplication.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    computingCachingAmount();
                                    showToast(R.string.clean_done);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

    }

    @OnClick(R.id.tv_activity_setting_roc_bind_phone)
    void onBindPhoneClicked() {
        IUser user = UserManager.getInstance().getCurrentUser();
        // Users who are not signed in, or who are not a SimpleUser, are sent to login instead.
        if (!UserManager.getInstance().isSigned() || !(user instanceof SimpleUser)) {
            launchLoginActivity();
            return;
        }
        IUser user1 = UserManager.getInstance().getCurrentUser();
        if (user1 instanceof SimpleUser) {
            // A non-empty account counts as a phone already bound, so the user gets a tip instead
            // of the bind screen.
            if (!TextUtils.isEmpty((((SimpleUser) user1).getAccount()))) {
                showToast(R.string.already_bind_phone_tip);
            } else {
                launchActivity(BindPhoneActivity.class);
            }
        }
    }

    @OnClick(R.id.tv_activity_setting_roc_modify_password)
    void onModifyPasswordClicked() {
        launchActivityNeedLogin(PasswordModificationActivity.class);
    }


    @OnClick(R.id.ll_activity_setting_roc_check_version)
    void onVersionCheckClicked() {
        // The request URL is the server action "/sys/getVersionCode"; the result is handled in
        // onRequestVersionSuccess, and a failure is ignored.
        AllenVersionChecker.getInstance().requestVersion().setRequestUrl(URLConst.getInstance().concatAction("/sys/getVersionCode")).request(new RequestVersionListener() {
            @Nullable
            @Override
            public UIData onRequestVersionSuccess(String result) {

                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject dataJson = json.getJSONObject("data");
                    String serviceVersionName = dataJson.getString("sVal");
                    // A matching name means no update: local "1.2.0" and server "1.2.0" returns
                    // null, while server "1.3.0" goes on to build the dialog data.
                    if (mVersionName.equals(serviceVersionName)) {
                        return null;
                    }
                    // The "content" field of data holds a JSON document as a string, so it is
                    // trimmed and parsed a second time to read the notes text and the download
                    // address.
                    String content = dataJson.getString("content").trim();
                    JSONObject contentJson = new JSONObject(content);

                    String versionTxt = contentJson.getString("content");
                    String url = contentJson.getString("fileAddress");

                    return UIData.create()
                            .setTitle(String.format(getString(R.string.format_found_new_version),serviceVersionName))
                            .setContent(versionTxt)
                            .setDownloadUrl(url);
                } catch (Exception e) {

                }
                // Reached after any parse failure, so a malformed response produces no UIData.
                return null;
            }

            @Override
            public void onRequestVersionFailure(String message) {

            }
        }).excuteMission(this);
    }

    @OnClick(R.id.tv_activity_setting_roc_privacy_police)
    public void onPrivatePoliceClicked() {
        // Opens the privacy policy page by its short path; the agreement handler below works the
        // same way.
        WebActivity.launchMeWithShortUrl(this, "/app_privacy_policy.html", false);
    }

    @OnClick(R.id.tv_activity_setting_roc_use_agreement)
    public void onAgreementClicked() {
        WebActivity.launchMeWithShortUrl(this, "/app_agreement.html", false);
    }

}
