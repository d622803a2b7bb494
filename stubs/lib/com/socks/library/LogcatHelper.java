// Stand-in for com.socks.library.LogcatHelper (logcat-to-file helper beside KLog, not served by a registry).
package com.socks.library;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把本进程的 logcat 输出追加写入 <外部文件目录>/log/log-yyyyMMdd.txt；重复 start 不会开第二个
 */
public class LogcatHelper {

    private static final String TAG = "LogcatHelper";
    private static LogcatHelper instance;

    private final File logDir;
    private Thread dumper;

    private LogcatHelper(Context context) {
        File dir = context.getExternalFilesDir("log");
        logDir = dir != null ? dir : new File(context.getFilesDir(), "log");
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void start() {
        if (dumper != null && dumper.isAlive()) {
            return;
        }
        dumper = new Thread(this::dump, TAG);
        dumper.setDaemon(true);
        dumper.start();
    }

    private void dump() {
        java.lang.Process logcat = null;
        try {
            if (!logDir.isDirectory() && !logDir.mkdirs()) {
                throw new IOException("cannot create " + logDir);
            }
            String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + Process.myPid()});
            try (BufferedReader in = new BufferedReader(new InputStreamReader(logcat.getInputStream(), StandardCharsets.UTF_8));
                 OutputStream out = new FileOutputStream(new File(logDir, "log-" + day + ".txt"), true)) {
                String line;
                while ((line = in.readLine()) != null) {
                    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "logcat dump stopped: " + e.getMessage());
        } finally {
            if (logcat != null) {
                logcat.destroy();
            }
        }
    }
}
