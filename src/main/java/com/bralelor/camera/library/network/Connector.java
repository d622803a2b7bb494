/*
 * Keeps one TCP connection to a device: connect opens a java.net.Socket, an observer thread reads
 * incoming bytes, send and sendStream write outgoing ones, and, when retry is requested, a
 * keep-alive thread pings the peer and reconnects when it falls silent. Received chunks and
 * connection events go to the listener, which must be a DeviceConnector. Both threads reach back
 * into this object through their adapters and share connectTime and lastActivityTime with it. drop
 * stops both threads, closes the socket and leaves a new unconnected socket for the next connect.
 */
package com.bralelor.camera.library.network;

import android.util.Log;

import com.bralelor.camera.library.connection.DeviceConnector;
import com.bralelor.camera.library.handler.ProgressReporter;
import com.bralelor.camera.library.protocol.CameraUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;

public class Connector {
    String tag = "HZConnector";

    private Socket socket = null;
    /**
     * Created or advanced by connectWithReconnect only when retryOnFailed is true.
     * KeepAliveAdapter reads its address and port back when it reconnects.
     */
    Connector.RetryPolicy retryPolicy;
    private boolean connected = false;
    private OutputStream outputStream;
    private InputStream inputStream;
    private Connector.InputObserver inputObserver;
    /**
     * The observer and keep-alive threads hold their listeners only weakly, so these fields are
     * the strong references that keep both adapters alive for as long as this Connector is.
     */
    private Connector.InputObserver.InputListener inputListener = new StreamReadAdapter(this);
    private Connector.KeepAliveThread keepAliveThread;
    private Connector.KeepAliveThread.KeepAliveListener keepAliveListener = new KeepAliveAdapter(this);
    private Connector.ConnectionListener listener;
    /**
     * Set on a successful connect and on every received chunk; 0 means not connected.
     * KeepAliveAdapter measures its receive timeout from here.
     */
    long connectTime;
    /**
     * Set by each outgoing write. The keep-alive thread skips its packet while this is no more
     * than one interval old.
     */
    long lastActivityTime;

    /**
     * The listener is cast to DeviceConnector before every callback, so any other
     * ConnectionListener fails with ClassCastException when an event fires. With null, no events
     * are reported and received data is not delivered.
     */
    public Connector(Connector.ConnectionListener listener) {
        this.socket = this.createSocket();
        this.resetTimes();
        this.listener = listener;
    }

    private Socket createSocket () {
        return new Socket();
    }

    private void resetTimes() {
        this.connectTime = 0L;
        this.lastActivityTime = 0L;
    }

    public void connect(SocketAddress address, int timeout, boolean retryOnFailed) {
        this.connectWithReconnect(address, timeout, retryOnFailed, false);
    }

    /**
     * On a first attempt (isReconnect false) a new RetryPolicy is stored; on a reconnect the
     * existing one counts one more try. Example: after a timeout the count goes from 0 to 1, and
     * since maxRetries is 1 a failed reconnect then reports onNoKeepAliveReceived, while a
     * successful one resets the count to 0. With retryOnFailed false the policy is left untouched.
     */
    final void connectWithReconnect(SocketAddress address, int timeout, boolean retryOnFailed, boolean isReconnect) {
        if (retryOnFailed) {
            if (this.retryPolicy != null && isReconnect) {
                this.retryPolicy.increment();
            } else {
                this.retryPolicy = new Connector.RetryPolicy(address, timeout);
            }
        }

        try {
            this.socket.connect(address, timeout);
        } catch (IOException e) {
            Log.w(this.tag, "Exception occurs when connecting.");
            // A failed connect leaves this socket unusable, so it is closed if needed and replaced
            // with a new unconnected one. The times go back to 0, which keeps the keep-alive
            // timeout check off.
            if (this.socket != null) {
                if (this.socket.isConnected()) {
                    try {
                        this.socket.close();
                    } catch (IOException closeException) {
                        Log.e(this.tag, "Error occurs when close socket.");
                    }
                }
                this.socket = null;
            }

            this.socket = this.createSocket();
            this.resetTimes();
            if (this.listener != null) {
                // A failed first connect reports onConnectFailed. A failed reconnect reports only
                // once the retries are used up, and otherwise stays quiet.
                if (!isReconnect) {
                    ((DeviceConnector) this.listener).onConnectFailed();
                } else if (retryOnFailed && !this.retryPolicy.canRetry()) {
                    ((DeviceConnector) this.listener).onNoKeepAliveReceived();
                }
            }

            return;
        }

        // The observer thread starts on every successful connect. The retry reset and the
        // keep-alive thread happen only when retryOnFailed is true, so a plain connect never times
        // out or reconnects by itself.
        if (this.socket.isConnected()) {
            Log.i(this.tag, "Connector ready.");
            this.connected = true;
            this.connectTime = System.currentTimeMillis();
            this.startInput();
            if (retryOnFailed) {
                this.retryPolicy.reset();
                this.startOutput();
            }

            // A reconnect does not report onConnected again, so the listener sees a timeout
            // followed by recovery as one unbroken connection.
            if (this.listener != null && !isReconnect) {
                ((DeviceConnector) this.listener).onConnected();
            }
        }

    }

