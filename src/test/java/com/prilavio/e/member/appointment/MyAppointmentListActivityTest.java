package com.prilavio.e.member.appointment;

import static com.prilavio.e.account.AccountFlow.click;
import static com.prilavio.e.account.AccountFlow.next;
import static com.prilavio.e.account.AccountFlow.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavio.e.account.AccountFlow;
import com.tr.xwy.R;
import com.zalsara.roc.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My appointments.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentListActivityTest {

    /** J-I5: each appointment shows its name, time, contact and requirement. */
    @Test
    public void appointmentsAreListed() {
        MainActivity main = AccountFlow.signedIn("xiaoming");
        click(main, R.id.tv_fragment_mine_appointment);
        MyAppointmentListActivity appointments = next(main);
        RecyclerView list = appointments.findViewById(R.id.rv_activity_my_appointment_list_list);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = AccountFlow.row(list, 0);
        assertEquals("口语一对一体验课", text(row, R.id.tv_view_my_appointment_list_item_name));
        assertEquals("2024-03-09 10:00", text(row, R.id.tv_view_my_appointment_list_item_appointment_date));
        assertEquals("13800000001", text(row, R.id.tv_view_my_appointment_list_item_contact_phone));
        assertEquals("周末上午", text(row, R.id.tv_view_my_appointment_list_item_remark));
    }
}
