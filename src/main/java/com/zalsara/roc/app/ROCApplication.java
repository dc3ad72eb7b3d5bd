/*
 * Sets up process-wide services at startup. onCreate starts analytics and crash capture first,
 * then runs the base onCreate, installs a custom toaster and starts the web router. Background
 * init configures social sharing in every process. In the main process only, it then sets up URL
 * and code tables, request mocking, the chat client, location, push, accounts and payment,
 * registering the lander and hooks before each manager's init. The class also supplies the shared
 * OkHttp client, a lazily created video cache proxy, placeholder images and a toaster that shows
 * messages through a FragmentActivity.
 */
package com.zalsara.roc.app;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.danikula.videocache.HttpProxyCacheServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.belmemex.jpush.PushManager;
import com.liulishuo.okdownload.core.Util;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.ActivityManager;
import com.alnelin.common.managements.location.LocationManager2;
import com.alnelin.common.managements.pay.PaymentManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.requests.BaseURLConst;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.fileutils.StreamUtils;
import com.alnelin.imageloader.ImageDisplayOptions;
import com.alnelin.library.util.EasemobConnector;
import com.alnelin.paymentlibrary.alipay.AliPay2ServerSignAction;
import com.alnelin.paymentlibrary.wechatpay.WeChatPayServerSignAction;
import com.prilavio.e.util.RocToast;
import com.prilavio.e.util.WebRouter;
import com.tr.xwy.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zalsara.roc.account.Lander;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.consts.URLConst;
import com.zalsara.utils.NetworkTimeConsumingInterceptor;
import com.zalsara.utils.request.mocker.RequestMocker;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用的Application
 *
 */
public class ROCApplication extends CommonApplication {

    private static final String TAG = "ROCApplication";

    /**
     * 消息优先级-普通
     */
    public static final int MESSAGE_PRIORITY_NORMAL = 0;

    /**
     * 消息优先级-最高
     */
    public static final int MESSAGE_PRIORITY_HIGHEST = Short.MAX_VALUE;

    /**
     * 消息优先级-最低
     */
    public static final int MESSAGE_PRIORITY_LOWEST = Short.MIN_VALUE;

