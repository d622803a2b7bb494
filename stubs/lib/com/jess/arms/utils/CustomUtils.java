// Stand-in for com.jess.arms.utils.CustomUtils (MVPArms fork helper, not served by a registry).
package com.jess.arms.utils;

import java.io.File;

public class CustomUtils {

    /**
     * 当前时间按 pattern 格式化，例如 "yyyyMMddHHmmss" → "20240101140509"
     */
    public static String getNowTime(String pattern) {
        return DateTimeUtil.getNowTime(pattern);
    }

    /**
     * 取出字符串中的数字，例如 THETA 的 SSID "THETAYL00123456.OSC" → "00123456"（相机默认密码）
     */
    public static String strNum(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[^0-9]", "");
    }

    /**
     * 删除文件或整个文件夹（递归）；路径为空或不存在时返回 false
     */
    public static boolean deleteDir(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * 删除文件，文件夹则先删除其内容；成功返回 true
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
