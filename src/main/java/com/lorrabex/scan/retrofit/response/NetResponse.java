/*
 * A generic BaseResponse subclass that adds a typed data payload and a totalSize count; toString
 * prints both before the parent's text.
 */
package com.lorrabex.scan.retrofit.response;

public class NetResponse<T> extends BaseResponse {
    public T data;
    //返回总行数
    public int totalSize;

    @Override
    public String toString() {
        return "NetResponse{" +
                "data=" + data +
                "totalSize=" + totalSize +
                "} " + super.toString();
    }
}
