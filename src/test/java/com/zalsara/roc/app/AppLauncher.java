/*
 * Runs the app's start as one JUnit test from a plain main method and prints what appears. main
 * starts StandInServer, runs this class through JUnitCore under Robolectric's runner, prints every
 * failure's trace and exits with 0 or 1. The test launches the app through AppDriver and prints
 * the application and activity class names. print then walks the window's decor view depth-first,
 * writing one indented line per view.
 */
package com.zalsara.roc.app;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tr.xwy.server.StandInServer;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric: the Application named in the manifest, then the launcher
 * activity, and prints its screen as a view tree. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        // StandInServer is started once here, before JUnitCore runs; the test method does not
        // start it itself.
        StandInServer.start();
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        // A nonzero status tells a shell caller that a test failed, and System.exit ends the
        // process even if non-daemon threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity activity = AppDriver.launch();
        System.out.println(activity.getApplication().getClass().getName() + " / " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View v, String indent) {
        // Returning here, before the child loop, skips a GONE view together with its whole
        // subtree. INVISIBLE views are still printed, with a mark.
        if (v.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids that have no resource entry, such as ids
            // generated at runtime; the raw number is printed instead, for example " #12".
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                line.append(" #").append(v.getId());
            }
        }
        // Empty text is left out, so only labels that show something appear in quotes.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null) {
            line.append(" items=").append(((AbsListView) v).getAdapter().getCount());
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            line.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
        }
        line.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() == View.INVISIBLE) line.append(" (invisible)");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level adds two spaces, so a grandchild of the decor view is indented four
            // spaces.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
