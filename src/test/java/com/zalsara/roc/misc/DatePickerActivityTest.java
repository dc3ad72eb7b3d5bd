/*
 * Opens the year and month picker through launchMeForResult with last year and month 3, confirms
 * without changing anything, and checks that it finishes with RESULT_OK. parseResult must then
 * return the same year and month from the result intent.
 */
package com.zalsara.roc.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.utils.Tuple;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The year and month picker, opened through its launchMeForResult: it starts on the given month and
 * hands back the one confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerActivityTest {

    @Test
    public void startsOnTheGivenMonthAndReturnsTheConfirmedOne() {
        AppDriver.freshServer();
        BaseCommonActivity main = AppDriver.launch();
        // The year comes from the device clock, so it follows the date of the run; a run in year Y
        // passes Y − 1.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        DatePickerActivity.launchMeForResult(main, lastYear, 3, 9);
        DatePickerActivity picker = AppDriver.next(main);

        picker.findViewById(R.id.tv_activity_date_picker_confirm).performClick();
        // Simulated time moves on 500 ms before the finish and result are checked.
        AppDriver.advance(500);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // parseResult returns the year as the first value and the month as the second.
        Tuple<Integer, Integer> picked = DatePickerActivity.parseResult(shadowOf(picker).getResultIntent());
        assertEquals(lastYear, (int) picked.getValue1());
        assertEquals(3, (int) picked.getValue2());
    }
}