    /**
     * Returns early while a keep-alive thread is tracked, so only one is held at a time. drop
     * clears the field, so the next connect starts a new thread.
     */
    private synchronized void startOutput() {
        if (this.keepAliveThread != null) {
        } else {
            try {
                this.outputStream = this.socket.getOutputStream();
            } catch (IOException e) {
                this.disconnectWithReason(Connector.CloseReason.kExceptionOccurs);
                return;
            }

            this.keepAliveThread = new KeepAliveThread(this.outputStream, this.keepAliveListener);
            this.keepAliveThread.start();
        }
    }

    /**
     * Same guard for the observer thread. If the input stream cannot be obtained, the connection
     * is torn down with kExceptionOccurs.
     */
    private synchronized void startInput() {
        if (this.inputObserver != null) {
        } else {
            try {
                this.inputStream = this.socket.getInputStream();
            } catch (IOException e) {
                this.disconnectWithReason(Connector.CloseReason.kExceptionOccurs);
                return;
            }

            this.inputObserver = new Connector.InputObserver(this.inputStream, this.inputListener);
            this.inputObserver.start();
        }
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void disconnect() {
        this.disconnectWithReason(Connector.CloseReason.kNormal);
    }

    private void disconnectWithReason(Connector.CloseReason reason) {
        this.drop(reason, false);
    }

    /**
     * Tears down in a set order: the observer is flagged as stopped before its stream is closed,
     * so the read it is blocked in ends without being reported as a remote close. silent true
     * skips the listener callback; KeepAliveAdapter passes it before reconnecting, so a timeout is
     * not reported as a disconnect.
     */
    final void drop(Connector.CloseReason reason, boolean silent) {
        if (this.inputObserver != null) {
            this.inputObserver.terminate();
            this.inputObserver = null;
        }

        if (this.inputStream != null) {
            try {
                this.inputStream.close();
                this.inputStream = null;
            } catch (IOException e) {
                // keep the reference when closing fails
            }
        }

        if (this.outputStream != null) {
            try {
                this.outputStream.close();
                this.outputStream = null;
            } catch (IOException e) {
                // keep the reference when closing fails
            }
        }

        // Each half is shut down only if it is still open, because shutting down a half twice
        // throws. A failure anywhere here is logged, and the rest of drop still runs.
        try {
            if (this.socket != null && !this.socket.isClosed()) {
                if (!this.socket.isInputShutdown()) {
                    this.socket.shutdownInput();
                }

                if (!this.socket.isOutputShutdown()) {
                    this.socket.shutdownOutput();
                }

                if (!this.socket.isClosed()) {
                    this.socket.close();
                }
            }
        } catch (IOException e) {
            Log.e(this.tag, "Close connector failed.");
        } finally {
            // The finally block ensures a new unconnected socket and connected false even when
            // closing failed.
            this.socket = this.createSocket();
            this.connected = false;
        }

        this.resetTimes();
        // The keep-alive thread is only flagged to stop and exits at its next loop check. When
        // drop is called from checkTimeout, it is running on that same thread.
        if (this.keepAliveThread != null) {
            this.keepAliveThread.terminate();
            this.keepAliveThread = null;
        }

        Log.i(this.tag, "drop. - " + silent);
        // kCloseByNoKeepAlivePacketReceived falls to the default branch, which reports
        // onNoKeepAliveReceived.
        if (this.listener != null && !silent) {
            switch (reason) {
                case kNormal:
                    ((DeviceConnector) this.listener).onDisconnected();
                    break;
                case kExceptionOccurs:
                    ((DeviceConnector) this.listener).onUnexpectedDisconnect();
                    break;
                case kCloseByRemoteServer:
                    ((DeviceConnector) this.listener).onRemoteDisconnected();
                    break;
                default:
                    ((DeviceConnector) this.listener).onNoKeepAliveReceived();
                    break;
            }
        }

    }

    /**
     * The output stream is fetched here if it is still null, because without retry no keep-alive
     * thread fetched it at connect time. A successful write moves lastActivityTime forward, which
     * holds back the next keep-alive packet. A failed write drops the connection with
     * kExceptionOccurs.
     */
    public synchronized void send(final byte[] data) {
        if (this.outputStream == null) {
            try {
                this.outputStream = this.socket.getOutputStream();
            } catch (IOException e) {
                this.disconnectWithReason(Connector.CloseReason.kExceptionOccurs);
                return;
            }
        }

        if (this.outputStream != null) {
            try {
                writeBytes(this.outputStream, data);
                this.lastActivityTime = System.currentTimeMillis();
            } catch (IOException e) {
                Log.e(this.tag, "Send data failed.");
                this.disconnectWithReason(Connector.CloseReason.kExceptionOccurs);
            }

        }
    }

    /**
     * Copies inStream to the socket in chunks of 2048 bytes and closes inStream at end of stream
     * or on failure. A non-null callback must be a ProgressReporter, because it is cast to one. A
     * null inStream is only logged.
     */
    public synchronized void sendStream(final InputStream inStream, final long contentLength, SendCallback callback) {
        if (this.outputStream == null) {
            try {
                this.outputStream = this.socket.getOutputStream();
            } catch (IOException e) {
                this.disconnectWithReason(Connector.CloseReason.kExceptionOccurs);
                return;
            }
        }

        if (inStream == null) {
            Log.w(this.tag, "Try to send data from empty stream.");
        } else if (this.outputStream != null) {
            try {
                int sendLength = 0;
                ProgressReporter reporter = null;
                if (callback != null) {
                    reporter = (ProgressReporter) callback;
                }

                int bufferSize = 2048;
                byte[] buffer = new byte[bufferSize];

                while (true) {
                    int bytesRead = inStream.read(buffer, 0, bufferSize);
                    if (bytesRead == -1) {
                        String msg = new StringBuilder().append("Send stream total length: ").append(sendLength).toString();
                        return;
                    }

                    sendLength += bytesRead;
                    byte[] newBuffer;
                    // A short read is copied to its exact length so the unread tail of the buffer
                    // is not sent.
                    if (bytesRead < bufferSize) {
                        newBuffer = CameraUtils.copyRange(buffer, 0, bytesRead);
                        writeBytes(this.outputStream, newBuffer);
                    } else {
                        writeBytes(this.outputStream, buffer);
                    }

                    Arrays.fill(buffer, (byte) 0);
                    this.lastActivityTime = System.currentTimeMillis();
                    if (callback != null) {
                        // The percent is truncated from a float ratio: 3000 of 6000 bytes gives
                        // 50, and 1000 of 3000 gives 33. With contentLength 0 and some bytes sent,
                        // the ratio is infinite and the int cast yields Integer.MAX_VALUE.
                        int percent = (int) ((float) sendLength / (float) contentLength * 100.0F);
                        reporter.reportProgress(percent);
                    }
                }
            } catch (IOException e) {
                Log.e(this.tag, "Send stream failed.");
                this.disconnectWithReason(Connector.CloseReason.kExceptionOccurs);
            } finally {
                try {
                    inStream.close();
                } catch (IOException e) {
                    // close failures are ignored
                }

            }

        }
    }

    /**
     * Locks on Connector.class instead of an instance, because the keep-alive thread writes
     * without holding the Connector's lock. This keeps a keep-alive packet from landing inside a
     * data write, and it serialises writes across all Connector instances. A null stream is
     * ignored.
     */
    private static void writeBytes(final OutputStream stream, final byte[] data) throws IOException {
        if (stream != null) {
            synchronized (Connector.class) {
                stream.write(data);
                stream.flush();
            }
        }
    }

    public interface SendCallback {
    }

    public interface ConnectionListener {
    }

    /**
     * Counts reconnect attempts after a keep-alive timeout. With maxRetries at 1, canRetry is true
     * only before the first increment.
     */
    static class RetryPolicy {
        SocketAddress address;
        /**
         * Receives the connect timeout from connectWithReconnect, and KeepAliveAdapter passes it
         * back as the timeout of the reconnect.
         */
        int port;
        private int maxRetries = 1;
        private int retryCount = 0;

        RetryPolicy(SocketAddress address, int port) {
            this.address = address;
            this.port = port;
        }

        boolean canRetry() {
            return this.retryCount < this.maxRetries;
        }

        void reset() {
            this.retryCount = 0;
        }

        void increment() {
            ++this.retryCount;
        }
    }

    /**
     * Loops once per interval while connected with retry. It sends a fixed packet when nothing was
     * written for over an interval, then has KeepAliveAdapter check for a receive timeout. The
     * stream and listener are held weakly, and the listener must be a KeepAliveAdapter, since it
     * is cast to one.
     */
    static class KeepAliveThread extends Thread {
        static long interval = 1000L;
        /**
         * 5000 ms: the peer must send data at least this often, or checkTimeout drops the
         * connection and reconnects.
         */
        static long timeout = interval * 5L;
        private static byte[] keepAlivePacket = new byte[] { 2, 2, 2, 2, 7, 3, 1, 15, 15, 15, 15, 7, 7 };
        private static String tag = "HZKeepAlive";
        private WeakReference<OutputStream> outputRef;
        private WeakReference<Connector.KeepAliveThread.KeepAliveListener> listenerRef;
        private boolean stopped = false;

        KeepAliveThread(OutputStream output, Connector.KeepAliveThread.KeepAliveListener listener) {
            this.outputRef = new WeakReference<>(output);
            this.listenerRef = new WeakReference<>(listener);
            this.setName(tag);
        }

        /**
         * Sets stopped and drops both references so the loop condition fails on its next check.
         * The thread is not interrupted, so a sleep already in progress runs to its end first.
         */
        void terminate() {
            this.stopped = true;
            this.outputRef = null;
            this.listenerRef = null;
        }

        @Override
        public void run() {
            super.run();

            try {
                while (!this.stopped && this.outputRef != null) {
                    if (this.listenerRef != null) {
                        Connector.KeepAliveThread.KeepAliveListener listener = this.listenerRef.get();
                        if (listener != null) {
                            KeepAliveAdapter adapter = (KeepAliveAdapter) listener;
                            // Example: a send 400 ms ago gives a duration of 400, so this tick
                            // sleeps without sending a packet. The timeout is not checked on such
                            // a tick either.
                            long duration = System.currentTimeMillis() - adapter.connector.lastActivityTime;
                            // only send a keep-alive packet when nothing was sent for a while
                            boolean shouldSend = duration > interval;
                            if (!shouldSend) {
                                Thread.sleep(interval);
                                continue;
                            }
                        }
                    }
                    // The packet is still written when the listener is gone, as long as the stream
                    // is still reachable.
                    OutputStream stream = this.outputRef.get();
                    if (stream != null) {
                        Connector.writeBytes(stream, keepAlivePacket);
                    }

                    if (this.listenerRef != null) {
                        Connector.KeepAliveThread.KeepAliveListener timeoutListener = this.listenerRef.get();
                        if (timeoutListener != null) {
                            ((KeepAliveAdapter) timeoutListener).checkTimeout();
                        }
                    }
                    Thread.sleep(interval);
                }
            } catch (InterruptedException e) {
                if (this.listenerRef != null) {
                    Connector.KeepAliveThread.KeepAliveListener listener2 = this.listenerRef.get();
                    if (listener2 != null) {
                        Log.e(((KeepAliveAdapter) listener2).connector.tag, "Keep alive thread stopped with exception.");
                    }
                }
            } catch (IOException e) {
                if (this.listenerRef != null) {
                    KeepAliveListener listener = this.listenerRef.get();
                    if (listener != null) {
                        Log.e(((KeepAliveAdapter) listener).connector.tag, "Output stream closed.");
                    }
                }
            }
        }

        public interface KeepAliveListener {
        }
    }

    /**
     * Reads the socket on its own thread and forwards each chunk to the listener's sendData. When
     * the stream ends by itself, it reports a remote close through drop.
     */
    static class InputObserver extends Thread {
        private String tag = "InStreamObserverThread";
        private WeakReference<InputStream> streamRef;
        private WeakReference<InputObserver.InputListener> listenerRef;
        private boolean stopped = false;

        public InputObserver(InputStream stream, InputObserver.InputListener listener) {
            this.streamRef = new WeakReference<>(stream);
            this.listenerRef = new WeakReference<>(listener);
            this.setName("HZObserver");
        }

        /**
         * stopped is set before the stream is closed. When run is woken by the close, it then sees
         * the flag and does not report the end as a remote close.
         */
        public void terminate() {
            this.stopped = true;
            if (this.streamRef != null) {
                InputStream stream = this.streamRef.get();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.e(this.tag, "Close input stream failed.");
                    }

                    this.streamRef = null;
                }
            }

            this.listenerRef = null;
        }

