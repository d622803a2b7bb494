package com.lorrabex.scan.retrofit.response;

/**
 * The WeChat account bound for withdrawals.
 */
public class WxUserInfoBean {

    /**
     * Either field is null when the reply lacks it.
     */
    private String nickname;
    private String avatarUrl;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
