package com.lanlanix.whand;

/**
 * Settings of the hand controller connection: whether the GATT connection reconnects by itself,
 * and how long a scan runs before it stops (milliseconds; 0 runs until stopped).
 */
public class Options {

    public static boolean isAutoConnect = false;

    /**
     * 10 * 1000 ms, so a scan runs 10 seconds.
     */
    public static long scanPeriod = 10 * 1000;
}
