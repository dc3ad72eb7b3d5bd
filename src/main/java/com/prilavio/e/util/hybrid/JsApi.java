/*
 * Bridges a host activity and its WVJBWebView so page script can read login and app state, change
 * the status bar, open rank lists, share an invitation, pay for an activity and start login. bind
 * registers every Export method through ExportUtil, and several are also marked
 * JavascriptInterface. UI work is moved onto the activity's UI thread or posted through
 * mBaseWeakHandler, since script calls can arrive on other threads. Network work goes through
 * mMiscRequest, whose replies come back as Response messages to JsApiHandler and are sorted by
 * message code in handleResponseMsg.
 */
package com.prilavio.e.util.hybrid;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.baoyz.actionsheet.ActionSheet;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.managements.pay.IPayCallBack;
import com.alnelin.common.managements.pay.PayRequest;
import com.alnelin.common.managements.pay.PaymentManager;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.BaseWeakHandler;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.VUtil;
import com.alnelin.jsonparser.model.JSONObject;
import com.alnelin.library.activityies.ShareActivity;
import com.alnelin.library.benas.ShareContent;
import com.alnelin.paymentlibrary.alipay.AliPayPayRequest;
import com.prilavio.e.base.bean.ShareItem;
import com.prilavio.e.misc.MiscRequest;
import com.prilavio.e.test.AfterClassTestRankListActivity;
import com.prilavio.e.test.RankListActivity;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.consts.URLConst;

import java.lang.ref.WeakReference;

@Keep
public class JsApi {

    /**
     * Message codes that tag MiscRequest replies; handleResponseMsg switches on them, so each must
     * stay distinct.
     */
    private static final int HANDLER_WHAT_INVITATION_FROM_BZC = 1;

    private static final int HANDLER_WHAT_PAY_FOR_ACTIVITY = 0x100;

    /** 弱引用到宿主activity */
    private final WeakReference<BaseCommonActivity> mActivityWeakReference;

    /* 持有一个宿主的WebView ,方便我们在某些特定的场景下处理WebView的相关操作*/
    private final WVJBWebView mWebView;

    /** 弱引用Handler */
    private final BaseWeakHandler<JsApi> mBaseWeakHandler;

    /** 请求发送器 */
    private MiscRequest mMiscRequest;

    public JsApi(BaseCommonActivity activity, WVJBWebView webView) {
        // The activity is held weakly so the bridge does not keep a finished screen alive; every
        // use re-reads it and gives up when it is gone.
        mActivityWeakReference = new WeakReference<BaseCommonActivity>(activity);
        this.mWebView = webView;

        mBaseWeakHandler = new JsApiHandler(this);
        // Must run after mBaseWeakHandler is created, since the request sender is built on that
        // handler and its replies return through it.
        initialize();
    }

    private void initialize() {
        mMiscRequest = new MiscRequest(mBaseWeakHandler);
    }

    /**
     * Must be called once the WebView exists to make the Export methods reachable from the page.
     */
    public void bind() {
        ExportUtil.scanExportHandlers(this, mWebView);
    }

    @JavascriptInterface
    @Export("getToken")
    public String getToken() {
        return TokenManager.getInstance().getTokeValue();
    }

    @Export("isLogin")
    public boolean isLogin(Object data) {
        return UserManager.getInstance().isSigned();
    }

