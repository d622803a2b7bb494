/*
 * Runs submitted tasks one at a time, in order, on a single named worker thread fed by an
 * unbounded queue. execute logs and drops a task once the executor is shut down. shutdown
 * interrupts the running task, discards the queued ones and clears the executor, after which
 * isAvailable is false.
 */
package com.bralelor.camera.library.network;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.common.StringBuilders;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor {
    private final TimeUnit timeUnit = TimeUnit.SECONDS;
    private BlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
    private ThreadPoolExecutor executor;

    public SerialExecutor(String name) {
        NamedThreadFactory factory = new NamedThreadFactory(name);
        // Core and maximum size of 1 make tasks run strictly in submission order.
        executor = new ThreadPoolExecutor(1, 1, 30, timeUnit, queue, factory);
    }

    public void execute(final Runnable cmd) {
        if (!isAvailable()) {
            Log.e("HZThreadExecutor", "Try to send command with invalid executor.");
            return;
        }

        try {
            executor.execute(cmd);
        } catch (RejectedExecutionException e) {
            Log.e("HZThreadExecutor", "Try to send command after shutdown.");
        }
    }

    public void shutdown() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public boolean isAvailable() {
        return (executor != null && !executor.isShutdown() && !executor.isTerminating() && !executor.isTerminated());
    }

    private class NamedThreadFactory implements ThreadFactory {
        private int threadCount = 0;
        private String name;

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            // A blank name is replaced by a generated one that is stored back into name. The first
            // thread gets HZThread_0, and any later thread reuses that name.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                name = StringBuilders.create("HZThread_").append(threadCount).toString();
                threadCount++;
            }

            String namePrint = StringBuilders.create("Create thread: ").append(name).toString();
            return new Thread(r, name);
        }
    }
}
