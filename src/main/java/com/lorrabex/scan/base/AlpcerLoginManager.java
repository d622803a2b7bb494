package com.lorrabex.scan.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.retrofit.response.ProfileBean;

/**
 * The Alpcer session: the token the server hands out in the ALPCER_TOKEN_HEADER response header
 * (ScanModule's interceptor sends it back on every request) and the profile of the logged-in
 * user, both kept in the application's preferences.
 */
public class AlpcerLoginManager {

    public static final String ALPCER_TOKEN_HEADER = "Alpcer-Token";

    private static final String SP_NAME = "alpcer_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PERSONAL_INFO = "personal_info";

    private static volatile AlpcerLoginManager sInstance;

    private final Gson mGson = new Gson();

    private AlpcerLoginManager() {
    }

    /**
     * Double-checked locking. volatile on sInstance makes other threads see a fully constructed
     * instance.
     */
    public static AlpcerLoginManager getInstance() {
        if (sInstance == null) {
            synchronized (AlpcerLoginManager.class) {
                if (sInstance == null) {
                    sInstance = new AlpcerLoginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Looked up on every call rather than cached, so the application must have been created first.
     */
    private SharedPreferences getSp() {
        return MyAppclication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the token, or "" before login
     */
    public String getToken() {
        return getSp().getString(KEY_TOKEN, "");
    }

    public void saveToken(String token) {
        // apply writes to disk in the background; getToken sees the new value at once.
        getSp().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * @return the profile saved at login, or null when nobody is logged in
     */
    public ProfileBean getPersonalInfo() {
        String json = getSp().getString(KEY_PERSONAL_INFO, null);
        // A profile saved as null is stored as the JSON "null", which Gson reads back as null.
        return json == null ? null : mGson.fromJson(json, ProfileBean.class);
    }

    public void savePersonalInfo(ProfileBean personalInfo) {
        getSp().edit().putString(KEY_PERSONAL_INFO, mGson.toJson(personalInfo)).apply();
    }

    /**
     * 退出登录：清除token和个人信息
     */
    public void clear() {
        // Clears every key in "alpcer_login", token and profile alike.
        getSp().edit().clear().apply();
    }
}