    /**
     * Returns false only when the activity is gone; otherwise returns true as soon as the status
     * bar change is queued, before it has run.
     */
    @Export("darkStatusBar")
    public boolean darkStatusBar(final Object data) {
        final Activity activity = mActivityWeakReference.get();
        if (activity == null) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Any data whose text is not "true" in any letter case gives false, including
                // null, which becomes the text "null".
                final boolean lightColor = Boolean.parseBoolean(String.valueOf(data));
                VUtil.fullScreenAndStableStatusBar(activity, lightColor);
            }
        });
        return true;
    }

    @JavascriptInterface
    @Export("AppVersion")
    public String AppVersion() {
        BaseCommonActivity activity = mActivityWeakReference.get();
        if(activity != null){
            try {
                PackageManager packageManager = activity.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                return packageInfo.versionName;
            } catch (Exception e) {
                return "unknown";
            }
        }

        return "unknown";
    }

    @JavascriptInterface
    @Export("RankFunction")
    public void RankFunction() {
        final BaseCommonActivity activity = mActivityWeakReference.get();
        if(activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The URL is read inside the UI-thread task because WebView methods are
                        // expected on the UI thread. For a URL with worldList=2 and
                        // warehouseIdGoup=7 the after-class rank list opens with 7; a missing or
                        // other worldList opens the BZC rank list.
                        Uri data = Uri.parse(mWebView.getUrl());
                        String levelList = data.getQueryParameter("worldList");
                        String warehouseIdGoup = data.getQueryParameter("warehouseIdGoup");
                        if ("2".equals(levelList) || "3".equals(levelList)) {
                            AfterClassTestRankListActivity.launchMe(activity, warehouseIdGoup);
                        } else {
                            RankListActivity.launchMe(activity, RankListActivity.EntryPoint.BZC);
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        }
    }

    @JavascriptInterface
    @Export("InviteFriends")
    public void InviteFriends() {
        final BaseCommonActivity activity = mActivityWeakReference.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The progress circle stays until handleResponseMsg receives the
                    // HANDLER_WHAT_INVITATION_FROM_BZC reply.
                    activity.showDelayProgressCircle();
                    mMiscRequest.invitationFriendFromBZC(HANDLER_WHAT_INVITATION_FROM_BZC);
                }
            });
        }
    }


    /**
     * Forwards the page's back request to the activity, doing nothing if it is gone.
     */
    @Export("back")
    public void onBackPressed() {
        BaseCommonActivity activity = mActivityWeakReference.get();
        if (activity != null) {
            activity.onBackPressed();
        }
    }


    @JavascriptInterface
    @Export("payForActivity")
    public void payForActivity(final String data) {
        // The work is posted through the weak handler, and the activity is looked up only when the
        // posted task runs.
        mBaseWeakHandler.post(new Runnable() {
            @Override
            public void run() {
                final BaseCommonActivity activity = mActivityWeakReference.get();
                if (activity != null) {
                    try {
                        // data must be JSON text with an activityId; empty text is turned into an
                        // exception so it ends in the same invalid-info toast as malformed JSON.
                        if (TextUtils.isEmpty(data)) {
                            throw new IllegalArgumentException("活动信息有误");
                        }
                        final String activityId = new JSONObject(data).getString("activityId");

                        ActionSheet.createBuilder(activity, activity.getSupportFragmentManager())
                                .setCancelButtonTitle(activity.getString(R.string.cancel))
                                .setOtherButtonTitles(activity.getString(R.string.wechat_payment),
                                        activity.getString(R.string.alipay_payment))
                                .setCancelableOnTouchOutside(false)
                                .setListener(new ActionSheet.ActionSheetListener() {
                                    @Override
                                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                        // The page is reloaded on every dismissal, whether the
                                        // sheet was cancelled or a choice was made.
                                        mWebView.reload();
                                    }

                                    @Override
                                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                        activity.showDelayProgressCircle();
                                        // index is the position among the other buttons: 0 is the
                                        // WeChat title and 1 the Alipay title; handleResponseMsg
                                        // later treats an addtional of 0 as WeChat.
                                        mMiscRequest.payForActivity(activityId, index, HANDLER_WHAT_PAY_FOR_ACTIVITY);
                                    }
                                }).show();
                    } catch (Exception e) {
                        activity.showToast(R.string.activity_info_is_invalid);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    @Export("toLogin")
    public void toLogin() {
        mBaseWeakHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseCommonActivity activity = mActivityWeakReference.get();
                if (activity != null) {
                    activity.launchLoginActivity(null, false, true);
                }
            }
        });
    }

    /**
     * 当获取到 邀请好友的数据
     *
     * @param item {@link ShareItem}
     */
    private void onShareContentObtained(ShareItem item) {
        ShareContent content = new ShareContent();
        content.mTitle = item.getTitle();
        content.mText = item.getDesc();
        content.imageUrl = item.getImgUrl();
        // The share target is the item's local href joined through URLConst.concatAction rather
        // than used as given.
        content.mTargetUrl = URLConst.getInstance().concatAction(item.getLocalHref());
        ShareActivity.launchMe(mActivityWeakReference.get(), content,
                304);
    }

    /**
     * 处理请求返回的消息
     *
     * @param msg      原始消息
     * @param response 转换后的消息
     */
    private void handleResponseMsg(Message msg, Response response) {
        // The activity is re-read here because the reply may arrive after the screen has gone;
        // with no activity the reply is dropped and nothing is shown.
        BaseCommonActivity activity = mActivityWeakReference.get();
        // Codes other than the two handled below are ignored.
        switch (msg.what) {
            case HANDLER_WHAT_INVITATION_FROM_BZC: {
                if (activity != null) {
                    activity.dismissProgressCircle();
                    if (response.isSuccessful) {
                        // On success the payload is expected to be a ShareItem; the cast fails
                        // otherwise.
                        onShareContentObtained((ShareItem) response.response());
                    } else {
                        //处理异常
                        activity.showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                    }
                }
            }
            break;
            case HANDLER_WHAT_PAY_FOR_ACTIVITY: {
                if (activity != null) {
                    activity.dismissProgressCircle();
                    // An addtional of 0 selects WeChat and any other value Alipay, following the
                    // action-sheet index sent with the request.
                    boolean payByWeChat = response.addtional == 0;
                    if (response.isSuccessful) {
                        final String orderInfo = (String) response.response();
                        final PaymentManager paymentManager = PaymentManager.getInstance();
                        // On success the payload is the order string; WeChat receives it as both
                        // arguments of PayRequest, and Alipay receives it as the last argument of
                        // AliPayPayRequest.
                        if (payByWeChat) {
                            paymentManager.sendPaymentRequest(
                                    new PayRequest(orderInfo, orderInfo), IPayCallBack.PayMethod.WeChatPayServerSign);
                        } else {
                            paymentManager.sendPaymentRequest(
                                    new AliPayPayRequest(activity, null, null, null, orderInfo), IPayCallBack.PayMethod.AliPayServerSign);
                        }
                        // The payment listener is one-shot: on its first result it reloads the
                        // page, unregisters itself and toasts success, waiting or failure; results
                        // outside these three show no toast.
                        paymentManager.registerPaymentCallBack(new IPayCallBack() {
                            @Override
                            public void onPayResult(PayMethod method, PayResult result) {
                                mWebView.reload();
                                paymentManager.unregisterPaymentCallBack(this);

                                switch (result) {
                                    case Successful: {
                                        activity.showToast(R.string.payment_successful);
                                    }
                                    break;
                                    case Waiting: {
                                        activity.showToast(R.string.payment_waiting);
                                    }
                                    break;
                                    case Fail: {
                                        activity.showToast(R.string.payment_failed);
                                    }
                                    break;
                                }
                            }
                        });
                    } else {
                        // A failed order request shows the description that ROCCodeTable gives for
                        // the response.
                        activity.showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                    }
                }
            }
            break;
        }
    }


    /**
     * 将请求返回的{@link Response}消息分发给{@link JsApi}处理
     */
    private static class JsApiHandler extends BaseWeakHandler<JsApi> {

        /**
         * Holds the JsApi only through BaseWeakHandler and reads it back with getOutClass.
         */
        JsApiHandler(JsApi outClass) {
            super(outClass);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JsApi outClass = getOutClass();
            // A JsApi that is no longer reachable drops the message, and messages whose obj is not
            // a Response are ignored as well.
            if (outClass != null) {
                dispatchMsg(outClass, msg);
            }
        }

        private void dispatchMsg(JsApi outClass, Message msg) {
            if (msg.obj instanceof Response) {
                outClass.handleResponseMsg(msg, (Response) msg.obj);
            }
        }
    }
}
