/*
 * Extends BaseResponse with a generic data payload, a second generic extra payload and a totalSize
 * count, all as public fields.
 */
package com.lorrabex.scan.retrofit.response;

public class DataAndExtraResponse<T, K> extends BaseResponse {

    public T data;
    public K extra;
    public int totalSize;

    @Override
    public String toString() {
        return "NetResponse{" +
                "data=" + data +
                "extra=" + extra +
                "totalSize=" + totalSize +
                "} " + super.toString();
    }
}
