package com.lorrabex.scan.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The addresses the app talks to. They are settings: the defaults below are placeholders, and
 * load reads overrides from the preferences "base_url" (keys URL, wifiIp, faroIp, OSS_POINT, FLASHAIR,
 * PING_HOST).
 */
public class BaseUrl {

    public static final String SP_NAME = "base_url";

    /**
     * 1 = 正式环境; any other value makes the screens switch the interface environment with
     * changeNet before their first request.
     */
    public static int APP_STATUS = 1;

    //后台接口地址, ends with "/"
    public static String URL = "https://scan-api.example/app/api/";
    //扫描路由器上的Windows服务器
    public static String wifiIp = "scan-server.example";
    //Faro扫描仪
    public static String faroIp = "faro-scanner.example";
    //FlashAir卡 (its own HTTP server on the card's Wi-Fi), no trailing "/"
    public static String FLASHAIR = "http://flashair";
    //点云地址前缀
    public static String OSS_POINT = "https://scan-bucket.oss.example/";
    //网络检测时ping的外网主机
    public static String PING_HOST = "www.baidu.com";

    /**
     * 切换接口环境: takes the addresses saved in the settings.
     */
    public static void changeNet(Context context) {
        // Reloads rather than resets. With nothing saved, every address keeps its current value.
        load(context);
    }

    /**
     * Reads the addresses saved in the preferences "base_url"; a key that is not saved keeps its
     * current value.
     */
    public static void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Each key falls back to its current value, so only saved keys change anything, and a load
        // never restores the defaults.
        URL = sp.getString("URL", URL);
        wifiIp = sp.getString("wifiIp", wifiIp);
        faroIp = sp.getString("faroIp", faroIp);
        OSS_POINT = sp.getString("OSS_POINT", OSS_POINT);
        FLASHAIR = sp.getString("FLASHAIR", FLASHAIR);
        PING_HOST = sp.getString("PING_HOST", PING_HOST);
    }
}
