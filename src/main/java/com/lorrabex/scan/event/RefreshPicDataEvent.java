/*
 * Carries a type, REFRESH being the only defined code, plus old and new floor-picture ids.
 */
package com.lorrabex.scan.event;

public class RefreshPicDataEvent {
    public final static int REFRESH = 12;

    public long oldFloorPicId;
    public long newFloorPicId;
    public int type;

    /**
     * Argument order is type, old id, new id.
     */
    public RefreshPicDataEvent(int type, long oldFloorPicId, long newFloorPicId) {
        this.type = type;
        this.oldFloorPicId = oldFloorPicId;
        this.newFloorPicId = newFloorPicId;
    }
}
