/*
 * Wraps the course, activity and story server calls. Each public method hands processWithJSON
 * three things: an anonymous callback, a server path, and the caller's request code, followed by
 * alternating parameter names and values. On a successful response the callback turns the JSON
 * "data" member into beans and stores them in response.obj. The paged methods use the
 * ProcessResultExtension variant instead, whose onRequestBefore also writes the page number into
 * response.addtional. The class keeps no fields of its own, so calls are independent apart from
 * the Handler handed to BaseRequest.
 */
package com.prilavio.e.main.home.request;

import android.os.Handler;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONArray;
import com.alnelin.jsonparser.model.JSONObject;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.activity.bean.Activity;
import com.prilavio.e.course.bean.CourseCatalogueDetails;
import com.prilavio.e.course.bean.CourseComment;
import com.prilavio.e.course.bean.CourseDetails;
import com.prilavio.e.course.bean.OnlineCourse;
import com.prilavio.e.course.bean.OnlineCourseCategory;
import com.prilavio.e.course.bean.PurchasedCourse;
import com.prilavio.e.course.englishevents.EnglishEvent;
import com.prilavio.e.course.shortterm.ShortTermClass;
import com.prilavio.e.course.vcourse.VCourse;
import com.prilavio.e.member.collect.entity.CollectedCourse;
import com.prilavio.e.story.bean.StoryDetails;
import com.prilavio.e.story.bean.VStoryGroup;
import com.prilavio.e.story.bean.VStoryImg;
import com.prilavio.e.story.bean.VStoryText;
import com.zalsara.utils.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class CourseRequest extends BaseRequest {
    /**
     * The Handler goes straight to BaseRequest and nothing else is set up, so every method below
     * depends only on what the base class does with it.
     */
    public CourseRequest(Handler handler) {
        super(handler);
    }

    /**
     * 获取在线课程类型列表
     *
     * @param id
     */
    public void getCourseTypeList(int id) {
        // The id argument sits in the request-code slot, not in a parameter, so no query
        // parameters are sent at all. The category list comes back as OnlineCourseCategory beans
        // in response.obj.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(OnlineCourseCategory.class);
                }
            }
        }, "/course/getcourseifytype", id);
    }

    /**
     * 根据课程类型id获取课程列表
     *
     * @param typeId
     * @param page
     * @param id
     */
    public void getCourseListByType(String typeId, int page, int id) {
        // typeId is sent under the key "type" with a fixed page size of 30, larger than the 20
        // used by the other paged calls here. As in getCourseTypeList, id fills the request-code
        // slot.
        processWithJSON(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(OnlineCourse.class);
                }
            }

            @Override
            public void onRequestBefore(Response response, OkHttpClient okHttpClient) {
                // Stores the requested page on the response so a result can be matched to the page
                // that was asked for, for example page 3 holding up to 30 courses.
                response.addtional = page;
            }
        }, "/course/getCourseListByType", id, "type", typeId, "page", page, "limit", 30);
    }

    public void getVCourseList(int page, int id) {
        // Uses the same endpoint as getCourseListByType but sends no "type" key and a page size of
        // 20. It maps the rows to VCourse instead of OnlineCourse, so the two methods hand back
        // different bean types for the same path.
        processWithJSON(new ProcessResultExtension() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(VCourse.class);
                }
            }

            @Override
            public void onRequestBefore(Response response, OkHttpClient client) {
                // Same page bookkeeping as getCourseListByType, so a receiver can handle both
                // paged lists alike.
                response.addtional = page;
            }
        }, "/course/getCourseListByType", id,
                "page", page, "limit", 20);
    }

    /**
     * 获取课程详情
     *
     * @param id
     * @param requestCode
     */
    public void getCourseDetails(String id, int requestCode) {
        // Single-object call: "data" is read as an object and mapped to one CourseDetails. The
        // course id is sent as "courseId".
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(CourseDetails.class);
                }
            }
        }, "/course/getCourseByCourseId", requestCode, "courseId", id);
    }

    /**
     * 获取课程目录展示
     *
     * @param id
     * @param requestCode
     */
    public void getCourseCatalogue(String id, int requestCode) {
        // Reads the catalogue from its own endpoint but with the same "courseId" key as
        // getCourseDetails, and yields one CourseCatalogueDetails.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(CourseCatalogueDetails.class);
                }
            }
        }, "/course/getCourseCatalogByCourseId", requestCode, "courseId", id);
    }

    /**
     * 添加课程评论
     *
     * @param courseId
     * @param content
     * @param requestCode
     */
    public void addCourseComment(String courseId, String content, int requestCode) {
        // Sends a top-level comment: "isRoot" is true and no "disId" is sent. The created comment
        // comes back as a CourseComment, so the caller can show it without reloading the list.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(CourseComment.class);
                }
            }
        }, "/dis/saveDiscuss", requestCode, "courseId", courseId, "isRoot", true, "content", content);
    }

    /**
     * 添加课程评论回复
     *
     * @param courseId
     * @param disId
     * @param content
     * @param requestCode
     */
    public void addCourseReply(String courseId, String disId, String content, int requestCode) {
        // Shares /dis/saveDiscuss with addCourseComment. "isRoot" set to false plus the parent
        // comment's disId mark this as a reply, and the result is a
        // CourseComment.CourseCommentReply rather than a CourseComment.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(CourseComment.CourseCommentReply.class);
                }
            }
        }, "/dis/saveDiscuss", requestCode, "courseId", courseId, "isRoot", false, "disId", disId, "content", content);
    }

    /**
     * 获取课程评论列表
     *
     * @param courseId
     * @param page
     * @param requestCode
     */
    public void getCourseComments(String courseId, int page, int requestCode) {
        // Comment list for one course, 20 per page, with the page recorded on the response like
        // the other paged calls.
        processWithJSON(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(CourseComment.class);
                }
            }

            @Override
            public void onRequestBefore(Response response, OkHttpClient client) {
                response.addtional = page;
            }
        }, "/dis/getDiscuss", requestCode,
                "courseId", courseId, "limit", 20, "page", page);
    }

    /**
     * 收藏
     *
     * @param courseId
     * @param requestCode
     */
    public void collect(String courseId, int requestCode) {
        // This callback sets only response.addtional, never response.obj, so a receiver must read
        // the flag rather than a bean.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    // 收藏成功
                    response.addtional = "收藏成功".equals(data.getString("data")) ? 1 : 0;
                }
            }
        }, "/course/courseCollect", requestCode, "courseId", courseId);
    }

    /**
     * 获取已收藏的课程列表
     *
     * @param page
     * @param requestCode
     */
    public void getCollectedCourses(int page, int requestCode) {
        // Collected courses for the current session, 20 per page. No user id is sent, and the rows
        // become CollectedCourse beans.
        processWithJSON(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(CollectedCourse.class);
                }
            }

            @Override
            public void onRequestBefore(Response response, OkHttpClient client) {
                response.addtional = page;
            }
        }, "/course/courseCollectList", requestCode, "page", page, "limit", 20);
    }

    /**
     * 从已收藏课程列表中删除课程
     *
     * @param id
     * @param requestCode
     */
    public void removeFromCollectedCourses(String id, int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {

                }
            }
        }, "/user/delCollect", requestCode, "id", id);
    }

    /**
     * 获取已购课程列表
     *
     * @param requestCode
     */
    public void getPurchasedCourses(int requestCode) {
        // Takes no filter and no page, so the whole purchased list comes back in one response as
        // PurchasedCourse beans.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(PurchasedCourse.class);
                }
            }
        }, "/pur/getCoursePurPaySuccesInfo", requestCode);
    }

    /**
     * 下单并支付 课程
     *
     * @param courseId
     * @param payType
     * @param requestCode
     */
    public void orderCourse(String courseId, int payType, int requestCode) {
        // Sends payType and courseId and hands back the "data" member as a raw string, leaving its
        // meaning to the receiver.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getString("data");
                }
            }
        }, "/pur/getCoursePurPayInfo", requestCode, "payType", payType, "courseId", courseId);
    }

    /**
     * 获取活动列表
     *
     * @param requestCode
     */
    public void getActivityList(int requestCode) {
        // getActivityList, getEnglishEventsList and getSTCList share
        // /activity/findActivityListType. They differ only in the "type" value (0, 1 and 2) and in
        // the bean class the rows become.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(Activity.class);
                }
            }
        }, "/activity/findActivityListType", requestCode,
                "type", 0);
    }

    /**
     * 获取 英语活动 列表
     *
     * @param requestCode
     */
    public void getEnglishEventsList(int requestCode) {
        // Same endpoint as getActivityList, with "type" set to 1 and rows mapped to EnglishEvent.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(EnglishEvent.class);
                }
            }
        }, "/activity/findActivityListType", requestCode,
                "type", 1);
    }

    /**
     * 获取 短期补习
     *
     * @param requestCode
     */
    public void getSTCList(int requestCode) {
        // Same endpoint again, with "type" set to 2 and rows mapped to ShortTermClass.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(ShortTermClass.class);
                }
            }
        }, "/activity/findActivityListType", requestCode,
                "type", 2);
    }

    /**
     * 根据分类查询v故事列表
     *
     * @param type
     * @param page
     * @param requestCode
     */
    public void getVStoreList(String type, int page, int requestCode) {
        // Story list by category, paged, with the page recorded on the response. Unlike the other
        // paged calls, the limit is passed as the string "20" rather than an int.
        processWithJSON(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    // Rows are mapped to the nested VStoryGroup.VStory class, not to VStoryGroup
                    // itself.
                    response.obj = data.getJSONArray("data").createObjects(VStoryGroup.VStory.class);
                }
            }

            @Override
            public void onRequestBefore(Response response, OkHttpClient client) {
                response.addtional = page;
            }
        }, "/story/stortList", requestCode, "type", type, "page", page, "limit", "20");
    }

    /**
     * 根据v故事id查询故事详情信息
     *
     * @param id
     * @param requestCode
     */
    public void getStoreDetails(String id, int requestCode) {
        // Reads the same endpoint as getStoryContent, but this method maps the whole "data" object
        // to StoryDetails instead of extracting the content array.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(StoryDetails.class);
                }
            }
        }, "/story/stortByid", requestCode, "id", id);
    }

    /**
     * 获取v故事内容
     *
     * @param id
     * @param requestCode
     */
    public void getStoryContent(String id, int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    // Any failure reading data.tw, such as a missing member, is caught and treated
                    // as no content. A successful response therefore always ends with a list in
                    // response.obj.
                    JSONArray jsonArray;
                    try {
                        jsonArray = data.getJSONObject("data").getJSONArray("tw");
                    } catch (Exception e) {
                        jsonArray = null;
                    }

                    ArrayList<Object> contents = new ArrayList<>();

                    // Each tw element adds two entries in order, its image then its text, so three
                    // elements give six items alternating VStoryImg and VStoryText. An empty or
                    // missing array gives an empty list, not null.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONOObject(i);
                            contents.add(new VStoryImg(jsonObject.getString("img")));
                            contents.add(new VStoryText(jsonObject.getString("content")));
                        }
                    }

                    response.obj = contents;
                }
            }
        }, "/story/stortByid", requestCode, "id", id);
    }

    /**
     * 评论v故事
     *
     * @param id
     * @param content
     * @param requestCode
     */
    public void storyComment(String id, String content, int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    // The comment bean is built locally from the signed-in user's name and avatar
                    // instead of being fetched. If the user is not signed in, or is not a
                    // SimpleUser, the callback returns early and response.obj stays unset even
                    // though the call succeeded.
                    SimpleUser simpleUser;
                    if (UserManager.getInstance().isSigned() && UserManager.getInstance().getCurrentUser() instanceof SimpleUser) {
                        simpleUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
                    } else {
                        simpleUser = null;
                    }

                    if (simpleUser == null) return;

                    // The "data" string is taken as the id of the newly stored comment.
                    String commentId = data.getString("data");
                    StoryDetails.StoryComment storyComment = new StoryDetails.StoryComment();
                    storyComment.setContent(content);
                    storyComment.setId(commentId);
                    storyComment.setRealName(simpleUser.getName());
                    storyComment.setHeadImg(simpleUser.getAvatar());

                    response.obj = storyComment;
                }
            }
        }, "/story/savepl", requestCode, "content", content, "storid", id);
    }

    /**
     * 付费故事
     *
     * @param id
     * @param payType
     * @param requestCode
     */
    public void orderStory(String id, int payType, int requestCode) {
        // Story purchase: the path and the "id" key differ from orderCourse, but the result is
        // likewise the raw "data" string.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getString("data");
                }
            }
        }, "/story/getCoursePurPayInfo", requestCode, "payType", payType, "id", id);
    }
}
