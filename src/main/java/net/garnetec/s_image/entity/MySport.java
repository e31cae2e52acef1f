/*
 * Holds a sport summary: a list of SportDataBean entries under avg, plus four totals for calories,
 * duration, mileage and speed. Each value sits behind a plain getter and setter pair, with no
 * checks and no derived values.
 */
package net.garnetec.s_image.entity;

import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

public class MySport extends BaseEntity {

    private List<SportDataBean> avg;
    private double sum_calorie;
    /**
     * Duration is kept as an int, unlike the other totals, so a fractional value cannot be stored
     * here.
     */
    private int sum_duration;
    private double sum_mileage;
    private double sum_speed;

    public List<SportDataBean> getAvg() {
        return avg;
    }

    public double getSum_calorie() {
        return sum_calorie;
    }

    public int getSum_duration() {
        return sum_duration;
    }

    public double getSum_mileage() {
        return sum_mileage;
    }

    public double getSum_speed() {
        return sum_speed;
    }

    public void setAvg(List<SportDataBean> avg) {
        this.avg = avg;
    }

    public void setSum_calorie(double sum_calorie) {
        this.sum_calorie = sum_calorie;
    }

    public void setSum_duration(int sum_duration) {
        this.sum_duration = sum_duration;
    }

    public void setSum_mileage(double sum_mileage) {
        this.sum_mileage = sum_mileage;
    }

    public void setSum_speed(double sum_speed) {
        this.sum_speed = sum_speed;
    }

}
