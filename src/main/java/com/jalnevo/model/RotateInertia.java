/*
 * Three rotation-inertia settings named by number: 0, 50 and 100.
 */
package com.jalnevo.model;

/**
 * 惯性时间长度
 */
public enum RotateInertia {
    INERTIA_0,
    INERTIA_50,
    INERTIA_100
}
