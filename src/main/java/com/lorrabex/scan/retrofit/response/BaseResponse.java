package com.lorrabex.scan.retrofit.response;

/**
 * Envelope of the Scan endpoints: {"code":0,"msg":"...","message":"..."}.
 * SUCCESS, FAIL and EXISTS are answers the callers handle themselves; any other code is an
 * error of the call, which GsonResponseBodyConverter turns into an ApiException.
 */
public class BaseResponse {

    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int EXISTS = 2;

    public int code;
    public String msg;
    /**
     * msg and message are separate keys; either may be null.
     */
    public String message;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * True for every code except 0, 1 and 2, e.g. 401 or -1. A new code that callers handle must
     * be added here, or it becomes an ApiException.
     */
    public boolean isApiException() {
        return code != SUCCESS && code != FAIL && code != EXISTS;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
