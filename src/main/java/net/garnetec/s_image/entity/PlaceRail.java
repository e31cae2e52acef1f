/*
 * Holds a venue's rail data as two lists: device positions, and tracks that each run from a first
 * point to a last point with a radius. Every coordinate and radius is kept as a String exactly as
 * received, so geometry code must parse it first, for example Double.parseDouble on a lat of
 * "30.52". The snake_case setters give the property names fastjson binds JSON keys to, such as
 * dev_pos and has_many_to_track.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 场地轨道: 设备位置与起终点围栏
 */
public class PlaceRail extends BaseEntity {
    /**
     * Stays null when the response has no dev_pos key, so callers must check it before iterating.
     */
    private List<DevPosBean> dev_pos;
    private List<HasManyToTrackBean> has_many_to_track;

    public List<DevPosBean> getDev_pos() {
        return dev_pos;
    }

    public void setDev_pos(List<DevPosBean> dev_pos) {
        this.dev_pos = dev_pos;
    }

    public List<HasManyToTrackBean> getHas_many_to_track() {
        return has_many_to_track;
    }

    public void setHas_many_to_track(List<HasManyToTrackBean> has_many_to_track) {
        this.has_many_to_track = has_many_to_track;
    }

    /**
     * One device position: latitude and longitude as text, plus free-text plan_description.
     */
    public static class DevPosBean {
        private String lat;
        private String lng;
        private String plan_description;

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

        public String getPlan_description() {
            return plan_description;
        }

        public void setPlan_description(String plan_description) {
            this.plan_description = plan_description;
        }
    }

    /**
     * One track with an int id, which is 0 when the key is missing, a start point in first and an
     * end point in last.
     */
    public static class HasManyToTrackBean {
        private int id;
        private PointBean first;
        private PointBean last;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public PointBean getFirst() {
            return first;
        }

        public void setFirst(PointBean first) {
            this.first = first;
        }

        public PointBean getLast() {
            return last;
        }

        public void setLast(PointBean last) {
            this.last = last;
        }
    }

    /**
     * A start or end point: lat, lng and radius, each as text; radius units are not fixed here.
     */
    public static class PointBean {
        private String lat;
        private String lng;
        private String radius;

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

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }
    }
}
