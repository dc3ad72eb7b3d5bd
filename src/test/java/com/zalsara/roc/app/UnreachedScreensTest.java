package com.zalsara.roc.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.hyphenate.chat.EMConversation;
import com.prilavio.e.base.LocationSearchActivity;
import com.prilavio.e.chat.GroupChatActivity;
import com.prilavio.e.chat.GroupProfileActivity;
import com.prilavio.e.main.home.VideoSearchResultVideoListActivity;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Screens that nothing in the app opens, each opened from the started app through its own
 * launchMe (or by its class where it has none).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    /** For a signed-in user, the search result lists every video of the course, under its chapters. */
    @Test
    public void videoSearchResultListsTheCoursesVideos() {
        AppDriver.freshServer();
        MainActivity main = AppDriver.launch("xiaoming");
        VideoSearchResultVideoListActivity.launchMe(main, "2");
        VideoSearchResultVideoListActivity result = AppDriver.next(main);

        StickyListHeadersListView list = result.findViewById(R.id.slhlv_activity_video_search_result_video_list_data);
        assertEquals(3, list.getAdapter().getCount());
    }

    /** A group's chat room needs sign-in, and its "more" opens the group's profile. */
    @Test
    public void groupChatOpensTheGroupsRoomAndProfile() {
        AppDriver.freshServer();
        MainActivity main = AppDriver.launch("xiaoming");
        GroupChatActivity.launchMe(main, "1");
        GroupChatActivity room = AppDriver.next(main);

        assertEquals(EMConversation.EMConversationType.GroupChat, room.getChatType());
        Intent profile = AppDriver.opened(clickMore(room), GroupProfileActivity.class);
        assertEquals("1", profile.getStringExtra("extra.e.group.id"));
    }

    private static Activity clickMore(GroupChatActivity room) {
        AppDriver.click(room, R.id.activity_single_chat_more);
        return room;
    }

    /** The place search opens with its box, and a search shows the loading tip. */
    @Test
    public void locationSearchShowsLoadingForAQuery() {
        AppDriver.freshServer();
        AppDriver.launch();
        LocationSearchActivity search = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LocationSearchActivity.class));
        ViewGroup tip = search.findViewById(R.id.fl_activity_location_search_tip_container);
        assertEquals(0, tip.getChildCount());
        AppDriver.type(search, R.id.edit_view_location_search_title_box, "学校");
        AppDriver.click(search, R.id.tv_view_location_search_title_ok);

        assertEquals("加载中…", AppDriver.text(tip, R.id.tv_common_content_tip_msg));
    }
}
