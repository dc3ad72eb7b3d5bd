/*
 * Intercepts OkHttp requests and answers them locally with canned responses instead of sending
 * them on. init turns its string argument into a list of Map rules held by the singleton, and the
 * static interceptor returned by getInterceptor reads that list on every request. Once init has
 * run, each request URL is checked against the enabled rules in list order, and the first match
 * produces a synthetic response. With no match, or before init, the request proceeds normally.
 */
package com.zalsara.utils.request.mocker;

import android.content.Context;
import android.text.TextUtils;

import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.fileutils.StreamUtils;
import com.alnelin.jsonparser.model.JSONArray;
import com.zalsara.utils.NativeAESCryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 一个简单的模拟请求类,模拟规则以 JSON 数组的形式传入 init
 */
public class RequestMocker {

    private static final String TAG = "RequestMocker";
    /**
     * Rules kept in the order they were added; findMap returns the first enabled match, so an
     * earlier entry wins over a later one that matches the same URL.
     */
    private final List<Map> maps = new ArrayList<>();
    private boolean gInit;


    private RequestMocker() {
    }

    public static RequestMocker getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isInit() {
        return gInit;
    }

    /**
     * Builds a JSONArray from the given string and appends its entries as Map objects, so calling
     * it again adds rules rather than replacing them. The context argument is not read.
     */
    public void init(Context context, String path) {
        JSONArray array = new JSONArray(path);
        try {
            maps.addAll(array.createObjects(Map.class));
        } catch (Exception e) {
            ALog.e(TAG, e);
        } finally {
            // Set in finally, so the interceptor becomes active even when parsing throws, using
            // whatever rules were added before the failure, possibly none.
            gInit = true;
        }
    }

    public Interceptor getInterceptor() {
        return sInterceptor;
    }

    private static final Interceptor sInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Before init every request passes through untouched.
            if (!getInstance().isInit()) {
                return chain.proceed(chain.request());
            }
            Map map = findMap(chain.request().url().toString());
            if (map == null) {
                return chain.proceed(chain.request());
            }
            return makeResponse(chain, map);
        }


        // Compares the full URL string with each enabled rule's url according to its rule name; a
        // rule name that is not one of the five values matches nothing.
        Map findMap(String url) {
            for (Map map : getInstance().maps) {
                if (!map.enable) {
                    continue;
                }
                String rule = map.rule;
                // A null rule is treated as exact matching, unlike the field initializer, which is
                // contain.
                if (rule == null) {
                    rule = Map.Rule.equals.getValue();
                }
                if (Map.Rule.equals.getValue().equals(rule)) {
                    if (map.url.equals(url)) {
                        return map;
                    }
                } else if (Map.Rule.contain.getValue().equals(rule)) {
                    if (url.contains(map.url)) {
                        return map;
                    }
                } else if (Map.Rule.ends.getValue().equals(rule)) {
                    if (url.endsWith(map.url)) {
                        return map;
                    }
                } else if (Map.Rule.starts.getValue().equals(rule)) {
                    if (url.startsWith(map.url)) {
                        return map;
                    }
                } else if (Map.Rule.re.getValue().equals(rule)) {
                    if (url.matches(map.url)) {
                        return map;
                    }
                }
            }
            return null;
        }

        // Picks the body text, tags it as mocked, and wraps it in a response carrying the rule's
        // status code and message.
        private Response makeResponse(Chain chain, Map map) {
            String content = map.content;
            // The file is read only when inline content is empty; if the file is missing, the
            // error is logged and content keeps its earlier value.
            if (TextUtils.isEmpty(map.content) && !TextUtils.isEmpty(map.contentMapFile)) {
                try {
                    content = StreamUtils.readToString(new FileInputStream(new File(map.contentMapFile)));
                } catch (FileNotFoundException e) {
                    ALog.e(TAG, e);
                }
            }
            // Copies every top-level key into a new map and adds is_mocked=true, so {"a":1}
            // becomes an object with both a and is_mocked. If content is not a JSON object, the
            // exception is printed and the text is sent unchanged.
            try {
                JSONObject object = new JSONObject(content);
                Iterator<String> iterator = object.keys();
                java.util.Map<String, Object> params = new HashMap<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    params.put(key, object.get(key));
                }
                params.put("is_mocked", true); //添加模拟标志
                content = new JSONObject(params).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is content passed through NativeAESCryptor.encryptToAESHexString and typed
            // text/json; the protocol is fixed to HTTP/1.1 and the original request is attached.
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .message(map.message)
                    .code(map.statusCode)
                    .body(ResponseBody.create(MediaType.parse("text/json"), NativeAESCryptor.encryptToAESHexString(content))).build();
        }
    };
    /**
     * The single instance is created when getInstance first touches this holder, and JVM class
     * initialization keeps that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final RequestMocker instance = new RequestMocker();
    }

    public static class Map implements Serializable {

        public enum Rule {
            equals("equals"),
            re("re"),
            ends("ends"),
            starts("starts"),
            contain("contain");

            private final String mValue;

            Rule(String value) {
                this.mValue = value;
            }

            public String getValue() {
                return mValue;
            }
        }

        /**
         * Initial values: a rule is enabled and answers 200 with message success unless these are
         * changed.
         */
        private boolean enable = true;
        private int statusCode = 200;
        private String message = "success";
        private String content;
        private String url;
        private String rule = Rule.contain.getValue();
        private String contentMapFile;
    }

}
