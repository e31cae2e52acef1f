/*
 * Holds one track point: lat, lng, speed, alt, acc and time, all as strings as received. No units
 * or time format are set here, so arithmetic, or sorting by time, needs the caller to parse these
 * values first.
 */
package net.garnetec.s_image.entity;

/**
 * 轨迹点
 */
public class Track {
    private String lat;
    private String lng;
    private String speed;
    private String alt;
    private String acc;
    private String time;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
