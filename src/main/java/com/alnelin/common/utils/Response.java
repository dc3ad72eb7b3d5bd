package com.alnelin.common.utils;

/**
 * 一次请求的结果, 作为 Message.obj 交给请求方的 Handler
 */
public class Response {

    /**
     * 服务器返回成功码时为 true
     */
    public boolean isSuccessful;

    /**
     * 结果数据, 由 ProcessResult 设置; 同步请求时为整个返回的 JSON
     */
    public Object obj;

    /**
     * 附加数据, 例如请求的页码
     */
    public int addtional;

    /**
     * 服务器返回的状态码, 或本地错误码 (见 BaseCodeTable)
     */
    public int errorCode;

    /**
     * 服务器返回的消息
     */
    public String errorMsg;

    /**
     * 请求时的参数, 键值交替排列
     */
    public Object[] parameters;

    /**
     * @param key 参数名
     * @return 请求时该参数的值, 没有时为 null
     */
    public Object getParameterByKey(String key) {
        if (parameters != null) {
            for (int i = 0; i + 1 < parameters.length; i += 2) {
                if (key.equals(parameters[i])) {
                    return parameters[i + 1];
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <R> R response() {
        return (R) obj;
    }
}
