/*
 * Only type is set by the constructor; project ids and showMsg default to 0 and false until
 * assigned.
 */
package com.lorrabex.scan.event;

public class FlsEvent {
    public final static int GET = 1;
    public final static int UP = 2;
    public final static int STOP = 5;

    public int type;
    public long downProjectId;
    public long upProjectId;

    public boolean showMsg;

    public FlsEvent(int type) {
        this.type = type;
    }
}
