/*
 * Maps the account profile reply: a numeric uid, the name and phone, and two lists of integer ids,
 * all readable only through getters.
 */
package com.lorrabex.scan.retrofit.response;

import java.util.List;

/**
 * 个人信息: the logged-in account's profile (c/profile), kept by AlpcerLoginManager.
 */
public class ProfileBean {

    private long uid;
    private String name;
    private String phone;
    //菜单权限id
    private List<Integer> menus;
    //已认证的身份id
    private List<Integer> authIdentityIds;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Null when the reply omits the list, so check for null before calling contains.
     */
    public List<Integer> getMenus() {
        return menus;
    }

    public List<Integer> getAuthIdentityIds() {
        return authIdentityIds;
    }
}
