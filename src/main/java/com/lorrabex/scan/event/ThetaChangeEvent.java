/*
 * Only change is set by the constructor; standUuid stays null unless assigned.
 */
package com.lorrabex.scan.event;

public class ThetaChangeEvent {
    public boolean change;
    public String standUuid;

    public ThetaChangeEvent(boolean change) {
        this.change = change;
    }
}
