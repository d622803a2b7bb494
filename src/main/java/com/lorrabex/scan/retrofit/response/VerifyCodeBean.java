package com.lorrabex.scan.retrofit.response;

/**
 * What the server returns with a verification code, handed on unchanged to register or reset the password.
 */
public class VerifyCodeBean {

    //验证码失效时间
    private String expiredTime;
    //校验值
    private String hash;

    /**
     * The expiry is text as sent and is not parsed here.
     */
    public String getExpiredTime() {
        return expiredTime;
    }

    public String getHash() {
        return hash;
    }
}
