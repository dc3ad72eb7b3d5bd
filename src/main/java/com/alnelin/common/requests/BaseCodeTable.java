package com.alnelin.common.requests;

import com.alnelin.common.utils.Response;

/**
 * The server's codes and the local error codes, with their descriptions; the app sets its table
 * at start through {@link #init(BaseCodeTable)}.
 */
public abstract class BaseCodeTable {

    private static BaseCodeTable sInstance;

    public static void init(BaseCodeTable instance) {
        // getInstance returns null until this is called; a second call replaces the table.
        sInstance = instance;
    }

    public static BaseCodeTable getInstance() {
        return sInstance;
    }

    /**
     * @return null when the code has none
     */
    public abstract String getCodeDescription(int code);

    /**
     * The server's message when it sent one, else the code's description.
     */
    public String getCodeDescription(Response response) {
        // An empty message counts as none and falls back to the code's description, which may
        // itself be null.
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
     * @param e what the parsing threw
     */
    public abstract int getParseExceptionErrorCode(Exception e);

    /**
     * @param statusCode the answer's HTTP status (not 2xx)
     */
    public abstract int getResponseErrorCode(int statusCode);
}
