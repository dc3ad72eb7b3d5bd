package com.prilavio.e.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The campus activity list, opened by its class (nothing in the app opens it): twelve blank entries
 * under its empty tip, with no request.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListActivityTest {

    @Test
    public void showsItsPlaceholdersUnderTheEmptyTip() {
        AppDriver.freshServer();
        AppDriver.launch();
        // The app is launched first so it is set up; the list itself is started by its class.
        ActivityListActivity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class));

        // Twelve items though no request was made: these are fixed placeholders.
        assertEquals(12, ((RecyclerView) list.findViewById(R.id.rv_activity_activity_list_list)).getAdapter().getItemCount());
        ViewGroup tip = list.findViewById(R.id.ll_activity_activity_list_empty_container);
        // The empty tip holds exactly one view.
        assertEquals(1, tip.getChildCount());
        assertEquals(list.getString(R.string.activities), list.getTvTitle().getText().toString());
    }
}
