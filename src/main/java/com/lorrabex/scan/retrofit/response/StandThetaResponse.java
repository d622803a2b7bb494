package com.lorrabex.scan.retrofit.response;

/**
 * Reply with the Theta pictures of a standing position (old Scan server).
 */
public class StandThetaResponse extends BaseResponse {
}
