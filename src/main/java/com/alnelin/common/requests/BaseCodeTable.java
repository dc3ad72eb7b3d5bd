package com.alnelin.common.requests;

import com.alnelin.common.utils.Response;

/**
 * 状态码表: 服务器的状态码与本地错误码, 以及它们的说明. 应用在启动时通过 {@link #init(BaseCodeTable)} 设置
 */
public abstract class BaseCodeTable {

    private static BaseCodeTable sInstance;

    public static void init(BaseCodeTable instance) {
        sInstance = instance;
    }

    public static BaseCodeTable getInstance() {
        return sInstance;
    }

    /**
     * @return 状态码的说明, 没有时为 null
     */
    public abstract String getCodeDescription(int code);

    /**
     * 优先使用服务器返回的消息, 其次是状态码的说明
     */
    public String getCodeDescription(Response response) {
        return response.errorMsg != null && !response.errorMsg.isEmpty() ? response.errorMsg : getCodeDescription(response.errorCode);
    }

    public abstract int getSuccessfulCode();

    public abstract int getNotLoginCode();

    public abstract int getNotBindPhoneCode();

    public abstract int getEmptyDataCode();

    public abstract int getNetWorkExceptionCode();

    public abstract int getNoNetWorkErrorCode();

    public abstract int getCanceledExceptionCode();

    public abstract int getUnknownErrorCode();

    public abstract int getJPushTagExceptionCode();

    public abstract int getClearUserDataFailureCode();

    /**
     * @param e 解析时的异常
     */
    public abstract int getParseExceptionErrorCode(Exception e);

    /**
     * @param statusCode 服务器返回的 HTTP 状态码 (非 2xx)
     */
    public abstract int getResponseErrorCode(int statusCode);
}
