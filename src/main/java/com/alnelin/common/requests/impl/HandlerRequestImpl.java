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
 * POST requests run on a thread pool; each result goes to mHandler as a Message (what the request
 * code, obj the {@link Response}). Without a handler only the synchronous requests serve.
 * <p>
 * The server's body is the hex text of AES bytes, {"code": ..., "msg": ..., "data": ...} once
 * decrypted. A session id in an answer (cookie JSESSIONID) is kept as the token in
 * {@link TokenManager} and sent with every later request.
 */
public class HandlerRequestImpl extends HandlerRequest {

    private static final String TAG = "HandlerRequestImpl";
    private static final String COOKIE_SESSION_ID = "JSESSIONID";
    private static final String KEY_CODE = "code";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DATA = "data";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Shared by every instance; a cached pool makes threads on demand and reuses idle ones.
     */
    private static final ExecutorService sThreadPool = Executors.newCachedThreadPool();

    public Handler mHandler;

    /**
     * Replacing it moves only this instance's requests to another executor.
     */
    public ExecutorService threadPool = sThreadPool;

    public HandlerRequestImpl(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Sends the parameters as a form; as multipart when a value is a {@link File}.
     *
     * @param action        a path under the server's address, or a whole URL
     * @param keyValuePairs keys and values by turns
     */
    public void process(ProcessResult pr, String action, int what, Object... keyValuePairs) {
        // The pairs are passed again as parameters so Response.getParameterByKey can find what was
        // sent.
        process(pr, action, what, createFormBody(keyValuePairs), keyValuePairs);
    }

    /**
     * @param parameters handed back with the result ({@link Response#parameters})
     */
    public void process(ProcessResult pr, String action, int what, RequestBody body, Object... parameters) {
        enqueue(pr, null, action, what, body, parameters);
    }

    public void process(ProcessResultExtension pr, String action, int what, Object... keyValuePairs) {
        process(pr, action, what, createFormBody(keyValuePairs), keyValuePairs);
    }

    public void process(ProcessResultExtension pr, String action, int what, RequestBody body, Object... parameters) {
        // pr serves twice: its onResult as the ProcessResult, and itself as the extension so
        // onRequestBefore runs too.
        enqueue(pr::onResult, pr, action, what, body, parameters);
    }

    /**
     * Requests on the calling thread.
     *
     * @return the result, its obj the whole answer's JSON object
     */
    public Response processSync(String action, int what, Object... keyValuePairs) {
        return processSync(action, what, createFormBody(keyValuePairs), keyValuePairs);
    }

    public Response processSync(String action, int what, RequestBody body, Object... parameters) {
        // With no ProcessResult, obj is the whole answer's JSON, and no Message is sent to
        // mHandler.
        return execute(null, null, createRequest(action, body), parameters);
    }

    /**
     * Uploads files as multipart; the result's obj is the list of their URLs.
     *
     * @param paths file paths (or file:// URIs)
     * @param field the form field of the files
     */
    public void uploadMultiFiles(List<String> paths, String absoluteUrl, String field, int what) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(Uri.parse(path).getPath());
            builder.addFormDataPart(field, file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        process((response, data) -> {
            if (response.isSuccessful) {
                // obj is set only on success; on a failed code it stays null.
                response.obj = data.getJSONArray(KEY_DATA).createObjects(String.class);
            }
        }, absoluteUrl, what, builder.build(), field, paths);
    }

    private void enqueue(final ProcessResult pr, final ProcessResultExtension extension, String action, final int what,
                         RequestBody body, final Object[] parameters) {
        // Built on the caller's thread: the token read is the one at call time, and an unparsable
        // URL throws here, before the pool.
        final Request request = createRequest(action, body);
        threadPool.submit(() -> {
            Response response = execute(pr, extension, request, parameters);
            // Without a handler the callbacks still run, but the Response is dropped.
            if (mHandler != null) {
                // what is the caller's request code; the Message is handled on the handler's
                // thread.
                Message.obtain(mHandler, what, response).sendToTarget();
            }
        });
    }

    /**
     * @param pr when null, obj is the answer's JSON object
     */
    private Response execute(ProcessResult pr, ProcessResultExtension extension, Request request, Object[] parameters) {
        Response response = new Response();
        response.parameters = parameters;
        OkHttpClient client = CommonApplication.getInstance().getOkHttpClient();
        if (extension != null) {
            // Runs on the worker thread, before the call goes out.
            extension.onRequestBefore(response, client);
        }
        BaseCodeTable codeTable = BaseCodeTable.getInstance();
        // The try-with-resources closes the body on every path, returns and exceptions alike.
        try (okhttp3.Response httpResponse = client.newCall(request).execute()) {
            // Saved before the status is checked, so even an error answer renews the session.
            saveToken(httpResponse);
            if (!httpResponse.isSuccessful()) {
                // An HTTP failure leaves isSuccessful false; the body is never read and pr is
                // never called.
                response.errorCode = codeTable.getResponseErrorCode(httpResponse.code());
                return response;
            }
            // A failure to decrypt or parse falls to the second catch as a parse error; a failure
            // to read the body is an IOException.
            JSONObject json = new JSONObject(NativeAESCryptor.decryptFromAESHexString(httpResponse.body().string()));
            response.errorCode = json.getInt(KEY_CODE);
            response.errorMsg = json.getString(KEY_MSG);
            response.isSuccessful = response.errorCode == codeTable.getSuccessfulCode();
            // The session has ended: the token is of no more use.
            if (response.errorCode == codeTable.getNotLoginCode()) {
                TokenManager.getInstance().clear();
            }
            if (pr == null) {
                response.obj = json;
            } else {
                // pr also runs for failed codes and must check isSuccessful itself; an exception
                // it throws lands in the second catch.
                pr.onResult(response, json);
            }
        } catch (IOException e) {
            ALog.e(TAG, e);
            // Tells a failed call from no network at all by the device's connection state at this
            // moment.
            response.errorCode = isNetworkAvailable() ? codeTable.getNetWorkExceptionCode() : codeTable.getNoNetWorkErrorCode();
        } catch (Exception e) {
            ALog.e(TAG, e);
            // Reset because pr may have thrown after isSuccessful was set to true.
            response.isSuccessful = false;
            response.errorCode = codeTable.getParseExceptionErrorCode(e);
        }
        return response;
    }

    private static Request createRequest(String action, RequestBody body) {
        // HttpUrl.parse gives null for anything but an absolute http or https URL, so such an
        // action is joined to the base URL.
        String url = HttpUrl.parse(action) != null ? action : BaseURLConst.getInstance().concatAction(action);
        Request.Builder builder = new Request.Builder().url(url).post(body);
        String token = TokenManager.getInstance().getTokeValue();
        // Without a token no Cookie header is sent; otherwise it goes as JSESSIONID=token.
        if (token != null) {
            builder.header("Cookie", COOKIE_SESSION_ID + "=" + token);
        }
        return builder.build();
    }

    private static RequestBody createFormBody(Object... keyValuePairs) {
        // Thrown on the caller's thread, before anything is sent.
        if (keyValuePairs.length % 2 != 0) {
            throw new IllegalArgumentException("Parameter incorrect !");
        }
        boolean multipart = false;
        for (int i = 1; i < keyValuePairs.length; i += 2) {
            // One File value anywhere makes the whole body multipart.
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
        // Parameters with a null value are not sent.
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < keyValuePairs.length; i += 2) {
            if (keyValuePairs[i + 1] != null) {
                builder.add(String.valueOf(keyValuePairs[i]), String.valueOf(keyValuePairs[i + 1]));
            }
        }
        return builder.build();
    }

    private static void saveToken(okhttp3.Response httpResponse) {
        // parseAll reads every Set-Cookie header; when JSESSIONID comes more than once, the last
        // one is kept.
        for (Cookie cookie : Cookie.parseAll(httpResponse.request().url(), httpResponse.headers())) {
            if (COOKIE_SESSION_ID.equals(cookie.name())) {
                TokenManager.getInstance().setTokenValue(cookie.value());
            }
        }
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) CommonApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager counts as no network.
        return info != null && info.isConnected();
    }

    /**
     * Reads the server's JSON; called on a worker thread.
     */
    public interface ProcessResult {

        /**
         * @param response with isSuccessful, errorCode and errorMsg set from the answer
         * @param data     the whole answer (code, msg, data)
         * @throws Exception when parsing fails; the result becomes a parse error
         */
        void onResult(Response response, JSONObject data) throws Exception;
    }

    /**
     * A {@link ProcessResult} that is also called before the request goes out.
     */
    public interface ProcessResultExtension {

        /**
         * Called before the request goes out, e.g. to note the page in response.addtional.
         */
        void onRequestBefore(Response response, OkHttpClient client);

        /**
         * Same contract as ProcessResult.onResult.
         */
        void onResult(Response response, JSONObject data) throws Exception;
    }

    /**
     * For requests where only success or failure counts.
     */
    public static class EmptyProcessResult implements ProcessResult {

        /**
         * response already carries isSuccessful, errorCode and errorMsg; obj stays null.
         */
        @Override
        public void onResult(Response response, JSONObject data) {
        }
    }
}
