package com.lanlanix.whand.device;

/**
 * A connected hand controller.
 */
public interface IDevice {

    void disconnect();
}
