/*
 * Holds one type code: ADD 0, START 1, STOP 2 or INSERT 3; the value is not range-checked.
 */
package com.lorrabex.scan.event;

public class UploadStandingPositionEvent {
    public final static int ADD = 0;
    public final static int START = 1;
    public final static int STOP = 2;
    public final static int INSERT = 3;

    public int type;

    public UploadStandingPositionEvent(int type) {
        this.type = type;
    }
}