        @Override
        public void run() {
            super.run();
            if (this.stopped == false && this.streamRef != null) {
                try {
                    InputStream stream = this.streamRef.get();
                    if (stream != null) {
                        this.readLoop(stream);
                    }
                } catch (IOException e) {
                    Log.e(this.tag, "Read data from input stream failed.");
                }

                // Reached after end of stream or a read error. Unless terminate caused it, the
                // Connector is dropped with kCloseByRemoteServer, which reports
                // onRemoteDisconnected.
                if (!this.stopped && this.listenerRef != null) {
                    InputListener listener = this.listenerRef.get();
                    if (listener != null) {
                        ((StreamReadAdapter) listener).connector.drop(CloseReason.kCloseByRemoteServer, false);
                    }
                }
            }

        }

        /**
         * Blocks on read until end of stream and returns the total bytes read. An IOException
         * passes up to run.
         */
        private int readLoop(final InputStream stream) throws IOException {
            int receivedSize = 0;
            int bufferSize = 2048;
            byte[] buffer = new byte[bufferSize];

            while (true) {
                int bytesRead = stream.read(buffer, 0, bufferSize);
                if (bytesRead == -1) {
                    break;
                }

                // Each chunk gets its own copy of exact length because the next read reuses the
                // buffer.
                byte[] receivedData = new byte[bytesRead];
                System.arraycopy(buffer, 0, receivedData, 0, bytesRead);
                if (this.listenerRef != null) {
                    InputListener listener = this.listenerRef.get();
                    if (listener != null) {
                        ((StreamReadAdapter)listener).connector.connectTime = System.currentTimeMillis();
                        if (((StreamReadAdapter)listener).connector.listener != null) {
                            ((DeviceConnector) ((StreamReadAdapter)listener).connector.listener).sendData(receivedData);
                        }
                    }
                }

                receivedSize += bytesRead;
            }

            return receivedSize;
        }

        public interface InputListener {
        }
    }

    /**
     * drop maps each reason to one listener callback. kCloseByNoKeepAlivePacketReceived is only
     * passed with silent true, so it reports nothing.
     */
    enum CloseReason {
        kNormal,
        kExceptionOccurs,
        kCloseByRemoteServer,
        kCloseByNoKeepAlivePacketReceived
    }
}
