/*
 * Response envelope carrying one FaroEntity as data; toString prints it along with the message and
 * code inherited from BaseResponse.
 */
package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.greendao.entity.FaroEntity;

public class FaroInfoResponse extends BaseResponse {

    public FaroEntity data;

    @Override
    public String toString() {
        return "FaroInfoResponse{" +
                "data=" + data +
                ", message='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
