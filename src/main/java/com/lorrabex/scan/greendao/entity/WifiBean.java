/*
 * Holds one scanned network's name, capabilities, state and level as strings, and orders beans by
 * level read as an integer.
 */
package com.lorrabex.scan.greendao.entity;

public class WifiBean implements Comparable<WifiBean> {
    public String wifiName;
    public String capabilities;
    public String state;
    public String level;


    @Override
    public int compareTo(WifiBean o) {
        // Sorts ascending by level: "-70" comes before "-40" because -70 - (-40) = -30; a null or
        // non-numeric level throws NumberFormatException.
        return Integer.parseInt(level)  -  Integer.parseInt(o.level);
    }
}
