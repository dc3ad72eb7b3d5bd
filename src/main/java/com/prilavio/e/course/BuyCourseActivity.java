/*
 * Shows a course purchase sheet over a darkened background that fades in, places an order for the
 * course, and hands the server's payment data to WeChat or Alipay through PaymentManager. launchMe
 * starts it for a result with the course id, name, display price and section count; onInitExtras
 * copies these into fields and initViews shows them. A payment button calls orderCourse with its
 * pay type, and the reply reaches handleResponseMessage through the handler. That method sends the
 * payment request and registers a callback that handles one result. Only a successful payment sets
 * RESULT_OK before finishing; tapping the background, cancelling or failing closes the page
 * without that result.
 */
package com.prilavio.e.course;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.animations.AlphaEvaluator;
import com.alnelin.common.managements.pay.IPayCallBack;
import com.alnelin.common.managements.pay.PayRequest;
import com.alnelin.common.managements.pay.PaymentManager;
import com.alnelin.common.utils.Response;
import com.alnelin.paymentlibrary.alipay.AliPayPayRequest;
import com.prilavio.e.main.home.request.CourseRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

/**
 * 购买课程
 * 这是一个半透明背景的窗口
 *
 * 1.请求服务器下单 获取支付数据
 * 2.拿到支付数据后 发起支付请求，支付成功后返回结果并关闭页面
 */
public class BuyCourseActivity extends BaseCommonActivity implements View.OnClickListener {


    private static final String EXTRA_COURSE_ID = "extra.course.id";
    private static final String EXTRA_COURSE_NAME = "extra.course.name";
    private static final String EXTRA_COURSE_PRICE = "extra.course.price";
    private static final String EXTRA_COURSE_SECTION_COUNT = "extra.course.section.count";

    /**
     * Message what value whose replies handleResponseMessage treats as the order result that
     * carries payment data.
     */
    private static final int HANDLER_WHAT_ORDER = 1; //请求服务器下单

    private String mCourseId;
    private String mCourseName;
    /**
     * The caller formats this for display, for example "19.90", and it is shown as it is without
     * being parsed.
     */
    private String mCoursePrice;

    private int mCourseSectionCount;

    @BindView(R.id.tv_activity_buy_course_price)
    TextView tvPrice;

    @BindView(R.id.tv_activity_buy_course_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_activity_buy_course_section_count)
    TextView tvSectionCount;

    @BindView(R.id.tv_activity_buy_course_course_name)
    TextView tvCourseName;

    @BindView(R.id.fl_activity_buy_course_background)
    FrameLayout flBackground;

    private CourseRequest mCourseRequest;

    /**
     * Uses startActivityForResult so the caller learns, through requestCode and RESULT_OK, whether
     * payment succeeded.
     */
    public static void launchMe(CommonActivity activity, int requestCode, String courseId, String courseName, String coursePrice, int courseSectionCount) {
        Intent intent = new Intent(activity, BuyCourseActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        intent.putExtra(EXTRA_COURSE_PRICE, coursePrice);
        intent.putExtra(EXTRA_COURSE_SECTION_COUNT, courseSectionCount);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_buy_course;
    }


    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);

