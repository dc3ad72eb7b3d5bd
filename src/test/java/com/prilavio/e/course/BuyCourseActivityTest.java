package com.prilavio.e.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tr.xwy.R;
import com.tr.xwy.server.StandInServer;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying a course on the buy sheet. A paid order unlocks the course once the server knows
 * of the payment; a cancelled, failed or unanswered payment leaves it locked.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyCourseActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("xiaoming");
    }

    @Test
    public void buyACourseWithAlipay() {
        MainActivity main = CourseFlow.openCourseTab();
        // These arguments reach the paid course, so the catalogue offers buying rather than
        // playing.
        CourseCatalogueActivity catalogue = AppDriver.open(CourseFlow.openCourseDetails(main, 1, 1), R.id.tv_activity_course_details_enter);
        BuyCourseActivity sheet = openBuySheet(catalogue);
        assertEquals("自然拼读进阶", AppDriver.text(sheet, R.id.tv_activity_buy_course_course_name));
        assertEquals("共3节课", AppDriver.text(sheet, R.id.tv_activity_buy_course_section_count));
        assertEquals("99.00", AppDriver.text(sheet, R.id.tv_activity_buy_course_price));

        // The test plays the pay platform: Alipay says paid, and the server hears of it.
        PayTask.setNextResultStatus("9000");
        sheet.findViewById(R.id.tv_activity_buy_course_alipay_payment).performClick();
        AppDriver.waitUntil(() -> "支付成功，到账可能稍有延迟，请稍后刷新".equals(AppDriver.toast(sheet)));
        // The server learns of the payment only after the toast. The catalogue's reload below
        // depends on it.
        StandInServer.markPaid("xiaoming", "course", "2");
        AppDriver.toastGone();
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());

        // The OK result makes the catalogue reload, and the 600 ms advance lets that reload finish
        // before the button is read.
        AppDriver.returnResult(catalogue, sheet);
        AppDriver.advance(600);
        assertEquals("立即播放", AppDriver.text(catalogue, R.id.tv_activity_course_catalogue_immediately_play));
    }

    @Test
    public void cancelledFailedOrUnansweredPaymentLeavesTheCourseLocked() {
        MainActivity main = AppDriver.launch();
        CourseCatalogueActivity catalogue = CourseFlow.openCatalogue(main, "2");

        // The Alipay stand-in answers "user cancelled": the sheet closes without a result.
        BuyCourseActivity cancelled = openBuySheet(catalogue);
        // No result status was set, so PayTask gives its cancelled answer.
        cancelled.findViewById(R.id.tv_activity_buy_course_alipay_payment).performClick();
        AppDriver.waitUntil(cancelled::isFinishing);
        // The check is only that the code is not RESULT_OK, because a closed sheet may carry no
        // code at all.
        assertFalse(shadowOf(cancelled).getResultCode() == Activity.RESULT_OK);

        // A failed payment says so, then closes without a result.
        PayTask.setNextResultStatus("4000");
        BuyCourseActivity failed = openBuySheet(catalogue);
        failed.findViewById(R.id.tv_activity_buy_course_alipay_payment).performClick();
        AppDriver.waitUntil(() -> "支付失败".equals(AppDriver.toast(failed)));
        AppDriver.toastGone();
        assertTrue(failed.isFinishing());
        assertFalse(shadowOf(failed).getResultCode() == Activity.RESULT_OK);

        // WeChat Pay's answer never reaches the app: the sheet stays open.
        BuyCourseActivity weChat = openBuySheet(catalogue);
        AppDriver.click(weChat, R.id.tv_activity_buy_course_weixin_payment);
        assertFalse(weChat.isFinishing());

        // A fresh catalogue asks the server again, so the course is still locked after all three
        // attempts.
        assertEquals("立即购买", AppDriver.text(CourseFlow.openCatalogue(main, "2"), R.id.tv_activity_course_catalogue_immediately_play));
    }

    private static BuyCourseActivity openBuySheet(CourseCatalogueActivity catalogue) {
        // On a course not yet bought, this button opens the buy sheet.
        return AppDriver.open(catalogue, R.id.tv_activity_course_catalogue_immediately_play);
    }
}
