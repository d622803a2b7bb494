package com.bralelor.camera.library.connection;

import java.net.InetSocketAddress;

/**
 * Opens the socket with keep-alive and one reconnect; the connector hears the outcome through
 * its Connector.ConnectionListener methods.
 */
class ConnectTask implements Runnable {

    private static final int CONNECT_TIMEOUT = 5000;

    final DeviceConnector connector;
    final InetSocketAddress address;

    ConnectTask(DeviceConnector connector, InetSocketAddress address) {
        this.connector = connector;
        this.address = address;
    }

    @Override
    public void run() {
        // Nothing is returned here; the outcome reaches the connector through its
        // ConnectionListener methods.
        connector.heartbeat.connect(address, CONNECT_TIMEOUT, true);
    }
}
