// Stand-in for okserver 2.x's OkDownload: the download tasks of this process, one per tag.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> tasks = new HashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task under this tag: the one already known (paused, failed or done), or a new one. */
    public static DownloadTask request(String tag, Request<File, ?> request) {
        synchronized (INSTANCE.tasks) {
            DownloadTask task = INSTANCE.tasks.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.tasks.put(tag, task);
            }
            return task;
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (tasks) {
            return tasks.remove(tag);
        }
    }
}
