/*
 * Error code and message returned with a failed camera command.
 */
package com.lorrabex.scan.retrofit.response.theta;

/**
 *@Description:错误信息
 */
public class Error {
    public String code;
    public String message;
}
