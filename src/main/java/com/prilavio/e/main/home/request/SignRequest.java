/*
 * Fetches sign-in rankings: getRankList sends only the request code to /sign/getSignRankings. On
 * success it maps the "data" object to one RankDetail in response.obj.
 */
package com.prilavio.e.main.home.request;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.e.test.bean.RankDetail;
import com.zalsara.utils.request.BaseRequest;

public class SignRequest extends BaseRequest {

    public SignRequest(Handler handler) {
        super(handler);
    }


    /**
     * 获取排名信息
     * @param requestCode
     */
    public void getRankList(int requestCode) {
        // SubjectRequest.getRankList builds the same RankDetail bean from a different endpoint.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(RankDetail.class);
                }
            }
        }, "/sign/getSignRankings", requestCode);
    }
}
