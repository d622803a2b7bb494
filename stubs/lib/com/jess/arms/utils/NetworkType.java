// Stand-in for com.jess.arms.utils.NetworkType (MVPArms fork enum, not served by a registry).
package com.jess.arms.utils;

public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_ETHERNET,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
