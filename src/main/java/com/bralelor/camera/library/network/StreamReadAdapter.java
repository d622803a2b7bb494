/*
 * Gives the input observer thread a path back to its owning Connector.
 */
package com.bralelor.camera.library.network;

class StreamReadAdapter implements Connector.InputObserver.InputListener {
    final Connector connector;

    StreamReadAdapter(Connector connector) {
        this.connector = connector;
    }

}
