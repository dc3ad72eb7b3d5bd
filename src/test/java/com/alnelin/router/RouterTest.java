/*
 * Robolectric tests that drive Router.load from the app's main activity, launched by AppDriver
 * after freshServer. Each test loads a URI and checks its effect: the next started intent and its
 * extras, or the fragment in the content view. A class that cannot be found, or a scheme that is
 * not routed, must give false.
 */
package com.alnelin.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prilavio.e.setting.SettingActivity;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The URI router, from the app's start: activity:// starts the activity it names with the query as
 * extras, fragment:// adds the fragment it names, and the logger sees each load.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // Runs after the reset, so the main activity starts from that state.
        main = AppDriver.launch();
    }

    @Test
    public void anActivityUriStartsTheActivityItNames() {
        assertTrue(Router.load(main, "activity://com.prilavio.e.setting.SettingActivity?from=router"));
        // Robolectric records started intents instead of launching them; this reads the one Router
        // sent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("router", next.getStringExtra("from"));
        // Starting the recorded intent checks that the named activity can actually be created.
        assertNotNull(AppDriver.start(next));
        // The first line logged under RouteLogger holds the loaded URI.
        assertTrue(ShadowLog.getLogsForTag("RouteLogger").get(0).msg.contains("activity://com.prilavio.e.setting.SettingActivity"));
    }

    @Test
    public void aFragmentUriAddsTheFragmentItNames() {
        assertTrue(Router.load(main, "fragment://" + Page.class.getName()));
        // Lets pending fragment work run so the added fragment is attached and visible.
        AppDriver.settle();
        // The router's fragment is expected in android.R.id.content, the activity's root content
        // view.
        Fragment added = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(added instanceof Page);
        assertTrue(added.isVisible());
    }

    @Test
    public void aClassThatDoesNotExistLoadsNothing() {
        assertFalse(Router.load(main, "activity://com.prilavio.e.NoSuchActivity"));
        assertFalse(Router.load(main, "fragment://com.prilavio.e.NoSuchFragment"));
        // A scheme other than activity or fragment also gives false.
        assertFalse(Router.load(main, "http://edu-api.example/"));
    }

    /**
     * Public and static with a no-argument constructor, so it can be created from its class name
     * alone.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("page");
            return view;
        }
    }
}
