package com.lorrabex.scan.retrofit.response;

/**
 * What the server returns with a verification code, handed on unchanged to register or reset the password.
 */
public class VerifyCodeBean {
}
