package com.lorrabex.scan.retrofit.response;

/**
 * A parameter the server keeps for the join agreement (c/retainedParamList).
 */
public class RetainedParamBean {
}
