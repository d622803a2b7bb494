// Stand-in for com.jess.arms.utils.DateTimeUtil (MVPArms fork helper, not served by a registry).
package com.jess.arms.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * 当前时间按 pattern 格式化，例如 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒时间戳按 pattern 格式化
     */
    public static String getTimeFromMillisecond(Long millisecond, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millisecond));
    }

    /**
     * 按 pattern 解析时间字符串，返回毫秒时间戳；无法解析时返回 0
     */
    public static long getTimeMillis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 当前时间戳（毫秒），与项目中其它 uploadTime / createTime 相同单位
     */
    public static String getStampTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
