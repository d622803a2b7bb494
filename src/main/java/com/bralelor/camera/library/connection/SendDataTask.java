package com.bralelor.camera.library.connection;

/**
 * Hands bytes read from the socket to the response processor, on the command executor, so
 * responses are dispatched in order with the commands sent.
 */
class SendDataTask implements Runnable {

    final DeviceConnector connector;
    final byte[] data;

    SendDataTask(DeviceConnector connector, byte[] data) {
        this.connector = connector;
        this.data = data;
    }

    @Override
    public void run() {
        // Must stay on the command executor; elsewhere a reply could be dispatched before
        // registerCallback has run.
        connector.responseProcessor.onBytesReceived(data);
    }
}
