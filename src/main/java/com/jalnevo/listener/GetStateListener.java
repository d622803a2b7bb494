/*
 * Callback receiving an untyped state object plus an integer success code.
 */
package com.jalnevo.listener;

/**
 * 获取真三state的监听，可以获取到操作结果后的信息
 */
public interface GetStateListener {
    void getState(Object info,int success);
}
