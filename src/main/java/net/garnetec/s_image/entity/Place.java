/*
 * A venue with its name, address, coordinates, distance and device count.
 */
package net.garnetec.s_image.entity;

/**
 * 场地
 */
public class Place {
    private String name;
    private String addr;
    /**
     * The coordinates stay strings and must be parsed before any calculation; an empty or
     * malformed value makes Double.parseDouble throw.
     */
    private String latitude;
    private String longitude;
    /**
     * A number, unlike the coordinates; its unit is not given here, and it is 0 when never set.
     */
    private double distance;
    private int device_count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDevice_count() {
        return device_count;
    }

    public void setDevice_count(int device_count) {
        this.device_count = device_count;
    }
}
