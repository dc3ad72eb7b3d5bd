package com.prilavio.e.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.StartFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback, from Mine → settings: a text is sent and the screen closes; an empty one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() {
        StartFlow.fresh();
    }

    @Test
    public void sendsTheFeedbackAndClosesOnceTheServerTookIt() {
        FeedbackActivity feedback = open();
        ((EditText) feedback.findViewById(R.id.et_activity_feedback_content)).setText("  希望增加听力练习  ");
        feedback.findViewById(R.id.tv_activity_feedback_submit).performClick();
        AppDriver.waitUntil(() -> StartFlow.toastText(feedback) != null);
        assertEquals("感谢您的反馈", StartFlow.toastText(feedback));

        AppDriver.advance(3000);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void anEmptyTextIsRefused() {
        FeedbackActivity feedback = open();
        ((EditText) feedback.findViewById(R.id.et_activity_feedback_content)).setText("   ");
        feedback.findViewById(R.id.tv_activity_feedback_submit).performClick();
        AppDriver.settle();

        assertEquals("反馈内容不能为空", StartFlow.toastText(feedback));
        AppDriver.advance(3000);
        assertFalse(feedback.isFinishing());
    }

    private static FeedbackActivity open() {
        SettingActivity settings = StartFlow.openSettings("xiaoming");
        settings.findViewById(R.id.tv_activity_setting_roc_feed_back).performClick();
        return AppDriver.next(settings);
    }
}
