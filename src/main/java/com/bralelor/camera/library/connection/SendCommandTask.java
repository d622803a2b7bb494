/*
 * A Runnable that does one send on the connector. It uses the connector's heartbeat to check the
 * connection and to write, and its responseProcessor to match replies to the request.
 */
package com.bralelor.camera.library.connection;

import com.bralelor.camera.library.network.Connector;
import com.bralelor.camera.library.protocol.BaseCommand;

/**
 * Registers the callback under the request, then writes the framed command and, for a stream
 * command, the stream after it. Without a connection the callback hears onSendRequestFailed.
 */
class SendCommandTask implements Runnable {

    final DeviceConnector connector;
    final BaseCommand request;
    final DeviceConnector.RequestCallback callback;

    SendCommandTask(DeviceConnector connector, BaseCommand request, DeviceConnector.RequestCallback callback) {
        this.connector = connector;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // No callback is registered and nothing is written in this branch.
        if (!connector.heartbeat.isConnected()) {
            if (callback != null) {
                callback.onSendRequestFailed(request);
            }
            return;
        }

        // Registration comes before the write, so a reply that arrives quickly already finds its
        // callback.
        connector.responseProcessor.registerCallback(request, callback);
        connector.heartbeat.send(request.getData());

        if (request.getStream() != null) {
            Connector.SendCallback sendCallback = null;
            // Stream progress is reported only when the request callback also implements
            // SendCallback; otherwise null is passed.
            if (callback instanceof Connector.SendCallback) {
                sendCallback = (Connector.SendCallback) callback;
            }
            connector.heartbeat.sendStream(request.getStream(), request.getStreamLength(), sendCallback);
        }
    }
}
