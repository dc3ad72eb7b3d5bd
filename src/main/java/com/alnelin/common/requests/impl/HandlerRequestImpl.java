package com.alnelin.common.requests.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.requests.BaseURLConst;
import com.alnelin.common.requests.HandlerRequest;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.zalsara.utils.NativeAESCryptor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求, 在线程池中执行, 结果以 Message (what 为请求码, obj 为 {@link Response}) 交给 mHandler;
 * mHandler 为 null 时只能使用同步请求.
 * <p>
 * 服务器的返回体是 AES 加密后的十六进制文本, 解密后为 {"code": 状态码, "msg": 消息, "data": 数据}.
 * 返回中的会话 id (Cookie JSESSIONID) 作为令牌保存在 {@link TokenManager} 中, 之后的请求都带上它.
 */
public class HandlerRequestImpl extends HandlerRequest {

    private static final String TAG = "HandlerRequestImpl";
    private static final String COOKIE_SESSION_ID = "JSESSIONID";
    private static final String KEY_CODE = "code";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DATA = "data";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private static final ExecutorService sThreadPool = Executors.newCachedThreadPool();

    public Handler mHandler;

    public ExecutorService threadPool = sThreadPool;

    public HandlerRequestImpl(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * 以表单参数发送; 有值为 {@link File} 时以 multipart 发送
     *
     * @param action        相对于服务器地址的路径, 或完整的 URL
     * @param keyValuePairs 键值交替的参数
     */
    public void process(ProcessResult pr, String action, int what, Object... keyValuePairs) {
        process(pr, action, what, createFormBody(keyValuePairs), keyValuePairs);
    }

    /**
     * @param body       请求体
     * @param parameters 随结果返回的参数 ({@link Response#parameters})
     */
    public void process(ProcessResult pr, String action, int what, RequestBody body, Object... parameters) {
        enqueue(pr, null, action, what, body, parameters);
    }

    public void process(ProcessResultExtension pr, String action, int what, Object... keyValuePairs) {
        process(pr, action, what, createFormBody(keyValuePairs), keyValuePairs);
    }

    public void process(ProcessResultExtension pr, String action, int what, RequestBody body, Object... parameters) {
        enqueue(pr::onResult, pr, action, what, body, parameters);
    }

    /**
     * 在当前线程中请求
     *
     * @return 结果, obj 为返回的整个 JSON 对象
     */
    public Response processSync(String action, int what, Object... keyValuePairs) {
        return processSync(action, what, createFormBody(keyValuePairs), keyValuePairs);
    }

    public Response processSync(String action, int what, RequestBody body, Object... parameters) {
        return execute(null, null, createRequest(action, body), parameters);
    }

    /**
     * 以 multipart 上传多个文件, 结果的 obj 为文件的 URL 列表
     *
     * @param paths       文件路径 (或 file:// URI)
     * @param absoluteUrl 上传地址
     * @param field       文件的表单字段名
     */
    public void uploadMultiFiles(List<String> paths, String absoluteUrl, String field, int what) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(Uri.parse(path).getPath());
            builder.addFormDataPart(field, file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        process((response, data) -> {
            if (response.isSuccessful) {
                response.obj = data.getJSONArray(KEY_DATA).createObjects(String.class);
            }
        }, absoluteUrl, what, builder.build(), field, paths);
    }

    private void enqueue(final ProcessResult pr, final ProcessResultExtension extension, String action, final int what,
                         RequestBody body, final Object[] parameters) {
        final Request request = createRequest(action, body);
        threadPool.submit(() -> {
            Response response = execute(pr, extension, request, parameters);
            if (mHandler != null) {
                Message.obtain(mHandler, what, response).sendToTarget();
            }
        });
    }

    /**
     * @param pr 为 null 时 obj 设为返回的 JSON 对象
     */
    private Response execute(ProcessResult pr, ProcessResultExtension extension, Request request, Object[] parameters) {
        Response response = new Response();
        response.parameters = parameters;
        OkHttpClient client = CommonApplication.getInstance().getOkHttpClient();
        if (extension != null) {
            extension.onRequestBefore(response, client);
        }
        BaseCodeTable codeTable = BaseCodeTable.getInstance();
        try (okhttp3.Response httpResponse = client.newCall(request).execute()) {
            saveToken(httpResponse);
            if (!httpResponse.isSuccessful()) {
                response.errorCode = codeTable.getResponseErrorCode(httpResponse.code());
                return response;
            }
            JSONObject json = new JSONObject(NativeAESCryptor.decryptFromAESHexString(httpResponse.body().string()));
            response.errorCode = json.getInt(KEY_CODE);
            response.errorMsg = json.getString(KEY_MSG);
            response.isSuccessful = response.errorCode == codeTable.getSuccessfulCode();
            // 会话已失效, 令牌不再可用
            if (response.errorCode == codeTable.getNotLoginCode()) {
                TokenManager.getInstance().clear();
            }
            if (pr == null) {
                response.obj = json;
            } else {
                pr.onResult(response, json);
            }
        } catch (IOException e) {
            ALog.e(TAG, e);
            response.errorCode = isNetworkAvailable() ? codeTable.getNetWorkExceptionCode() : codeTable.getNoNetWorkErrorCode();
        } catch (Exception e) {
            ALog.e(TAG, e);
            response.isSuccessful = false;
            response.errorCode = codeTable.getParseExceptionErrorCode(e);
        }
        return response;
    }

    private static Request createRequest(String action, RequestBody body) {
        String url = HttpUrl.parse(action) != null ? action : BaseURLConst.getInstance().concatAction(action);
        Request.Builder builder = new Request.Builder().url(url).post(body);
        String token = TokenManager.getInstance().getTokeValue();
        if (token != null) {
            builder.header("Cookie", COOKIE_SESSION_ID + "=" + token);
        }
        return builder.build();
    }

    private static RequestBody createFormBody(Object... keyValuePairs) {
        if (keyValuePairs.length % 2 != 0) {
            throw new IllegalArgumentException("Parameter incorrect !");
        }
        boolean multipart = false;
        for (int i = 1; i < keyValuePairs.length; i += 2) {
            multipart |= keyValuePairs[i] instanceof File;
        }
        if (multipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < keyValuePairs.length; i += 2) {
                String key = String.valueOf(keyValuePairs[i]);
                Object value = keyValuePairs[i + 1];
                if (value instanceof File) {
                    builder.addFormDataPart(key, ((File) value).getName(), RequestBody.create(OCTET_STREAM, (File) value));
                } else if (value != null) {
                    builder.addFormDataPart(key, String.valueOf(value));
                }
            }
            return builder.build();
        }
        // 值为 null 的参数不发送
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < keyValuePairs.length; i += 2) {
            if (keyValuePairs[i + 1] != null) {
                builder.add(String.valueOf(keyValuePairs[i]), String.valueOf(keyValuePairs[i + 1]));
            }
        }
        return builder.build();
    }

    private static void saveToken(okhttp3.Response httpResponse) {
        for (Cookie cookie : Cookie.parseAll(httpResponse.request().url(), httpResponse.headers())) {
            if (COOKIE_SESSION_ID.equals(cookie.name())) {
                TokenManager.getInstance().setTokenValue(cookie.value());
            }
        }
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) CommonApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 处理服务器返回的 JSON, 在工作线程中调用
     */
    public interface ProcessResult {

        /**
         * @param response 结果, isSuccessful、errorCode、errorMsg 已按返回设置
         * @param data     返回的整个 JSON 对象 (code, msg, data)
         * @throws Exception 解析失败, 结果改为解析错误
         */
        void onResult(Response response, JSONObject data) throws Exception;
    }

    /**
     * 在发出请求前还会被调用一次的 {@link ProcessResult}
     */
    public interface ProcessResultExtension {

        /**
         * 发出请求前调用, 例如在 response.addtional 中记下页码
         */
        void onRequestBefore(Response response, OkHttpClient client);

        void onResult(Response response, JSONObject data) throws Exception;
    }

    /**
     * 只需要成功与否时使用
     */
    public static class EmptyProcessResult implements ProcessResult {

        @Override
        public void onResult(Response response, JSONObject data) {
        }
    }
}
