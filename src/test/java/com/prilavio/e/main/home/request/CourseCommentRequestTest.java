package com.prilavio.e.main.home.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.requests.BaseURLConst;
import com.alnelin.common.utils.Md5Utils;
import com.alnelin.common.utils.Response;
import com.prilavio.e.course.bean.CourseComment;
import com.tr.xwy.server.StandInServer;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.consts.URLConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * CourseRequest against the stand-in server: a new comment comes back bound into CourseComment and
 * heads the course's comment list, above the seeded comment with its reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class CourseCommentRequestTest {

    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        BaseURLConst.init(new URLConst());
        BaseCodeTable.init(new ROCCodeTable(CommonApplication.getInstance()));
    }

    @Test
    public void newCommentHeadsTheList() throws Exception {
        Response login = new AccountRequest(handler).processJSONSync("/user/login", 1,
                "username", "xiaoming", "pwd", Md5Utils.getMD5Str("123456"));
        assertTrue(login.isSuccessful);

        CourseRequest request = new CourseRequest(handler);
        request.addCourseComment("2", "元音组合讲得真清楚", 2);
        CourseComment added = awaitResponse(2).response();
        assertEquals("小明", added.getUName());
        assertEquals("2", added.getCourseId());
        assertEquals(1, added.getIsRoot());

        request.getCourseComments("2", 1, 3);
        List<CourseComment> comments = awaitResponse(3).response();
        assertEquals(2, comments.size());
        assertEquals(added.getDiscussId(), comments.get(0).getDiscussId());
        assertEquals("元音组合讲得真清楚", comments.get(0).getContent());
        assertTrue(comments.get(0).getReply().isEmpty());
        CourseComment seeded = comments.get(1);
        assertEquals(1, seeded.getReply().size());
        assertEquals("王老师", seeded.getReply().get(0).getUName());
        assertEquals(seeded.getDiscussId(), seeded.getReply().get(0).getDisId());
    }

    private Response awaitResponse(int what) throws InterruptedException {
        for (int i = 0; i < 1000 && messages.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Message msg = messages.remove(0);
        assertEquals(what, msg.what);
        Response response = (Response) msg.obj;
        assertTrue(String.valueOf(response.errorMsg), response.isSuccessful);
        return response;
    }
}
