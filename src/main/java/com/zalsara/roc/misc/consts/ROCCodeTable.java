/*
 * Translates status codes into user-facing messages. It also tells the shared request layer which
 * local code stands for success, network failure, missing network, parse failure, cancellation,
 * login and phone binding. The constructor fills a SparseArray with string resources once, and
 * both getCodeDescription overloads read from it; the Response overload prefers the server's own
 * message. getResponseErrorCode turns an HTTP status into a local negative code, which then
 * resolves through the same table.
 */
package com.zalsara.roc.misc.consts;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.Response;
import com.tr.xwy.R;

/**
 * 状态码定义
 */
public class ROCCodeTable extends BaseCodeTable {

    /**
     * 用户名或者密码错误
     */
    public static final int ACCOUNT_OR_PASSWORD_ERROR = -10003;
    /**
     * 不支持的用户
     */
    public static final int UNSUPPORTED_USER = -1001;

    /**
     * 请求成功
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * 用户名或者密码错误
     */
    public static final int ERROR_ACCOUNT_OR_PASSWORD_INCORRECT = 10003;
    /**
     * 未登录
     */
    public static final int ERROR_NOT_LOGIN = 300;
    /**
     * 此处暂无信息
     */
    public static final int ERROR_EMPTY_DATA = 20008;
    /**
     * 需要绑定手机号码
     */
    public static final int ERROR_NEED_BIND_PHONE_NUMBER = 20041;
    /**
     * 用户取消操作
     */
    private static final int ERROR_USER_CANCELED_CODE = -10002;
    /**
     * 解析出错
     */
    private static final int ERROR_CAN_NOT_PARSE_DATA = -10005;
    /**
     * 网络请求失败
     */
    private static final int ERROR_NETWORK_EXCEPTION = -10004;
    /**
     * 无网络
     */
    private static final int ERROR_NO_NET_WORK = -1006;
    /**
     * 服务器响应错误
     */
    private static final int ERROR_SERVER_RESPONDED_ERR = -1007;
    /**
     * 未知错误
     */
    private static final int ERROR_UNKNOWN_ERROR = -1008;
    /**
     * 服务器内部发生错误
     */
    private static final int ERROR_RESP_CODE_INTERNAL_ERR = -1009;
    /**
     * 请求的页面不存在
     */
    private static final int ERROR_RESP_CODE_NOT_FOUND = -1010;
    /**
     * 注册成功 但是自动登录失败
     */
    public static final int ERROR_REGISTER_SUCCESS_LOGIN_FAIL = -1011;

    /**
     * Used only while the constructor fills descTable, to resolve string resources.
     */
    private final Context mContext;

    /**
     * Maps codes to messages; written only by initDescPool during construction and only read
     * afterwards.
     */
    private final SparseArray<String> descTable = new SparseArray<>();

    public ROCCodeTable(Context context) {
        // Prefers the application context, so a table that outlives an Activity keeps no reference
        // to it. Falls back to the given context when getApplicationContext() returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Runs after mContext is assigned, because every entry reads a resource through it. The
        // strings are resolved once here, so this instance does not pick up later resource or
        // locale changes.
        initDescPool();
    }

    /**
     * Registers every message this table can describe. A code not listed here, for example
     * ERROR_NOT_LOGIN (300) or ERROR_SERVER_RESPONDED_ERR (-1007), falls back to the unknown-error message.
     */
    private void initDescPool() {
        descTable.put(ERROR_CAN_NOT_PARSE_DATA, mContext.getString(R.string.noting_to_show));
        // This entry must stay registered: getCodeDescription uses it as the fallback for every
        // unlisted code, and without it an unknown code would yield null.
        descTable.put(ERROR_UNKNOWN_ERROR, mContext.getString(R.string.unknown_error));
        // Both -10003 and the server's positive 10003 map to this same message, so either sign
        // describes a wrong account or password.
        descTable.put(ACCOUNT_OR_PASSWORD_ERROR, mContext.getString(R.string.acct_or_pwd_is_incorrect));
        descTable.put(ERROR_NETWORK_EXCEPTION, mContext.getString(R.string.network_exception));
        descTable.put(ERROR_NO_NET_WORK, mContext.getString(R.string.network_unavailable));
        descTable.put(ERROR_RESP_CODE_NOT_FOUND, mContext.getString(R.string.page_not_found));
        descTable.put(ERROR_RESP_CODE_INTERNAL_ERR, mContext.getString(R.string.server_internal_err));
        descTable.put(ERROR_ACCOUNT_OR_PASSWORD_INCORRECT, mContext.getString(R.string.acct_or_pwd_is_incorrect));
        // Shares its message with ERROR_CAN_NOT_PARSE_DATA, so empty data and unparseable data
        // read the same to the user.
        descTable.put(ERROR_EMPTY_DATA, mContext.getString(R.string.noting_to_show));
    }

    @NonNull
    @Override
    public String getCodeDescription(int code) {
        // An unregistered code falls back to the unknown-error message, so the result is never null.
        return descTable.get(code, descTable.get(ERROR_UNKNOWN_ERROR));
    }

    @Override
    public int getNetWorkExceptionCode() {
        return ERROR_NETWORK_EXCEPTION;
    }

    @Override
    public int getJPushTagExceptionCode() {
        return 0;
    }

    @Override
    public int getClearUserDataFailureCode() {
        return 0;
    }

    @Override
    public int getCanceledExceptionCode() {
        return ERROR_USER_CANCELED_CODE;
    }

    /**
     * The exception argument is ignored; every parse failure maps to -10005.
     */
    @Override
    public int getParseExceptionErrorCode(Exception e) {
        return ERROR_CAN_NOT_PARSE_DATA;
    }

    @Override
    public int getNoNetWorkErrorCode() {
        return ERROR_NO_NET_WORK;
    }

    @Override
    public int getUnknownErrorCode() {
        return ERROR_UNKNOWN_ERROR;
    }

    @Override
    public int getNotLoginCode() {
        return ERROR_NOT_LOGIN;
    }

    @Override
    public int getNotBindPhoneCode() {
        return ERROR_NEED_BIND_PHONE_NUMBER;
    }

    /**
     * Only 404 and 500 get their own codes. Any other status, for example 403, becomes -1007,
     * which has no registered message, so its description is the unknown-error text.
     */
    @Override
    public int getResponseErrorCode(int statusCode) {
        switch (statusCode) {
            case 404:
                return ERROR_RESP_CODE_NOT_FOUND;
            case 500:
                return ERROR_RESP_CODE_INTERNAL_ERR;
        }
        return ERROR_SERVER_RESPONDED_ERR;
    }

    @Override
    public int getSuccessfulCode() {
        return CODE_SUCCESS;
    }

    @Override
    public String getCodeDescription(Response response) {
        // A non-empty server message always wins over the local table; the table is consulted only
        // when errorMsg is null or empty, and yields the unknown-error message for an unregistered code.
        return !TextUtils.isEmpty(response.errorMsg) ? response.errorMsg : getCodeDescription(response.errorCode);
    }

    @Override
    public int getEmptyDataCode() {
        return ERROR_EMPTY_DATA;
    }
}
