// Stand-in for com.socks.library.KLog (KLog logging library, not served by a registry): logs over android.util.Log.
package com.socks.library;

import android.util.Log;

/**
 * 静态日志：不带 tag 时以调用者的类名为 tag；Throwable 连同堆栈一起输出
 */
public final class KLog {

    private KLog() {
    }

    public static void d(Object msg) {
        log(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... objects) {
        log(Log.DEBUG, tag, objects);
    }

    public static void i(Object msg) {
        log(Log.INFO, null, msg);
    }

    public static void i(String tag, Object... objects) {
        log(Log.INFO, tag, objects);
    }

    public static void e(Object msg) {
        log(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        log(Log.ERROR, tag, objects);
    }

    public static void a(Object msg) {
        log(Log.ASSERT, null, msg);
    }

    private static void log(int priority, String tag, Object... objects) {
        // Unlike the real KLog, this stub adds no "[ (File.java:line)#method ]" prefix and does
        // not number several arguments as Param[i]. It simply joins the values with two spaces.
        Log.println(priority, tag == null ? callerTag() : tag, message(objects));
    }

    private static String message(Object... objects) {
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) {
                sb.append("  ");
            }
            Object o = objects[i];
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }

    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (!className.equals(KLog.class.getName())) {
                String simple = className.substring(className.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "KLog";
    }
}
