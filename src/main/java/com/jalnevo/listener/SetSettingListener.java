/*
 * Callback fired when setting finishes, carrying an integer success code.
 */
package com.jalnevo.listener;

/**
 * 设置完成时的监听回调
 */
public interface SetSettingListener {
    void setFinish(int success);
}
