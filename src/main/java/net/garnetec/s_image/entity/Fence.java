/*
 * A track fence record made of an id and a start flag.
 */
package net.garnetec.s_image.entity;

/**
 * 场地轨道围栏: 轨道id及是否为起点
 */
public class Fence {
    private int id;
    private boolean first;

    /**
     * The no-argument constructor lets code that builds beans by reflection create one before
     * calling the setters.
     */
    public Fence() {
    }

    public Fence(int id, boolean first) {
        this.id = id;
        this.first = first;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
