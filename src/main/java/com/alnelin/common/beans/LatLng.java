/*
 * Holds a fixed pair of degree values, latitude then longitude.
 */
package com.alnelin.common.beans;

/**
 * A point in degrees.
 */
public class LatLng {

    public final double lat;
    public final double lng;

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
