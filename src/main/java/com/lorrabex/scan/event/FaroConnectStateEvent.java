/*
 * Reports a connection outcome as a success flag plus a message string, both assigned by the
 * constructor.
 */
package com.lorrabex.scan.event;

public class FaroConnectStateEvent {
    public boolean connectSuccess;
    public String msg;

    public FaroConnectStateEvent(boolean connectSuccess, String msg) {
        this.connectSuccess = connectSuccess;
        this.msg = msg;
    }
}
