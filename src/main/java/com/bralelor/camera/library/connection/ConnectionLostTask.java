package com.bralelor.camera.library.connection;

/**
 * Runs on the command executor after a disconnect: every request still waiting gets the empty
 * response, which the callbacks take as no result, and is dropped.
 */
class ConnectionLostTask implements Runnable {

    final DeviceConnector connector;

    ConnectionLostTask(DeviceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        // Each waiting callback then reports kNoResult to its failure callback and is dropped.
        connector.responseProcessor.broadcastKeepAlive();
    }
}
