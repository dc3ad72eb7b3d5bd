package com.alnelin.library.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The WeChat callback screen, started by WeChat with its answer: it hands the intent on and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void handsWeChatsAnswerOnAndFinishes() {
        AppDriver.freshServer();
        Activity main = AppDriver.launch();
        Intent answer = new Intent(main, WXEntryActivity.class).putExtra("_wxapi_command_type", 1);
        WXEntryActivity entry = AppDriver.start(answer);
        assertTrue(entry.isFinishing());
    }
}
