// Stand-in for AMap search's coordinate (com.amap.api.services.core.LatLonPoint).
package com.amap.api.services.core;

import java.io.Serializable;

public class LatLonPoint implements Serializable {
    /**
     * Final here; AMap's LatLonPoint also has setLatitude and setLongitude.
     */
    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
