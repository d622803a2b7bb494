/*
 * A plain holder that a JSON parser fills through the public fields. The getters read those
 * fields, and toString prints all three.
 */
package com.lorrabex.scan.base;

/**
 * Envelope of the Alpcer endpoints: {"code":0,"msg":"...","data":...}; code 0 means success.
 */
public class BaseAlpcerResponse<T> {

    /**
     * Defaults to 0, so a reply without a code field reads as success.
     */
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseAlpcerResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
