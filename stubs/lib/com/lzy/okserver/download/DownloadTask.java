// Stand-in for okserver 2.x's DownloadTask, downloading over OkHttp 3.
package com.lzy.okserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

/**
 * Downloads a request's body to folder/fileName, three at a time by priority, reporting start,
 * progress (fraction 0..1), finish, error and removal.
 */
public class DownloadTask {

    private static final int NONE = 0, WAITING = 1, LOADING = 2, PAUSE = 3, ERROR = 4, FINISH = 5;
    private static final long REPORT_INTERVAL_MS = 300;

    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "OkDownload");
                t.setDaemon(true);
                return t;
            });

    private final Request<File, ?> request;
    private final Progress progress = new Progress();
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private int priority;
    private String folder = Environment.getExternalStorageDirectory() + "/download/";
    private String fileName;
    private volatile int state = NONE;
    private volatile okhttp3.Call call;
    private volatile File file;

    public DownloadTask(String tag, Request<File, ?> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    public DownloadTask priority(int priority) {
        this.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** Tasks are kept in memory only, from OkDownload.request until remove. */
    public DownloadTask save() {
        // okserver 2.x's save() writes the task's progress to its database so the task can be
        // found again after the process ends; in this stub it does nothing.
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    /** Queues the download (again from the start); a task already queued or running is left alone. */
    public synchronized void start() {
        if (state == WAITING || state == LOADING) return;
        state = WAITING;
        // A restart begins again from the first byte, since the fraction goes back to 0 and the
        // file is opened anew, while okserver 2.x resumes a paused or failed download from the
        // bytes already on disk with a Range request.
        progress.fraction = 0;
        EXECUTOR.execute(new Job(priority));
    }

    public synchronized void pause() {
        if (state == WAITING || state == LOADING) state = PAUSE;
        okhttp3.Call c = call;
        if (c != null) c.cancel();
    }

    public void remove() {
        remove(false);
    }

    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        File target = file != null ? file : fileName != null ? new File(folder, fileName) : null;
        if (isDeleteFile && target != null && target.exists() && !target.delete()) {
            Log.w("OkDownload", "could not delete " + target);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DownloadListener l : snapshot()) l.onRemove(progress);
            synchronized (listeners) {
                listeners.clear();
            }
        });
        return this;
    }

    private void download() {
        synchronized (this) {
            if (state != WAITING) return;
            state = LOADING;
        }
        post(l -> l.onStart(progress));
        okhttp3.Call c = null;
        try {
            c = request.getRawCall();
            call = c;
            if (state != LOADING) return;
            try (okhttp3.Response response = c.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                File dir = new File(folder);
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                File target = new File(dir, fileName != null ? fileName : nameOf(response));
                file = target;
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                long lastReport = System.currentTimeMillis();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (total > 0 && now - lastReport >= REPORT_INTERVAL_MS) {
                            lastReport = now;
                            progress.fraction = (float) done / total;
                            post(l -> l.onProgress(progress));
                        }
                    }
                }
                synchronized (this) {
                    if (state != LOADING) return;
                    state = FINISH;
                }
                progress.fraction = 1f;
                post(l -> l.onProgress(progress));
                post(l -> l.onFinish(target, progress));
            }
        } catch (Exception e) {
            synchronized (this) {
                if (state != LOADING) return; // paused or removed: no error to report
                state = ERROR;
            }
            Log.e("OkDownload", "download failed: " + progress.url, e);
            post(l -> l.onError(progress));
        } finally {
            if (call == c) call = null;
        }
    }

    /** The name the server gives (Content-Disposition), else the last path segment of the url. */
    private static String nameOf(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
            if (m.find()) return new File(m.group(1)).getName();
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download" : last;
    }

    private void post(Consumer<DownloadListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DownloadListener l : snapshot()) event.accept(l);
        });
    }

    private List<DownloadListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    private final class Job implements Runnable, Comparable<Job> {
        private final int jobPriority;

        Job(int jobPriority) {
            this.jobPriority = jobPriority;
        }

        @Override
        public void run() {
            download();
        }

        @Override
        public int compareTo(Job other) {
            return Integer.compare(other.jobPriority, jobPriority);
        }
    }
}
