/*
 * Bundles a START or STOP type with an image row, stand, floor-plan picture, location and project
 * identifiers, height and version strings, a settings list, and connection header, IP and
 * credentials.
 */
package com.lorrabex.scan.event;

import com.jalnevo.bean.ImageRow;

import java.util.List;

public class GetThetaEvent {
    public final static int START = 11;
    /**
     * START here is 11, equal to STOP in AutoUpPicEvent and StandEvent, so receivers must branch
     * on the event class before the type.
     */
    public final static int STOP = 12;
    public int type;
    public ImageRow mImageRow;
    public String standUuid;
    public long floorPlanPictureId;
    public long locationId;
    public String projectName;
    public long projectId;
    public String height;
    public String thetaVersion;
    public List<String> settings;
    public String thetaHeader;
    public String thetaIp;
    public String thetaUserName;
    public String thetaPassword;

    /**
     * The fourteen arguments are positional and several share a type, so swapping adjacent strings
     * or longs compiles without error.
     */
    public GetThetaEvent(int type, ImageRow mImageRow, String standUuid, long floorPlanPictureId, long locationId, String projectName, long projectId, String height, String thetaVersion, List<String> settings, String mThetaHeader, String mThetaIp, String mThetaUserName, String mThetaPassword) {
        this.type = type;
        this.mImageRow = mImageRow;
        this.standUuid = standUuid;
        this.floorPlanPictureId = floorPlanPictureId;
        this.locationId = locationId;
        this.projectName = projectName;
        this.projectId = projectId;
        this.height = height;
        this.thetaVersion = thetaVersion;
        this.settings = settings;
        thetaHeader = mThetaHeader;
        thetaIp = mThetaIp;
        thetaUserName = mThetaUserName;
        thetaPassword = mThetaPassword;
    }
}
