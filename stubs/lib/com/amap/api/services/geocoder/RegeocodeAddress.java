// Stand-in for AMap search's RegeocodeAddress: what lies at a position.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String city;

    RegeocodeAddress(String city) {
        this.city = city;
    }

    /** The city, or null when no known place lies near. */
    public String getCity() {
        return city;
    }
}
