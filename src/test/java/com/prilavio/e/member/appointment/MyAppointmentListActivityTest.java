/*
 * Checks that the appointment list opened from the Mine tab shows xiaoming's single seeded
 * appointment, with its name, time, contact phone and remark in the row's fields.
 */
package com.prilavio.e.member.appointment;

import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.account.AccountFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My appointments.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentListActivityTest {

    /** Each appointment shows its name, time, contact and requirement. */
    @Test
    public void appointmentsAreListed() {
        MyAppointmentListActivity appointments = AppDriver.open(AccountFlow.signedIn("xiaoming"), R.id.tv_fragment_mine_appointment);
        RecyclerView list = appointments.findViewById(R.id.rv_activity_my_appointment_list_list);

        // Exactly one appointment is seeded for this account, so row 0 is that appointment.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = AppDriver.row(list, 0);
        assertEquals("口语一对一体验课", text(row, R.id.tv_view_my_appointment_list_item_name));
        assertEquals("2024-03-09 10:00", text(row, R.id.tv_view_my_appointment_list_item_appointment_date));
        // The contact phone is the same number the profile test shows as xiaoming's bound phone.
        assertEquals("13800000001", text(row, R.id.tv_view_my_appointment_list_item_contact_phone));
        assertEquals("周末上午", text(row, R.id.tv_view_my_appointment_list_item_remark));
    }
}
