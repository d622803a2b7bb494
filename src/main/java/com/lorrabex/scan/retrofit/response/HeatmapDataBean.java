package com.lorrabex.scan.retrofit.response;

/**
 * A point of the heat map (GPS coordinates).
 */
public class HeatmapDataBean {

    /**
     * LatLng takes latitude first, the reverse of this field order.
     */
    private double longitude;
    private double latitude;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
