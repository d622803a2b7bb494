/*
 * Two-method callback: one method for confirm, one for cancel.
 */
package com.jalnevo.listener;

public interface DialogListener {
    void okListener();
    void cancelListener();
}
