// Stand-in for AMap's CameraPosition: where the map looks and how close.
package com.amap.api.maps.model;

public final class CameraPosition {

    /**
     * There is no tilt or bearing here, which the SDK's CameraPosition also carries.
     */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraPosition && ((CameraPosition) o).target.equals(target) && ((CameraPosition) o).zoom == zoom;
    }

    @Override
    public int hashCode() {
        return target.hashCode() * 31 + Float.hashCode(zoom);
    }
}
