package com.lorrabex.scan.retrofit.response;

/**
 * An overlay of the map: bizType "image" is a picture laid over the box from southWest to
 * northEast, each given as [longitude, latitude].
 */
public class MapOverlayBean {

    private long id;
    private String bizType;
    private String url;
    /**
     * Each array is [longitude, latitude], e.g. [116.3, 39.9]: index 0 is longitude. AMap's LatLng
     * wants latitude first, so swap the two.
     */
    private double[] southWest;
    private double[] northEast;
    private boolean visible;
    /**
     * Stacking order among overlays.
     */
    private float zIndex;

    public long getId() {
        return id;
    }

    public String getBizType() {
        return bizType;
    }

    public String getUrl() {
        return url;
    }

    public double[] getSouthWest() {
        return southWest;
    }

    public double[] getNorthEast() {
        return northEast;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getzIndex() {
        return zIndex;
    }
}
