/*
 * Callback receiving a list of setting values as strings.
 */
package com.jalnevo.listener;

import java.util.ArrayList;

public interface GetSettingListener {
    void getResult(ArrayList<String> areResult);
}
