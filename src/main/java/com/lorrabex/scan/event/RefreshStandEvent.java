/*
 * Holds one floor-picture id as a long in a public field.
 */
package com.lorrabex.scan.event;

public class RefreshStandEvent {
    public long floorPicId;

    public RefreshStandEvent(long floorPicId) {
        this.floorPicId = floorPicId;
    }
}
