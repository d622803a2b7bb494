// Stand-in for AMap's MyLocationStyle: how the my-location layer behaves (type, update interval, shown or not).
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int myLocationType;
    private long interval = 1000;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }
}
