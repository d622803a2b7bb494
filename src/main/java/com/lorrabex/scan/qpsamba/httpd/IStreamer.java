/*
 * Contract for starting and stopping a stream and reporting its IP and port.
 */
package com.lorrabex.scan.qpsamba.httpd;

public interface IStreamer {
    public void start();

    public String getIp();

    public int getPort();

    public void stopStream();
}
