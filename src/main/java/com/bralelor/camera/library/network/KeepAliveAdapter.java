/*
 * Lets the keep-alive thread reach its Connector. Each check marks write activity, and once 5000
 * ms pass since connectTime with no new data, it drops the connection silently and reconnects with
 * the stored address and timeout.
 */
package com.bralelor.camera.library.network;

import android.util.Log;

class KeepAliveAdapter implements Connector.KeepAliveThread.KeepAliveListener {
    final Connector connector;

    KeepAliveAdapter(Connector connector) {
        this.connector = connector;
    }

    public void checkTimeout() {
        connector.lastActivityTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - connector.connectTime;
        long timeout = Connector.KeepAliveThread.timeout;
        // A connectTime of 0 means not connected, so no timeout is declared.
        boolean timedOut = (connector.connectTime > 0) && (duration >= timeout);
        if (timedOut) {
            Log.w(connector.tag, "Connection timeout.");
            connector.drop(Connector.CloseReason.kCloseByNoKeepAlivePacketReceived, true);
            connector.connectWithReconnect(connector.retryPolicy.address, connector.retryPolicy.port, true, true);
        }
    }
}
