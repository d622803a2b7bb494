/*
 * Drives a progress display from a listener. Every 2 seconds it reads the real progress, clamped
 * to 0–100, and passes onProgress a display value that follows the real one or creeps forward by 2
 * when it stalls. After cancel, a live listener gets a final 100.
 */
package com.bralelor.camera.library.network;

import com.bralelor.camera.library.common.StringBuilders;

import java.lang.ref.WeakReference;

public class ProgressThread extends Thread {
    private String tag = "HZProgressThread";
    private int progress = 0;
    private int lastReported = 0;
    private boolean cancelled = false;
    private WeakReference<ProgressListener> listenerRef;
    
    public ProgressThread(ProgressListener listener) {
        if (listener != null) listenerRef = new WeakReference<>(listener);
    }

    public void cancel() {
        cancelled = true;
    }
    
    @Override
    public void run() {
        super.run();
        
        progress = 0;
        lastReported = 0;

        // progress is clamped to at most 100, so this condition always holds; only cancel ends the
        // loop. An interrupt during sleep is swallowed.
        while (progress <= 100) {
            if (cancelled) break;
            
            if (listenerRef != null) {
                ProgressListener listener = listenerRef.get();
                if (listener != null) {
                    progress = Math.max(0, Math.min(100, listener.getProgress()));
                    String msg = StringBuilders.create("Update progress: ").append(progress).toString();

                    // Example: with real progress stuck at 40 and 40 shown, the display goes to
                    // 42, 44 and so on. From 98 the step reaches 100 and is pulled back to max(40,
                    // 99) = 99, so the display holds at 99 until cancel.
                    if (lastReported < progress) {
                        lastReported = progress;
                    } else {
                        lastReported += 2;
                        if (lastReported >= 100) lastReported = Math.max(progress, 99);                            
                    }
                    
                    listener.onProgress(lastReported);
                    msg = StringBuilders.create("Display progress: ").append(lastReported).toString();
                }
            }
            
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                
            }
        }
        
        if (listenerRef != null) {
            ProgressListener listener = listenerRef.get();
            if (listener != null) {
                lastReported = 100;
                listener.onProgress(lastReported);
                String msg = StringBuilders.create("Display progress: ").append(lastReported).toString();
            }
        }            
    }
    
    public interface ProgressListener {
        int getProgress();
        void onProgress(int progress);
    }
}
