/*
 * Carries one event: an int flag plus one payload chosen by the constructor, which is an int
 * state, a fastjson JSONObject, a boolean, or a JSONObject with an Android Location.
 */
package net.garnetec.s_image.entity;

import android.location.Location;

import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.base.BaseEntity;

public class MessageEvent extends BaseEntity{
    private JSONObject obj;
    private int flag,blestate;
    private boolean state;
    private Location latLng;
    /**
     * Each constructor sets flag and only its own payload, and the other fields keep their
     * defaults of null, 0 or false.
     */
    public MessageEvent(int flag, int blestate) {
        this.flag = flag;
        this.blestate = blestate;
    }

    public MessageEvent(int flag, JSONObject obj) {
        this.obj = obj;
        this.flag = flag;
    }

    public MessageEvent(int flag,boolean state) {
        this.flag = flag;
        this.state = state;
    }

    /**
     * Takes the JSONObject before the flag, which keeps this overload apart from the two-argument
     * JSONObject constructor.
     */
    public MessageEvent(JSONObject obj, int flag,Location mLatLng) {
        this.obj = obj;
        this.flag = flag;
        this.latLng = mLatLng;
    }

    public int getBlestate() {
        return blestate;
    }

    public int getFlag() {
        return flag;
    }

    public Location getLatLng() {
        return latLng;
    }

    public JSONObject getObj() {
        return obj;
    }

    public boolean isState() {
        return state;
    }

    public void setBlestate(int blestate) {
        this.blestate = blestate;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLatLng(Location latLng) {
        this.latLng = latLng;
    }

    public void setObj(JSONObject obj) {
        this.obj = obj;
    }

    public void setState(boolean state) {
        this.state = state;
    }

}
