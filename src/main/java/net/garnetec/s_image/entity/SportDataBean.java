/*
 * Holds one record of sport activity (place name, duration, calories, speed, mileage, creation
 * time and a rank) as a plain bean with getters and setters. It extends BaseEntity and is
 * Serializable, so it can be passed wherever Java serialization is used.
 */
package net.garnetec.s_image.entity;

import java.io.Serializable;

import net.garnetec.s_image.base.BaseEntity;

public class SportDataBean extends BaseEntity implements Serializable {

    /**
     * The id is a String rather than a number, so ids compare by text, not by numeric value.
     */
    private String id;

    private int rank;

    private String place_name;
    private int duration;
    /**
     * Calorie, speed and mileage are doubles while duration and rank are ints; all of them read as
     * 0 when never set.
     */
    private double calorie;
    private double speed;
    private double mileage;
    /**
     * createtime stays an unparsed String, so ordering by it follows text order unless the caller
     * parses it.
     */
    private String createtime;

    public double getCalorie() {
        return calorie;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public double getMileage() {
        return mileage;
    }

    public String getPlace_name() {
        return place_name;
    }

    public int getRank() {
        return rank;
    }

    public double getSpeed() {
        return speed;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }
}
