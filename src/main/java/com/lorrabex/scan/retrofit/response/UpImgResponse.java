package com.lorrabex.scan.retrofit.response;

/**
 * Reply to an image upload (old Scan server).
 */
public class UpImgResponse extends BaseResponse {
}
