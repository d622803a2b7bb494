/*
 * Stores strings and booleans in small SharedPreferences files, each opened in private mode by
 * name, and turns Serializable objects into strings and back so they can be kept there. serialize
 * writes an object with Java serialization, reads the bytes as ISO-8859-1 text and URL-encodes
 * that text. deSerialization undoes those steps in reverse order, and saveObject and getObject
 * store and load such strings. Every write uses apply, so it is queued and returns before reaching
 * disk.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * sp管理
 */

public class SpfManager {
    public static final String WIFI_NAME = "WIFI_NAME";


    public static final String THETA_WIFI_CHECK = "THETA_WIFI_CHECK";//wifi连接THETA
    public static final String THETA_WIFI_CHECK_VALUE = "THETA_WIFI_CHECK_VALUE";

    public static final String FARO_WIFI_CHECK = "FARO_WIFI_CHECK";//wifi连接FARO
    public static final String FARO_WIFI_CHECK_VALUE = "FARO_WIFI_CHECK_VALUE";

    public static final String CAMERA_WIFI_CHECK = "CAMERA_WIFI_CHECK";//wifi连接相机
    public static final String CAMERA_WIFI_CHECK_VALUE = "CAMERA_WIFI_CHECK_VALUE";


    /**
     * Names the preferences file that clearCameraDate empties.
     */
    public static final String CAMERA_START = "CAMERA_START";//相机开始

    /**
     * Names the preferences file that clearUser empties.
     */
    public static final String FACTORY_USER = "FACTORY_USER";
    public static final String USER = "USER";


    /**
     * 序列化对象
     *
     * @param object
     * @return
     * @throws IOException
     */
    public static String serialize(Object object) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        // 将字节流按ISO-8859-1转成字符串后再做URL编码
        String string = byteArrayOutputStream.toString("ISO-8859-1");
        // ISO-8859-1 maps each byte 0–255 to the char with the same code, so no byte is lost.
        // URL-encoding as UTF-8 then makes the text printable; for example, byte 0xAC becomes char
        // U+00AC and then "%C2%AC".
        string = URLEncoder.encode(string, "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        return string;
    }

    /**
     * 反序列化对象
     *
     * @param str
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static Object deSerialization(String str) throws IOException,
            ClassNotFoundException {
        // A null or empty string, which is what getObject returns for a missing key, gives null
        // instead of an exception.
        if (str == null || str.isEmpty()) {
            return null;
        }
        // The UTF-8 decoding and the ISO-8859-1 conversion must mirror serialize exactly, or the
        // bytes differ and readObject fails.
        String redStr = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                redStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(
                byteArrayInputStream);
        Object obj = objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();
        return obj;
    }


    public static void saveObject(String object, Context context, String key) {
        // The key serves as both the file name and the entry key, so each stored object lives in
        // its own file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putString(key, object);
        ed.apply();
    }

    public static String getObject(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns "" when nothing was saved, and deSerialization turns that into null.
        return sharedPreferences.getString(key, "");
    }


    /**
     * 清除登录人信息
     *
     * @param context
     */
    public static void clearUser(Context context) {
        // Clearing removes every entry in the FACTORY_USER file, not just a single key.
        SharedPreferences sharedPreferences = context.getSharedPreferences(FACTORY_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        //清除所有数据
        ed.clear();
        ed.apply();
    }

    public static void saveWifiName(String string, Context context, String key, String value) {
        // Here key picks the file and value names the entry inside it; a missing entry reads back
        // as "".
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putString(value, string);
        ed.apply();
    }

    public static String getWifiName(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getString(value, "");
    }

    public static void saveWifiCheck(boolean string, Context context, String key, String value) {
        // Uses the same file and entry scheme as saveWifiName, but for booleans; a missing entry
        // reads back as false.
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putBoolean(value, string);
        ed.apply();
    }

    public static boolean getWifiCheck(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(value, false);
    }


    /**
     * 清除相机信息
     *
     * @param context
     */
    public static void clearCameraDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CAMERA_START, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        //清除所有数据
        ed.clear();
        ed.apply();
    }


    private static final String THETA_NUM = "THETA_NUM";

    /**
     * 保存THETA编号
     *
     * @param context
     * @param object
     */
    public static void saveThetaNum(Context context, String object) {
        // THETA_NUM serves as both the file name and the entry key.
        SharedPreferences sharedPreferences = context.getSharedPreferences(THETA_NUM, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.putString(THETA_NUM, object);
        ed.apply();
    }

    /**
     * 获取THETA编号
     *
     * @param context
     * @return
     */
    public static String getThetaNum(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(THETA_NUM, Context.MODE_PRIVATE);
        return sharedPreferences.getString(THETA_NUM, "");
    }

}
