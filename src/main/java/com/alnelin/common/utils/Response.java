package com.alnelin.common.utils;

/**
 * The result of a request, handed to the requester's Handler as Message.obj.
 */
public class Response {

    /**
     * True when the server answered the success code.
     */
    public boolean isSuccessful;

    /**
     * The data, set by the ProcessResult; the whole answer's JSON for a synchronous request.
     */
    public Object obj;

    /**
     * Extra data, such as the page asked for.
     */
    public int addtional;

    /**
     * The server's code, or a local error code (see BaseCodeTable).
     */
    public int errorCode;

    /**
     * The server's message.
     */
    public String errorMsg;

    /**
     * The request's parameters, keys and values by turns.
     */
    public Object[] parameters;

    /**
     * @return the value the request sent under the key, null when none
     */
    public Object getParameterByKey(String key) {
        if (parameters != null) {
            // i + 1 < length, so a trailing key without a value is ignored.
            for (int i = 0; i + 1 < parameters.length; i += 2) {
                // Compared with equals, so a key passed as a non-String object never matches.
                if (key.equals(parameters[i])) {
                    return parameters[i + 1];
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <R> R response() {
        // Unchecked: a wrong type throws ClassCastException where the caller assigns the result,
        // not here.
        return (R) obj;
    }
}
