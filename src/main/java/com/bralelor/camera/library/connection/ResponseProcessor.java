/*
 * Turns received bytes into framed responses and hands each to the callback registered for its
 * request. onBytesReceived splits data at end markers, joins frames spread over several calls
 * through pendingBuffers, builds a FileResponse for type 6 or a JsonResponse for type 5, parses it
 * and dispatches it. Dispatch finds the pending request whose unique key equals the response's
 * requestId; unmatched responses go to the default callback. A TimeoutMonitor thread, started in
 * the constructor, checks the pending map every second and expires callbacks past their interval.
 */
package com.bralelor.camera.library.connection;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.protocol.CameraUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ResponseProcessor {

    /**
     * listLock refers to the same object as mapLock, so the callback map and the buffer list share
     * one monitor.
     */
    private final Boolean mapLock = true;
    private final Boolean listLock = mapLock;
    private DeviceConnector.RequestCallback defaultCallback;
    /**
     * An entry stays until its callback reports finished, times out, or a broadcast clears the
     * whole map.
     */
    private HashMap<BaseMessage, DeviceConnector.RequestCallback> pendingCallbacks = new HashMap<>();
    private ArrayList<byte[]> pendingBuffers = new ArrayList<>();
    private TimeoutMonitor timeoutMonitor;

    ResponseProcessor() {
        if (this.timeoutMonitor == null) {
            this.timeoutMonitor = new TimeoutMonitor(this);
            this.timeoutMonitor.start();
        }
    }
    private void clearPendingCallbacks() {
        synchronized (this.mapLock) {
            this.pendingCallbacks.clear();
        }
    }

    /**
     * Returns a snapshot so callers can iterate while other threads register or remove callbacks.
     */
    private HashMap<BaseMessage, DeviceConnector.RequestCallback> copyPendingCallbacks() {

        if (this.pendingCallbacks != null) {
            synchronized (this.mapLock) {
                return new HashMap<>(this.pendingCallbacks);
            }
        }
        return null;

    }

    private void addPendingBuffer(byte[] bytes) {
        synchronized (this.listLock) {
            this.pendingBuffers.add(bytes);
        }
    }

    void setDefaultCallback(DeviceConnector.RequestCallback callback) {
        this.defaultCallback = callback;
    }

    /**
     * A null callback is not stored, so responses to that request reach the default callback.
     */
    void registerCallback(BaseMessage baseMessage, DeviceConnector.RequestCallback callback) {
        synchronized (this.mapLock) {
            if (callback != null) {
                this.pendingCallbacks.put(baseMessage, callback);
            }
        }
    }

    private void clearPendingBuffers() {
        synchronized (this.listLock) {
            this.pendingBuffers.clear();
        }
    }

    void broadcastKeepAlive() {
        broadcastResponse(JsonResponse.createEmptyResponse());
    }

    private DeviceConnector.RequestCallback removeCallback(BaseMessage baseMessage) {
        synchronized (this.mapLock) {
            DeviceConnector.RequestCallback callback = this.pendingCallbacks.get(baseMessage);
            this.pendingCallbacks.remove(baseMessage);
            return callback;
        }
    }

    private synchronized void dispatchResponse(Protocol.Response responseBase) {

        BaseResponse response = (BaseResponse) responseBase;
        String requestId = response.getRequestId();

        BaseMessage request = null;

        // An empty requestId skips the search, leaving request null so the lookup below finds no
        // callback unless one was stored under null.
        if (!TextUtils.isEmpty(requestId)) {
            for (BaseMessage next : copyPendingCallbacks().keySet()) {
                if (next.getUniqueKey().equals(requestId)) {
                    request = next;
                    break;
                }
            }
        }

        DeviceConnector.RequestCallback callback = removeCallback(request);

        if (callback != null) {

            boolean finished = callback.onRespond(response);

            // An unfinished callback is put back and its timestamp reset, so it can receive
            // further responses and its timeout restarts from now.
            if (!finished) {
                registerCallback(request, callback);
                callback.updateTimestamp();
            }

        } else if (this.defaultCallback != null) {

            this.defaultCallback.onRespond(response);
        }

    }

    // Splits the received bytes at each end marker; a trailing partial message is buffered
    // and joined with the first chunk of the next call.
    void onBytesReceived(byte[] data) {

        ArrayList<byte[]> messageList = null;
        ArrayList<Integer> endMarkerIndexes = null;

        byte[] delimiter = Protocol.END_MARKER;
        int delimiterCount = Protocol.END_MARKER.length;
        int dataCount = data.length;

        // A buffer shorter than the marker cannot contain one, so the search is skipped and the
        // buffer is held as pending.
        if (delimiter.length <= data.length) {

            for (int i = 0; i <= data.length - delimiter.length; i++) {

                boolean isFoundAll = true;

                for (int j = 0; j < delimiter.length; j++) {

                    if (delimiter[j] != data[i + j]) {

                        isFoundAll = false;
                        break;
                    }

                }

                if (isFoundAll) {

                    if (endMarkerIndexes == null) {
                        endMarkerIndexes = new ArrayList<>();
                    }

                    endMarkerIndexes.add(i);

                }

            }
        }

        // No end marker means the buffer is the start or middle of a frame, so it is held until a
        // later call completes it.
        if (endMarkerIndexes == null || endMarkerIndexes.size() <= 0) {
            addPendingBuffer(data);

        } else {

            // i starts one marker length below zero so the first chunk starts at index 0. For
            // example, if the end marker were two bytes and a 10-byte buffer had markers at 3 and
            // 8, the chunks would be bytes 0–4 and 5–9, each ending with its marker, and nothing
            // is buffered because 8 is not below 10 − 2.
            int i = -delimiterCount;
            messageList = new ArrayList<>();

            for (int j = 0; j < endMarkerIndexes.size(); j++) {

                int start = i + delimiterCount;
                i = endMarkerIndexes.get(j);
                byte[] chunk = CameraUtils.copyRange(data, start, i + delimiterCount - start);

                // Only the first chunk can continue a frame begun in earlier calls.
                if (j == 0) {

                    int startIndex = CameraUtils.indexOfBytes(Protocol.START_MARKER, chunk);
                    // Bytes before the start marker finish the buffered frame and are joined with
                    // it into one message; the rest of the chunk becomes a second message.
                    if (startIndex > 0) {

                        addPendingBuffer(CameraUtils.copyRange(chunk, 0, startIndex));

                        messageList.add(CameraUtils.joinChunks(this.pendingBuffers));

                        messageList.add(CameraUtils.copyRange(chunk, startIndex, chunk.length - startIndex));

                    } else if (startIndex < 0) {

                        // With no start marker the whole chunk is the tail of the buffered frame.
                        addPendingBuffer(chunk);
                        messageList.add(CameraUtils.joinChunks(this.pendingBuffers));

                    } else {
                        // A chunk that begins with the start marker is a full frame on its own;
                        // any pending bytes are dropped by the clear below.
                        messageList.add(chunk);
                    }

                    clearPendingBuffers();

                } else {
                    messageList.add(chunk);
                }
            }

            int lastEndIndex = endMarkerIndexes.get(endMarkerIndexes.size() - 1);

            // Bytes after the last end marker begin a new frame and are kept for the next call.
            if (lastEndIndex < dataCount - delimiterCount) {
                addPendingBuffer(CameraUtils.copyRange(data, lastEndIndex + delimiterCount, dataCount - (lastEndIndex + delimiterCount)));
            }

        }

        if (messageList != null) {

            for (byte[] byteList : messageList) {

                BaseResponse response = null;

                int readType = BaseResponse.readType(byteList);

                // Frames of any other type build no response and are skipped.
                if (6 == readType) {
                    response = new FileResponse(byteList);

                } else if (5 == readType) {
                    response = new JsonResponse(byteList);
                }

                if (response != null) {

                    try {
                        response.parse();
                    } catch (ResponseParseException e) {

                        // A failed parse is only logged; the response is still dispatched with
                        // whatever fields were set.
                        Log.e("ResponseProcessor", "Parse response failed.");
                    }

                    dispatchResponse(response);
                }

            }


        }

    }

    /**
     * Every pending callback gets the same response and all are removed afterwards, whatever
     * onRespond returns.
     */
    private synchronized void broadcastResponse(Protocol.Response responseBase) {

        for (Map.Entry<BaseMessage, DeviceConnector.RequestCallback> next : this.copyPendingCallbacks().entrySet()) {
            next.getValue().onRespond(responseBase);
        }

        clearPendingCallbacks();

    }

    private static class TimeoutMonitor extends Thread {

        /**
         * The weak reference keeps this thread from holding the processor in memory.
         */
        private WeakReference<ResponseProcessor> processorRef;
        private boolean running = true;

        TimeoutMonitor(ResponseProcessor responseProcessor) {
            if (responseProcessor != null) {
                this.processorRef = new WeakReference<>(responseProcessor);
            }
            setName("HZTimeoutMonitor");
        }

        public void run() {
            super.run();
            while (this.running) {
                try {
                    // With one-second polling a timeout fires up to about a second late; with the
                    // 30000 ms default, a callback stamped at time t expires at the first poll
                    // after t + 30000.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Log.w("TimeoutMonitor", "Time out monitor error.");
                }
                if (this.processorRef != null) {
                    ResponseProcessor responseProcessor = this.processorRef.get();
                    if (!(responseProcessor == null || responseProcessor.pendingCallbacks == null)) {
                        for (Map.Entry<BaseMessage, DeviceConnector.RequestCallback> next : responseProcessor.copyPendingCallbacks().entrySet()) {
                            BaseMessage baseMessage = next.getKey();
                            DeviceConnector.RequestCallback callback = next.getValue();
                            if (System.currentTimeMillis() - callback.getTimestamp() > callback.getTimeoutInterval()) {
                                // Removing the callback first means a later response for this
                                // request goes to the default callback.
                                responseProcessor.removeCallback(baseMessage);
                                callback.onTimeout(baseMessage.getName());
                                Log.w("TimeoutMonitor", "Request timeout.");
                            }
                        }
                    }
                }
            }
        }

    }

}
