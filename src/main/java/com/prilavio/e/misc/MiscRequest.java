/*
 * Sends miscellaneous server calls (feedback, video search lists, share data, activity payment and
 * share points) through BaseRequest.processWithJSON, each carrying a caller-chosen requestCode.
 * The activities shown pass a constant as requestCode and read the reply by comparing msg.what
 * with that constant in handleResponseMessage. Extra request parameters follow the requestCode as
 * name/value pairs. Each parsing callback assigns response.obj only when response.isSuccessful, so
 * a failed reply gets no object from this class.
 */
package com.prilavio.e.misc;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.e.base.bean.ShareItem;
import com.prilavio.e.main.home.bean.SearchHistoryItem;
import com.zalsara.utils.request.BaseRequest;

import okhttp3.OkHttpClient;

public class MiscRequest extends BaseRequest {

    public MiscRequest(Handler handler) {
        super(handler);
    }

    /**
     * 意见反馈
     *
     * @param info        意见内容
     * @param requestCode 请求码
     */
    public void feedback(String info, int requestCode) {
        // No reply data is parsed in this method; the feedback text is sent under the name info.
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(), "/infofeed/saveInfoFeed", requestCode, "info", info);
    }

    /**
     * 获取热门搜索列表
     *
     * @param requestCode 请求码
     */
    public void getHotVideoSearchList(int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful) {
                    // The data field is read as a JSON array and each element is mapped to a
                    // SearchHistoryItem.
                    response.obj = jsonObject.getJSONArray("data").createObjects(SearchHistoryItem.class);
                }
            }
        }, "/video/selectHotVideoFind", requestCode);
    }


    /**
     * 获取最近的搜索列表
     *
     * @param requestCode 请求码
     */
    public void getRecentlyVideoSearchList(int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful) {
                    // Same parsing as getHotVideoSearchList; only the endpoint differs.
                    response.obj = jsonObject.getJSONArray("data").createObjects(SearchHistoryItem.class);
                }
            }
        }, "/video/selectMyVideoFind", requestCode);
    }

    /**
     * 通过“我的”中的分享屏获取分享数据
     *
     * @param requestCode 请求码
     */
    public void invitationFriendFromMine(int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful) {
                    // data.sVal holds JSON as a string, so it is parsed a second time before being
                    // mapped to ShareItem.
                    response.obj = new JSONObject(jsonObject.getJSONObject("data").getString("sVal")).createObject(ShareItem.class);
                }
            }
        }, "/inv/myInv", requestCode);
    }

    /**
     * 通过“课程”中的分享屏获取分享数据
     *
     * @param requestCode 请求码
     */
    public void invitationFriendFromCourse(int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful) {
                    // Same two-step parse of data.sVal as invitationFriendFromMine, against the
                    // course endpoint.
                    response.obj = new JSONObject(jsonObject.getJSONObject("data").getString("sVal")).createObject(ShareItem.class);
                }
            }
        }, "/inv/courseInv", requestCode);
    }


    /**
     * 获取BZC邀请的分享数据
     *
     * @param requestCode 请求码
     */
    public void invitationFriendFromBZC(int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful) {
                    // Same two-step parse of data.sVal as invitationFriendFromMine, against the
                    // BZC endpoint.
                    response.obj = new JSONObject(jsonObject.getJSONObject("data").getString("sVal")).createObject(ShareItem.class);
                }
            }
        }, "/inv/bzcInv", requestCode);
    }

    /**
     * 为活动支付
     *
     * @param activityId  活动id
     * @param payType     支付类型
     * @param requestCode 请求码
     */
    public void payForActivity(String activityId, final int payType, int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResultExtension() {

            @Override
            public void onRequestBefore(Response response, OkHttpClient callback) {
                // payType is stored on the response before the call, so whoever handles the reply
                // can tell which pay type it was for.
                response.addtional = payType;
            }

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful) {
                    // The data field is kept as a string and not mapped to an object here.
                    response.obj = jsonObject.getString("data");
                }
            }
        }, "/activity/getActivityPurPayInfo", requestCode, "id", activityId, "payType", payType);
    }

    /**
     * 增加一次分享积分（获取积分）
     *
     * @param requestCode 请求码
     */
    public void addSharePoint(int requestCode) {
        // Like feedback, nothing from the reply is stored in response.obj.
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(), "/inv//insertShareIntegral", requestCode);
    }

}