    /**
     * The video cache proxy, created on the first getProxy call and reused after that.
     */
    private HttpProxyCacheServer proxy;
    /**
     * 头像及用户信息图片加载设置
     */
    private ImageDisplayOptions mSquareHeadOptions = new ImageDisplayOptions.Builder().cacheInMemory(true).cacheInDisk(true).loadFailImgResource(R.drawable.icon_head_load_place_holder).loadingImgResource(R.drawable.icon_head_load_place_holder).build();

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
    }

    @Override
    protected void initOnBackground() {
        super.initOnBackground();
        initSocial();
        // initSocial runs above this check, so social configuration applies in every process;
        // everything below runs only in the main process.
        if (!isMainProcess()) return;


        Util.enableConsoleLog();

        // init base url
        BaseURLConst.init(new URLConst());

        // BaseCodeTable
        BaseCodeTable.init(new ROCCodeTable(getApplicationContext()));

        // Mock rules are read from the assets file requestMock.json. If the file is missing or
        // unreadable, the error is logged and startup continues.
        RequestMocker mocker = RequestMocker.getInstance();
        try {
            mocker.init(getApplicationContext(), StreamUtils.readToString(getApplication().getAssets().open("requestMock.json")));
        } catch (Exception e) {
            ALog.e(TAG, e);
        }

        // 环信
        EMOptions options = new EMOptions();
        // Auto login is off, so connecting is left to the EasemobConnector hook registered below.
        options.setAutoLogin(false);
        options.setUseHttps(true);
        //不自动同意好友邀请
        options.setAcceptInvitationAlways(false);
        // A chat client init failure is only logged, so the rest of startup still runs.
        try {
            EMClient.getInstance().init(getApplicationContext(), options);
            EMClient.getInstance().setDebugMode(false);
            UserManager.getInstance().registerInitHook(new EasemobConnector()); //初始化完成后连接到环信服务器
        } catch (Exception e) {
            ALog.e(TAG, e);
        }

        // 定位
        LocationManager2.getInstance().init(getApplication());

        UserManager userManager = UserManager.getInstance();
        // The lander is set before userManager.init further down, so it is in place when account
        // init runs.
        userManager.setLander(new Lander());
        initMessageNotifier();

        // push
        PushManager.getInstance().init(getApplication());

        // 账号
        userManager.init(getApplication());

        // 支付宝、微信支付
        PaymentManager.getInstance().registerInitHook(AliPay2ServerSignAction.INSTANCE);
        // Both sign actions are registered before the PaymentManager.init call that follows them.
        PaymentManager.getInstance().registerInitHook(WeChatPayServerSignAction.INSTANCE);
        PaymentManager.getInstance().init(getApplicationContext());

        initMessageNotifier();
    }

    @Override
    public void onCreate() {
        // Analytics init and uncaught-exception capture run before super.onCreate, so they are
        // already active while the base class sets up.
        initUmenAnaylas();
        MobclickAgent.setCatchUncaughtExceptions(true);
        // The logged time covers super.onCreate and the installation of the toaster factory.
        long startTime = SystemClock.elapsedRealtime();
        super.onCreate();
        setDefaultToasterFactory(new PerfectToastFactory());
        ALog.i(TAG, "Application launching consuming time " + (SystemClock.elapsedRealtime() - startTime) + " [ms]");
        // 初始化Web路由器
        WebRouter.getInstance().init(this);
    }

    private void initUmenAnaylas() {
//友盟统计
        MobclickAgent.setDebugMode(false);
        /**初始化common库
         参数1:上下文
         参数2:设备类型，1表示手机
         参数3:友盟key
         */
        UMConfigure.init(this, 1, "YOUR_UMENG_KEY");
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    public void initUrgentEvent() {
        super.initUrgentEvent();
    }

    /**
     * 获取用户头像和有关用户图片的显示设置
     *
     * @return 显示设置
     */
    public ImageDisplayOptions getSquareHeadOptions() {
        return mSquareHeadOptions;
    }

    @Override
    protected OkHttpClient initOkHttpClient() {
        // All three timeouts are 1000 * 60 * 5 = 300000 ms, which is five minutes. Interceptors
        // run in the order they are added: the timing interceptor first, then the mocker's
        // interceptor.
        return new OkHttpClient.Builder()
                .readTimeout(1000 * 60 * 5, TimeUnit.MILLISECONDS)
                .writeTimeout(1000 * 60 * 5, TimeUnit.MILLISECONDS)
                .connectTimeout(1000 * 60 * 5, TimeUnit.MILLISECONDS)
                .addInterceptor(new NetworkTimeConsumingInterceptor())
                .addInterceptor(RequestMocker.getInstance().getInterceptor())
                .build();
    }

    /**
     * 初始化社会化组件，
     */
    private void initSocial() {
        UMShareAPI.get(getApplication());
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("", "", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }


    /**
     * context must lead through getApplicationContext to this application; any other Application
     * type throws ClassCastException. The proxy is built on the first call and stored on the app,
     * and later calls return that same instance.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        ROCApplication app = (ROCApplication) context.getApplicationContext();
        HttpProxyCacheServer proxy = app.proxy;
        return (proxy == null) ? (app.proxy = app.newProxy()) : proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    private void initMessageNotifier() {
    }

    /**
     * The square placeholders for empty URI, load failure and loading all use one drawable. The
     * rectangle getters below all use the banner drawable.
     */
    @Override
    public int getEmptyURIImgResId() {
        return R.drawable.bg_default_img_square;
    }

    @Override
    public int getLoadingFailureResId() {
        return R.drawable.bg_default_img_square;
    }

    @Override
    public int getLoadingImgResId() {
        return R.drawable.bg_default_img_square;
    }

    @Override
    public int getRectangleEmptyURIImageResId() {
        return R.drawable.bg_banner_default_img;
    }

    @Override
    public int getRectangleLoadingFailureResId() {
        return R.drawable.bg_banner_default_img;
    }

    @Override
    public int getRectangleResIdLoadingImgResId() {
        return R.drawable.bg_banner_default_img;
    }

    /**
     * 参照样式的吐司实现
     */
    private static class PerfectToastFactory implements ToasterFactory {
        @Override
        public Toaster getToaster() {
            return new Toaster() {
                @Override
                public void show(Context context, String msg, int duration) {
                    FragmentActivity activity = null;

                    // A FragmentActivity context is used as it is. Otherwise the front activity is
                    // tried, and if neither is a FragmentActivity, the message is only logged.
                    if (context instanceof FragmentActivity) {
                        activity = (FragmentActivity) context;
                    } else {
                        Activity activity2 = ActivityManager.getFrontActivity();

                        if (activity2 instanceof FragmentActivity) {
                            activity = (FragmentActivity) activity2;
                        }
                    }

                    // The duration argument is not passed on; every toast shown here uses
                    // Toast.LENGTH_LONG.
                    if (activity != null) RocToast.show(activity, msg, Toast.LENGTH_LONG);
                    else ALog.i(TAG, "Ignored toast msg " + msg);
                }

                @Override
                public void onDismiss(DismissListener dismissListener) {
                    // The dismiss listener goes to RocToast's static setter, not to a single toast
                    // instance.
                    RocToast.setDismissListener(dismissListener);
                }

                // Cancel has no effect with this toaster.
                @Override
                public void cancel() {
                }
            };
        }
    }
}
