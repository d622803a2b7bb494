/*
 * A Runnable that calls disconnect on the connector's heartbeat on whichever executor runs it.
 */
package com.bralelor.camera.library.connection;

class DisconnectTask implements Runnable {

    final DeviceConnector connector;

    DisconnectTask(DeviceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        connector.heartbeat.disconnect();
    }
}
