/*
 * Minimal view contract: show a short message to the user.
 */
package com.lorrabex.scan.mvp2.base;

public interface IView {
    void showMsg(String msg);
}
