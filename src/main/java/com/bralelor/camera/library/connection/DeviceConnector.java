/*
 * Single shared entry point that owns two executors: one for connect and disconnect tasks, one for
 * commands, stream commands and raw data. Connection events arrive through the
 * Connector.ConnectionListener methods. Each disconnect variant queues a ConnectionLostTask on the
 * command executor before notifying the app's ConnectionListener. A successful connect recreates
 * any executor that reports itself unavailable. Responses are routed by a ResponseProcessor, whose
 * fallback callback is set here.
 */
package com.bralelor.camera.library.connection;

import com.bralelor.camera.library.common.StringBuilders;
import com.bralelor.camera.library.protocol.CameraUtils;
import com.bralelor.camera.library.network.Connector;
import com.bralelor.camera.library.network.SerialExecutor;
import com.bralelor.camera.library.protocol.BaseCommand;

import java.net.InetSocketAddress;

public class DeviceConnector implements Connector.ConnectionListener {

    /**
     * Created lazily by getInstance; the constructor is private.
     */
    private static DeviceConnector instance = null;
    private SerialExecutor connectionExecutor;
    private SerialExecutor commandExecutor;
    /**
     * Receives this instance as its ConnectionListener, so its connection events come back through
     * the on* methods below.
     */
    Connector heartbeat =new Connector(DeviceConnector.this);
    /**
     * Constructing the processor starts its timeout monitor thread, so monitoring begins on the
     * first getInstance call.
     */
    ResponseProcessor responseProcessor = new ResponseProcessor();
    private ConnectionListener listener;
    private String tag ="HZDeviceConnector";

    private DeviceConnector() {
        ensureConnectionThread();
        ensureCommandThread();
    }

    private void quitCommandThread() {
        if (this.commandExecutor != null) {
            this.commandExecutor.execute(new ConnectionLostTask(this));
        }
    }

    /**
     * An executor that reports itself unavailable is replaced with a new one, so later connect and
     * disconnect calls still have an executor to queue on.
     */
    private synchronized void ensureConnectionThread() {

        if(connectionExecutor != null && !connectionExecutor.isAvailable()) {
            connectionExecutor = null;
        }

        if (this.connectionExecutor == null) {
            this.connectionExecutor = new SerialExecutor("HZConnection");
        }

    }

    /**
     * Same replace-if-unavailable rule as ensureConnectionThread, applied to the executor used for
     * commands and data.
     */
    private synchronized void ensureCommandThread() {

        if(commandExecutor != null && !commandExecutor.isAvailable()) {
            commandExecutor = null;
        }

        if (this.commandExecutor == null) {
            this.commandExecutor = new SerialExecutor("HZCommand");
        }

    }


    /**
     * Creation happens under the class lock, so concurrent first calls build only one instance.
     */
    public static DeviceConnector getInstance() {
        synchronized (DeviceConnector.class) {
            if (null == instance) {
                instance = new DeviceConnector();
            }
        }
        return instance;
    }

    /**
     * Both executors are checked again here because tasks queued after an earlier disconnect may
     * have left them unavailable.
     */
    public void onConnected() {
        ensureConnectionThread();
        ensureCommandThread();
        if (this.listener != null) {
            this.listener.onDeviceConnected();
        }
    }

    public void onDisconnected() {
        quitCommandThread();
        if (this.listener != null) {
            this.listener.onDeviceDisconnected();
        }
    }

    public void onNoKeepAliveReceived() {
        quitCommandThread();
        if (this.listener != null) {
            this.listener.onDeviceDisconnectedByNoKeepAlivePacketReceived();
        }
    }

    public void onRemoteDisconnected() {
        quitCommandThread();
        if (this.listener != null) {
            this.listener.onDeviceDisconnectedByRemoteDevice();
        }
    }

    public void onUnexpectedDisconnect() {
        quitCommandThread();
        if (this.listener != null) {
            this.listener.onDeviceDisconnectedUnexpected();
        }
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.listener = listener;
    }
    public void setDefaultCallback(RequestCallback callback) {
        this.responseProcessor.setDefaultCallback(callback);
    }

    /**
     * Unlike the disconnect callbacks, a failed connect queues nothing on the command executor.
     */
    public void onConnectFailed() {
        if (this.listener != null) {
            this.listener.onDeviceConnectFailed();
        }
    }

    /**
     * Queued on the connection executor rather than run on the caller's thread.
     */
    public void connect(InetSocketAddress inetSocketAddress) {
        this.connectionExecutor.execute(new ConnectTask(this, inetSocketAddress));
    }

    public void disconnect() {
        this.connectionExecutor.execute(new DisconnectTask(this));
    }

    public void sendCommand(BaseCommand commandRequest, RequestCallback callback) {

        // A null request is dropped silently and the callback is not told.
        if (commandRequest == null) {
            return;
        }

        StringBuilders.create("Command: ").append(CameraUtils.toUtf8String(commandRequest.getData())).toString();
        this.commandExecutor.execute(new SendCommandTask(this, commandRequest, callback));

    }

    public void sendStreamCommand(BaseCommand streamRequest, StreamCallback streamCallback) {

        if (streamRequest == null) {
            return;
        }

        StringBuilders.create("Stream command : ").append(streamRequest.getCommandName()).toString();
        this.commandExecutor.execute(new SendStreamCommandTask(this, streamRequest, streamCallback));

    }

    /**
     * Default base for callbacks: the timestamp starts at construction, the 30000 ms interval is
     * what TimeoutMonitor compares against, and onTimeout does nothing unless overridden.
     */
    public abstract static class BaseRequestCallback implements RequestCallback {

        private long timestamp = System.currentTimeMillis();

        public long getTimestamp() {
            return this.timestamp;
        }

        public void updateTimestamp() {
            this.timestamp = System.currentTimeMillis();
        }

        public int getTimeoutInterval() {
            return 30000;
        }

        public void onTimeout(String str) {
        }

    }

    public interface RequestCallback {

        long getTimestamp();

        int getTimeoutInterval();

        void updateTimestamp();

        /**
         * Return true when the exchange is complete; false keeps the callback registered and
         * restarts its timeout window, as ResponseProcessor.dispatchResponse shows.
         */
        boolean onRespond(Protocol.Response response);

        void onSendRequestFailed(Protocol.Request request);

        void onTimeout(String str);

    }

    public interface StreamCallback extends RequestCallback, Connector.SendCallback {
    }

    public interface ConnectionListener {

        void onDeviceConnected();
        void onDeviceDisconnected();
        void onDeviceDisconnectedByNoKeepAlivePacketReceived();
        void onDeviceDisconnectedByRemoteDevice();
        void onDeviceDisconnectedUnexpected();
        void onDeviceConnectFailed();

    }

    /**
     * Queued on the same command executor as commands, with no callback attached.
     */
    public void sendData(byte[] data){
        this.commandExecutor.execute(new SendDataTask(this,data));
    }



}
