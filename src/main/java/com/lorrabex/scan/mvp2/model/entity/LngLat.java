/*
 * Holds one latitude and longitude pair as two public doubles.
 */
package com.lorrabex.scan.mvp2.model.entity;

public class LngLat {
    public double lat;
    public double lng;
}
