package com.prilavio.e.discus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.prilavio.e.main.home.HomeFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The class circle's ways, from Home's class circle link: a student's feed, the teacher's manage
 * screen of 三年级一班, and picking images for a post.
 */
public final class CircleFlow {

    private CircleFlow() {
    }

    /** The feed of xiaoming's only class, 三年级一班. */
    public static DiscusDetailsActivity studentFeed() {
        // xiaoming has a single class, so the Home link skips the class list and starts its feed
        // directly.
        return AppDriver.next(HomeFlow.openFromHome("xiaoming", R.id.tv_view_fragment_home_banner_header_discuses));
    }

    /** The teacher's list of classes, 三年级一班 (the first), then its manage screen. */
    public static DiscusManagerActivity teacherManage() {
        // For a teacher the Home link opens a screen that goes on to the class list.
        Activity dispatcher = HomeFlow.openFromHome("wanglaoshi", R.id.tv_view_fragment_home_banner_header_discuses);
        DiscusesListActivity classes = AppDriver.next(dispatcher);
        // Row 0 is 三年级一班.
        DiscusDetailsActivity feed = AppDriver.open(classes, AppDriver.row(classes.findViewById(R.id.rv_activity_discus_list_list), 0));
        return AppDriver.open(feed, R.id.tv_view_discuses_right_panel_manage);
    }

    /**
     * Picks images on the publish screen as a user would: the add cell, "from the gallery", and the
     * files the gallery hands back.
     *
     * @return the request the picker was started with
     */
    public static Intent pickImages(DynamicPublishActivity publish, String... paths) {
        GridView grid = publish.findViewById(R.id.nbl_activity_dynamic_publish_images);
        // The add cell is always the grid's last cell; with no images yet it is the only one.
        AppDriver.clickItem(grid, grid.getAdapter().getCount() - 1);
        // Dialog item 1 is "from the gallery".
        AppDriver.clickDialogItem(1);
        Intent picker = shadowOf(publish).getNextStartedActivity();
        // The picker hands its files back as a string list under "data".
        Intent data = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, data);
        // Lets the activity handle the result before callers read the grid.
        AppDriver.settle();
        return picker;
    }
}
