/*
 * Collects the home-screen server calls: banners, notices, video search and details, and the home
 * activity summary. Each method gives processWithJSON a callback, a path, the request code and
 * name/value pairs. On success the callback maps the JSON "data" member into beans stored in
 * response.obj. The search call also records its page on response.addtional, as the paged calls
 * elsewhere do.
 */
package com.prilavio.e.main.home.request;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.e.main.home.bean.ActivityInfo;
import com.prilavio.e.main.home.bean.BannerResponse;
import com.prilavio.e.main.home.bean.PublicNotice;
import com.prilavio.e.main.home.bean.VideoDetails;
import com.prilavio.e.main.home.bean.VideoSearchResult;
import com.zalsara.utils.request.BaseRequest;

import okhttp3.OkHttpClient;

public class HomeRequest extends BaseRequest {

    public HomeRequest(Handler handler) {
        super(handler);
    }

    public void getBanner(int requestCode) {
        // getBanner and getCourseBanner share /banner/getBannerInfo and differ only in "type" (1
        // versus 2). Both yield lists of BannerResponse.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(BannerResponse.class);
                }
            }
        }, "/banner/getBannerInfo", requestCode, "type", 1);
    }


    public void getCourseBanner(int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(BannerResponse.class);
                }
            }
        }, "/banner/getBannerInfo", requestCode, "type", 2);
    }


    /**
     * Sends nothing beyond the request code, and the notice rows come from the news list endpoint.
     */
    public void getPublicNotice(int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(PublicNotice.class);
                }
            }
        }, "/news/getNewsListInfo", requestCode);
    }

    public void searchVideo(String key, int page, int requestCode) {
        // Sends "sel" as "like" with the key as "videoName". It pages with a "rows" key rather
        // than the "limit" key used elsewhere, 20 per page.
        processWithJSON(new ProcessResultExtension() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(VideoSearchResult.class);
                }
            }

            @Override
            public void onRequestBefore(Response response, OkHttpClient client) {
                response.addtional = page;
            }
        }, "/video/selectVideo", requestCode, "sel", "like", "videoName", key, "page", page, "rows", 20);
    }

    /**
     * 获取首页活动数据
     *
     * @param requestCode
     */
    public void getHomeActivityInfo(int requestCode) {
        // Unlike the banner calls, this reads "data" as a single object and yields one
        // ActivityInfo.
        processWithJSON(new ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(ActivityInfo.class);
                }
            }
        }, "/activity/homeActivityInfo", requestCode);
    }

    /**
     * 通过 视频id 获取视频详情
     *
     * @param id
     * @param requestCode
     */
    public void getSearchVideoList(String id, int requestCode) {
        // Looks up one video by "videoId" and yields a single VideoDetails object, not a list.
        processWithJSON(new ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(VideoDetails.class);
                }
            }
        }, "/video/selectVideoTypeAndSpecific", requestCode, "videoId", id);
    }

}
