/*
 * Single-method callback delivering a string and an untyped info object, which implementers must
 * cast.
 */
package com.jalnevo.listener;

public interface AccessPointListener {
    void accessPointInfo(String s, Object info);
}
