// Stand-in for the ffmpeg module's FFmpegUtil, handing the jobs on to Debian's ffmpeg program.
package com.zachary.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each job runs the ffmpeg program, one at a time, and reports to its listener on the main thread.
 */
public class FFmpegUtil {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ffmpeg");
        t.setDaemon(true);
        return t;
    });

    /** The audio track of a video, encoded as the output's extension says (e.g. mp3). */
    public static void extractAudio(String videoPath, String outPath, OnFFmpegHandleListener listener) {
        run(outPath, listener, "-i", videoPath, "-vn", outPath);
    }

    /** The audio shifted later by the given seconds on every channel (silence before it). */
    public static void delayAudio(String inPath, int seconds, String outPath, OnFFmpegHandleListener listener) {
        run(outPath, listener, "-i", inPath, "-af", "adelay=delays=" + seconds * 1000 + ":all=1", outPath);
    }

    /** The two inputs mixed into one track as long as the longer of them. */
    public static void mixAudio(String srcPath, String otherPath, String outPath, OnFFmpegHandleListener listener) {
        run(outPath, listener, "-i", srcPath, "-i", otherPath,
                "-filter_complex", "amix=inputs=2:duration=longest", outPath);
    }

    private static void run(String outPath, OnFFmpegHandleListener listener, String... args) {
        Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            main.post(listener::onBegin);
            int code;
            String message;
            try {
                File parent = new File(outPath).getAbsoluteFile().getParentFile();
                if (parent != null) parent.mkdirs();
                List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin", "-y"));
                command.addAll(Arrays.asList(args));
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                String last = "";
                try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = out.readLine()) != null; ) {
                        if (!line.trim().isEmpty()) last = line.trim();
                    }
                }
                code = process.waitFor();
                message = code == 0 ? "success" : last;
            } catch (IOException e) {
                code = -1;
                message = "ffmpeg could not run: " + e.getMessage();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                code = -1;
                message = "interrupted";
            }
            int resultCode = code;
            String resultMessage = message;
            main.post(() -> listener.onEnd(resultCode, resultMessage));
        });
    }
}