        mCourseId = bundle.getString(EXTRA_COURSE_ID);
        mCourseName = bundle.getString(EXTRA_COURSE_NAME);
        mCoursePrice = bundle.getString(EXTRA_COURSE_PRICE);
        mCourseSectionCount = bundle.getInt(EXTRA_COURSE_SECTION_COUNT);
    }


    @Override
    protected void initViews() {
        // Binding must come before the setText and listener calls below, because the annotated
        // view fields stay null until bind runs.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        tvCourseName.setText(mCourseName);
        tvSectionCount.setText(String.format(getString(R.string.format_course_section_count), mCourseSectionCount));
        tvPrice.setText(mCoursePrice);

        /*
         * 渐变动画
         * */
        flBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on the first callback makes the fade run once, on the
                // first layout pass; later layout passes would otherwise restart it.
                flBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Animates the backgroundColor int property from fully transparent to the
                // black_transparent color over 300 ms. It starts only once the frame has been laid
                // out.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(flBackground, "backgroundColor", new int[]{Color.argb(0, 0, 0, (0)), getColor(R.color.black_transparent, true)});
                objectAnimator.setEvaluator(new AlphaEvaluator());
                objectAnimator.setDuration(300);
                objectAnimator.start();
            }
        });


        /**
         * 点击透明的背景 关闭当前页面
         * */

        flBackground.setOnClickListener(this);
    }


    @Override
    protected void onViewInitialized() {
        // The request posts its replies to this activity's handler, which delivers them to
        // handleResponseMessage.
        mCourseRequest = new CourseRequest(getHandler());
    }


    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
    }


    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_ORDER:
                // The progress circle shown by either payment button is dismissed before
                // branching, so it goes away on both success and failure.
                dismissProgressCircle();
                if (response.isSuccessful) {

                    String paymentData = (String) response.response(); //服务器返回的支付数据 客户端不需要理解
                    // Integer.valueOf(0).equals returns false for a missing or non-Integer
                    // payType, so such a reply takes the Alipay branch; only an Integer 0 selects
                    // WeChat.
                    boolean isWeChatPayment = Integer.valueOf(0).equals(response.getParameterByKey("payType"));
                    PaymentManager paymentManager = PaymentManager.getInstance();
                    if (isWeChatPayment) {
                        PayRequest payRequest = new PayRequest(paymentData, paymentData);
                        paymentManager.sendPaymentRequest(payRequest, IPayCallBack.PayMethod.WeChatPayServerSign);
                    } else {
                        AliPayPayRequest payRequest = new AliPayPayRequest(this, null, null, null, paymentData);
                        paymentManager.sendPaymentRequest(payRequest, IPayCallBack.PayMethod.AliPayServerSign);
                    }


                    // The callback unregisters itself on its first result, so each order is
                    // handled once and the singleton manager drops its reference to this activity
                    // afterwards.
                    paymentManager.registerPaymentCallBack(new IPayCallBack() {
                        @Override
                        public void onPayResult(PayMethod payMethod, PayResult payResult) {
                            paymentManager.unregisterPaymentCallBack(this);
                            switch (payResult) {
                                case Successful:
                                    // Finishing inside onDismiss keeps the toast visible before
                                    // the page closes; RESULT_OK is set only here, and that is
                                    // what makes the catalogue screen reload.
                                    showToast(R.string.payment_successful_may_delay_please_refresh).onDismiss(() -> {
                                        setResult(RESULT_OK); //支付成功 返回OK
                                        finish();
                                    });

                                    break;
                                case Fail:
                                    showToast(R.string.payment_failed).onDismiss(() -> finish()); //支付失败 结束当前页面
                                    break;
                                case Waiting:
                                    showToast(R.string.payment_waiting).onDismiss(() -> finish()); //等待中
                                    break;

                                case UserCancel:
                                    // Finishing without setResult returns RESULT_CANCELED to the
                                    // caller, so the caller does not reload.
                                    finish();
                                    break;
                            }
                        }
                    });

                } else {
                    // When the order fails, the page stays open and shows the server's code
                    // description, so the user can choose a payment method again.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the background frame is registered with this listener, so a tap outside the sheet
        // content closes the page with no result.
        finish();
    }

    @OnClick(R.id.tv_activity_buy_course_weixin_payment)
    public void onWeChatPayClicked() { //微信支付
        showDelayProgressCircle();
        // Pay type 0 is the value the payType check in handleResponseMessage expects for the
        // WeChat branch.
        mCourseRequest.orderCourse(mCourseId, 0, 1); //0是微信支付
    }


    @OnClick(R.id.tv_activity_buy_course_alipay_payment)
    public void onAliPayClicked() { //支付宝支付
        showDelayProgressCircle();
        // A reply whose payType is anything other than Integer 0 goes to the Alipay branch.
        mCourseRequest.orderCourse(mCourseId, 1, 1); //1是支付宝支付

    }


    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(Tint tint) {
        //不对状态栏和导航栏做处理

    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean mNeedApplyTranslucentStatusBar, boolean mNeedApplyTranslucentNavigationBar, int mStatusBarColor, int mTranslucentNavigationBarColor, boolean mToggleStatusBarIconColor, boolean mToggleNavigationBarIconColor) {
        //不对状态栏和导航栏做处理
    }
}
