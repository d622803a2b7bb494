package com.lanlanix.whand.listener;

/**
 * Data arriving from a connection, as hex text, or the error that ended it.
 */
public interface OnDataChangeListener {

    void onDataChange(String data);

    void onError(Exception e);
}
