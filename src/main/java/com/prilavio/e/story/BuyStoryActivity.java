/*
 * launchMe opens this screen for a result, carrying the story id. A payment button calls
 * orderStory with that id and a pay type, and handleResponseMessage receives the answer. On
 * success it registers a one-time PaymentManager callback, then passes the pay data to WeChat Pay
 * or Alipay according to the pay type returned with the response. The callback shows a toast for
 * the outcome and finishes the activity once the toast closes. RESULT_OK is set only for a
 * successful payment.
 */
package com.prilavio.e.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.managements.pay.IPayCallBack;
import com.alnelin.common.managements.pay.PayRequest;
import com.alnelin.common.managements.pay.PaymentManager;
import com.alnelin.common.utils.Response;
import com.alnelin.paymentlibrary.alipay.AliPayPayRequest;
import com.prilavio.e.main.home.request.CourseRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

/**
 * Buys a story: a sheet over a dimmed background. The chosen payment method orders the story from
 * the server, whose pay data goes to the payment platform; a successful payment returns RESULT_OK.
 */
public class BuyStoryActivity extends BaseCommonActivity implements View.OnClickListener {

    private static final String EXTRA_STORY_ID = "extra.story.id";

    /**
     * This is the only request this screen sends; other messages are left to the base class.
     */
    private static final int HANDLER_WHAT_ORDER = 1;

    /**
     * Payment methods the server knows: 0 WeChat Pay, 1 Alipay.
     */
    private static final int PAY_TYPE_WECHAT = 0;
    private static final int PAY_TYPE_ALIPAY = 1;

    private String mStoryId;
    private CourseRequest mCourseRequest;

    public static void launchMe(Activity activity, int requestCode, String storyId) {
        Intent intent = new Intent(activity, BuyStoryActivity.class);
        intent.putExtra(EXTRA_STORY_ID, storyId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_buy_story;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // The id is sent exactly as received, so a launch that bypasses launchMe orders with a
        // null id.
        mStoryId = extras.getString(EXTRA_STORY_ID);
    }

    @Override
    protected void initViews() {
        // Swipe-back is off, so the sheet is closed by the background tap or at the end of the
        // payment flow.
        setSwipeBackEnable(false);
        // A tap on the dimmed background closes the sheet.
        findViewById(R.id.fl_activity_buy_story_background).setOnClickListener(this);
        findViewById(R.id.tv_activity_buy_story_weixin_payment).setOnClickListener(this);
        findViewById(R.id.tv_activity_buy_story_alipay_payment).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        mCourseRequest = new CourseRequest(getHandler());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_buy_story_weixin_payment:
                order(PAY_TYPE_WECHAT);
                break;
            case R.id.tv_activity_buy_story_alipay_payment:
                order(PAY_TYPE_ALIPAY);
                break;
            // The background is the only other view with this listener, so the default case means
            // closing the sheet.
            default:
                finish();
                break;
        }
    }

    private void order(int payType) {
        // The progress circle stays until the order answer reaches handleResponseMessage.
        showDelayProgressCircle();
        mCourseRequest.orderStory(mStoryId, payType, HANDLER_WHAT_ORDER);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what != HANDLER_WHAT_ORDER) {
            return;
        }
        dismissProgressCircle();
        // A failed order shows the server's reason and leaves the sheet open for another try.
        if (!response.isSuccessful) {
            showToast(ROCCodeTable.getInstance().getCodeDescription(response));
            return;
        }
        // The pay data is the server's; the client passes it on unread.
        String paymentData = (String) response.response();
        PaymentManager paymentManager = PaymentManager.getInstance();
        // The callback is registered before the payment request is sent, so the result cannot
        // arrive with no listener.
        paymentManager.registerPaymentCallBack(new IPayCallBack() {
            @Override
            public void onPayResult(PayMethod payMethod, PayResult payResult) {
                // The callback removes itself on the first result, so later payments do not reach
                // this activity.
                paymentManager.unregisterPaymentCallBack(this);
                switch (payResult) {
                    case Successful:
                        // RESULT_OK is set, and the sheet finishes, only after the success toast
                        // is dismissed. The Fail and Waiting cases finish without setting a
                        // result, so the caller gets RESULT_CANCELED.
                        showToast(R.string.payment_successful_may_delay_please_refresh).onDismiss(() -> {
                            setResult(RESULT_OK);
                            finish();
                        });
                        break;
                    case Fail:
                        showToast(R.string.payment_failed).onDismiss(() -> finish());
                        break;
                    case Waiting:
                        showToast(R.string.payment_waiting).onDismiss(() -> finish());
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
        // The pay type is matched against a boxed Integer 0. A null, any other number, or a value
        // of another type such as the text "0" all go to Alipay.
        if (Integer.valueOf(PAY_TYPE_WECHAT).equals(response.getParameterByKey("payType"))) {
            paymentManager.sendPaymentRequest(new PayRequest(paymentData, paymentData), IPayCallBack.PayMethod.WeChatPayServerSign);
        } else {
            paymentManager.sendPaymentRequest(new AliPayPayRequest(this, null, null, null, paymentData), IPayCallBack.PayMethod.AliPayServerSign);
        }
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(Tint tint) {
        // The bars are left as they are.
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean applyStatusBar, boolean applyNavigationBar, int statusBarColor, int navigationBarColor, boolean lightStatusBar, boolean lightNavigationBar) {
        // The bars are left as they are.
    }
}
