/*
 * Carries a START or STOP code in its public type field.
 */
package com.lorrabex.scan.event;

//自动上传图集
public class AutoUpPicEvent {
    public final static int START = 10;
    public final static int STOP = 11;
    public int type;

    public AutoUpPicEvent(int type) {
        this.type = type;
    }
}
