/*
 * Sends backend requests by turning alternating key/value arguments into a JSON object with a
 * token entry added. The object is passed to the inherited request methods either as a JSON body
 * or as the value of one form field named json, and the sync variants return the Response. The
 * predicate variant first tries to produce a result on a worker thread and sends a JSON request
 * only if that attempt throws.
 */
package com.zalsara.utils.request;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.WorkerThread;

import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.requests.HandlerRequest;
import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.Config;
import com.alnelin.jsonparser.model.JSONKey;
import com.alnelin.jsonparser.model.JSONKeyImpl;
import com.alnelin.jsonparser.model.JSONObject;
import com.alnelin.jsonparser.model.JSONValue;
import com.alnelin.jsonparser.model.JSONValueImpl;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseRequest extends HandlerRequestImpl {


    public static final String JSON_PARAMETER_KEY = "json";

    public BaseRequest(Handler handler) {
        super(handler);
    }

    /**
     * The JSON-body overloads log only the content length, and they pass the original parameters
     * along with the body.
     */
    public void processWithJSON(ProcessResult pr, String action, int what, Object... parameter) {
        String json = wrapParameterToJSON(parameter).toString();
        ALog.i("BaseRequest", "Prepared content, length " + json.length());
        process(pr, action, what,
                RequestBody.create(MediaType.parse("application/json"), json),
                parameter);
    }

    public void processWithJSON(ProcessResultExtension pr, String action, int what, Object... parameter) {
        String json = wrapParameterToJSON(parameter).toString();
        ALog.i("BaseRequest", "Prepared content, length " + json.length());
        process(pr, action, what,
                RequestBody.create(MediaType.parse("application/json"), json),
                parameter);
    }

    /**
     * Form variants send the whole serialized object as the value of a single field keyed by
     * JSON_PARAMETER_KEY.
     */
    public void processWithFormJSON(ProcessResult pr, String action, int what, Object... parameter) {
        process(pr, action, what, JSON_PARAMETER_KEY, wrapParameterToJSON(parameter).toString());
    }

    public void processWithFormJSON(ProcessResultExtension pr, String action, int what, Object... parameter) {
        process(pr, action, what, JSON_PARAMETER_KEY, wrapParameterToJSON(parameter).toString());
    }


    public static JSONObject wrapParameterToJSON(Object... parameters) {
        Map<String, Object> map = new HashMap<>();
        // An explicit null array yields an empty object with no token; a call with no arguments
        // gives an empty array, which still gets the token.
        if (parameters != null) {
            // Arguments alternate key, value: ("id", 5, "page", 2) becomes {id:5, page:2,
            // token:...}, while three arguments throw.
            if (parameters.length % 2 != 0) {
                throw new IllegalArgumentException("Parameter incorrect !");
            }
            for (int i = 0; i < parameters.length; i += 2) {
                // String.valueOf turns a null key into "null", and a repeated key keeps its last
                // value.
                map.put(String.valueOf(parameters[i]), parameters[i + 1]);
            }
            // The token is added after the caller's pairs, so a caller-supplied token key is
            // overwritten.
            wrapToken(map);
        }
        return new JSONObject(map);
    }

    public static void wrapToken(Map<String, Object> map) {
        String token = TokenManager.getInstance().getTokeValue();
        // With no stored token a fixed fallback string is sent, so the key is present either way.
        if (token == null) token = "YOUR_DEFAULT_TOKEN";
        map.put("token", token);
    }

    /**
     * Applies the same token rule to maps built from the JSON parser's own key and value types.
     */
    public static void wrapJSONToken(Map<JSONKey, JSONValue> map) {
        String token = TokenManager.getInstance().getTokeValue();
        if (token == null) token = "YOUR_DEFAULT_TOKEN";
        map.put(new JSONKeyImpl(Config.createDefault(), "token"), new JSONValueImpl(Config.createDefault(), token));
    }

    public Response processJSONSync(String action, int what, Object... parameter) {
        return processSync(action, what, RequestBody.create(MediaType.parse("application/json"), wrapParameterToJSON(parameter).toString()), parameter);
    }

    public Response processSyncWithJSONForm(String action, int what, Object... parameter) {
        return processSync(action, what, JSON_PARAMETER_KEY, wrapParameterToJSON(parameter).toString());
    }

    public interface PredicateProcessResult extends ProcessResult {

        /**
         * 在工作线程中预先处理,返回值作为结果直接发送;抛出异常则改为发起 JSON 请求
         */
        @WorkerThread
        Object pre(final Response response) throws Exception;
    }

    protected void processWithPredicate(final PredicateProcessResult pr, final String action, final int what, final Object... parameter) {
        final Response response = new Response();
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // On success the result of pre becomes the response object and is delivered to
                    // mHandler under what, with no network call.
                    response.obj = pr.pre(response);
                    response.isSuccessful = true;
                    Message.obtain(mHandler, what, response).sendToTarget();
                } catch (Exception e) {
                    // When pre throws, the normal JSON-body request is posted to the main handler;
                    // the ProcessResult overload is chosen because pr is one.
                    HandlerRequest.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            processWithJSON(pr, action, what, parameter);
                        }
                    });
                }
            }
        });
    }
}
