/*
 * Builds the course-video network calls on top of BaseRequest. Each method passes an endpoint
 * path, a message code `what` and alternating name/value parameters to processWithJSON or
 * processWithPredicate, together with a callback. On success, that callback turns the `data`
 * member of the JSON reply into a bean stored in response.obj. Posting a comment and posting a
 * reply share one endpoint and differ only in the isRoot flag. getVideoInfo also supplies a pre
 * step that assembles a VideoInfo from the signed-in user's locally cached course and video.
 */
package com.prilavio.e.course;

import android.os.Handler;

import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONArray;
import com.alnelin.jsonparser.model.JSONObject;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.cache.video.Course;
import com.prilavio.e.base.cache.video.Video;
import com.prilavio.e.base.cache.video.VideoUtil;
import com.prilavio.e.course.bean.CourseCommentReply;
import com.prilavio.e.course.bean.VideoComment;
import com.prilavio.e.course.bean.VideoInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.zalsara.utils.request.BaseRequest;

import java.util.List;

public class VideoRequest extends BaseRequest {
    /**
     * The handler is handed to BaseRequest, and each request below takes a `what` code so the
     * owner of this handler can tell the replies apart.
     */
    public VideoRequest(Handler handler) {
        super(handler);
    }


    /**
     * 保存视频评价
     */
    public void setVideoPoints(String videoId,String videoSpeId, int praise, int what) {
        HandlerRequestImpl.ProcessResult processResult = new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                boolean isSuccess = response.isSuccessful;
            }
        };
        // Parameters follow the path and code as name/value pairs: videoId, videoSpeId, then the
        // integer praise.
        processWithJSON(processResult, "/dis/savePayPraise", what, "videoId", videoId, "videoSpeId", videoSpeId, "praise", praise);
    }

    /***
     * 获取视频评论
     * @param videoId 视频id
     * @param what what
     */
    public void getVideoComments(String videoId, int what) {
        HandlerRequestImpl.ProcessResult processResult = new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                boolean isSuccess = response.isSuccessful;
                if (isSuccess) {
                    // On success the reply's `data` member is read as an array, each element is
                    // mapped to a VideoComment, and the list becomes response.obj. On failure
                    // response.obj is not set here.
                    JSONArray comments = jsonObject.getJSONArray("data");
                    List<VideoComment> videoComments = comments.createObjects(VideoComment.class);
                    response.obj = videoComments;
                }
            }
        };
        // The endpoint names its parameter vFinalId, so the caller's videoId is sent under that
        // key.
        processWithJSON(processResult, "/video/selectSpecificReplyById", what, "vFinalId", videoId);
    }

    /**
     * 添加课程视频评论
     *
     * @param content    评论内容
     * @param what       请求码
     * @param videoSpeId 视频/课程id
     */
    public void addCourseVideoComment(String videoSpeId, String content, int what) {
        HandlerRequestImpl.ProcessResult processResult = new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                boolean isSuccess = response.isSuccessful;
                if (isSuccess) {
                    // A successful save returns the stored comment as a single object under
                    // `data`, which is mapped to one VideoComment.
                    JSONObject comment = jsonObject.getJSONObject("data");
                    VideoComment videoComments = comment.createObject(VideoComment.class);
                    response.obj = videoComments;
                }
            }
        };
        // isRoot 1 marks a top-level comment, and no disId is sent with it.
        processWithJSON(processResult, "/dis/saveDiscussVideo", what, "videoSpeId", videoSpeId, "content", content,"isRoot",1);
    }

    /**
     * 添加课程视频评论回复
     *
     * @param content    评论内容
     * @param disId  评论id
     * @param what       请求码
     * @param videoSpeId 视频/课程id
     */
    public void addCourseVideoReply(String videoSpeId, String disId, String content, int what) {
        HandlerRequestImpl.ProcessResult processResult = new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                boolean isSuccess = response.isSuccessful;
                if (isSuccess) {
                    JSONObject comment = jsonObject.getJSONObject("data");
                    // Same endpoint as addCourseVideoComment, but here `data` is mapped to
                    // CourseCommentReply instead of VideoComment.
                    CourseCommentReply videoComments = comment.createObject(CourseCommentReply.class);
                    response.obj = videoComments;
                }
            }
        };
        // isRoot 0 together with disId places the new text under the comment whose id is disId.
        processWithJSON(processResult, "/dis/saveDiscussVideo", what, "videoSpeId", videoSpeId, "content", content,"isRoot",0,"disId",disId);
    }


    /**
     * 获取视频信息
     */
    public void getVideoInfo(final String courseId,final String videoId, int what) {
        PredicateProcessResult processResult = new PredicateProcessResult() {
            @Override
            public Object pre(Response response) throws Exception {
                // Builds a VideoInfo entirely from the local cache of the signed-in user, without
                // reading any network reply, and returns it as the result of this step.
                IUser currentUser = UserManager.getInstance().getCurrentUser();
                // Any current user that is not a SimpleUser, including none, counts as not logged
                // in and aborts with IllegalArgumentException, because every cache lookup below
                // needs the SimpleUser uid.
                if(!(currentUser instanceof SimpleUser)){
                    throw new IllegalArgumentException("Not login yet.");
                }

                String uid = ((SimpleUser) currentUser).getUid();
                // Both lookups are keyed by uid as well as by the course or video id.
                final Course course = VideoUtil.findCourseByCId(uid,courseId);
                final Video video = VideoUtil.findVideoByVId(uid,videoId);
                VideoInfo videoInfo = new VideoInfo();
                // Remote URLs are mapped to their local cache files and wrapped as file-scheme
                // URIs for Universal Image Loader. The course cover uses the course-level path,
                // while the video file and the video cover below both use the video-level path
                // with different remote URLs.
                videoInfo.setcImgAddress(ImageDownloader.Scheme.FILE.wrap(VideoUtil.getLocalFileForCourseRemoteURL(uid,courseId,course.getCoverUrl()).getAbsolutePath()));
                videoInfo.setVFinalAddress(ImageDownloader.Scheme.FILE.wrap(VideoUtil.getLocalFileForVideoRemoteURL(uid,courseId,videoId,video.getVideoUrl()).getAbsolutePath()));
                videoInfo.setVFinalContent(video.getDescription());
                videoInfo.setVFinalName(video.getName());
                // Name and title are both taken from the cached video's name.
                videoInfo.setVFinalTitle(video.getName());
                videoInfo.setVideoCover(ImageDownloader.Scheme.FILE.wrap(VideoUtil.getLocalFileForVideoRemoteURL(uid,courseId,videoId,video.getCoverUrl()).getAbsolutePath()));
                videoInfo.setVideoTypeId(video.getVideoTypeId());

                // Publisher details fill the nested user entity, and the avatar is stored as given
                // rather than wrapped as a file URI.
                VideoInfo.UserEntity user = new VideoInfo.UserEntity();
                user.setUserName(video.getPublisherName());
                user.setImgAddress(video.getPublisherAvatar());
                videoInfo.setUser(user);
                return videoInfo;
            }

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                boolean isSuccess = response.isSuccessful;
                if (isSuccess) {
                    // On the network path, the `data` object is mapped directly to VideoInfo.
                    JSONObject data = jsonObject.getJSONObject("data");
                    VideoInfo video = data.createObject(VideoInfo.class);
                    response.obj = video;
                }
            }
        };
        // The video id is sent under vFinalId, the same key that getVideoComments uses.
        processWithPredicate(processResult, "/video/selectSpecificById", what, "vFinalId", videoId);
    }
}
