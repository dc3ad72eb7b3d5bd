/*
 * Checks the feedback screen reached through Mine and the settings. Text made only of spaces is
 * refused and the screen stays open. Text with spaces around it is sent, and the screen closes
 * some time after the thanks.
 */
package com.prilavio.e.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback, from Mine → settings: an empty text is refused; a text is sent and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() {
        // Every test starts from fresh server data.
        AppDriver.freshServer();
    }

    @Test
    public void sendsTheFeedbackAndClosesOnceTheServerTookIt() {
        FeedbackActivity feedback = open();
        AppDriver.type(feedback, R.id.et_activity_feedback_content, "   ");
        AppDriver.click(feedback, R.id.tv_activity_feedback_submit);
        assertEquals("反馈内容不能为空", AppDriver.toast(feedback));
        // Three seconds pass after the refusal and the screen stays open, so a refused send does
        // not lead to the close.
        AppDriver.advance(3000);
        assertFalse(feedback.isFinishing());

        AppDriver.type(feedback, R.id.et_activity_feedback_content, "  希望增加听力练习  ");
        feedback.findViewById(R.id.tv_activity_feedback_submit).performClick();
        // Sending finishes later, so the test waits for the thanks toast.
        AppDriver.waitUntil(() -> "感谢您的反馈".equals(AppDriver.toast(feedback)));

        // The close comes after a delay, so the screen is finishing only once 3000 ms have been
        // advanced past the thanks.
        AppDriver.advance(3000);
        assertTrue(feedback.isFinishing());
    }

    private static FeedbackActivity open() {
        SettingActivity settings = AppDriver.openFromMine(AppDriver.launch("xiaoming"), R.id.tv_fragment_mine_setting);
        return AppDriver.open(settings, R.id.tv_activity_setting_roc_feed_back);
    }
}
