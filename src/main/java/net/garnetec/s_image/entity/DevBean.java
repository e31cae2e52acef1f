/*
 * A device record from the server plus a selection flag kept on the client.
 */
package net.garnetec.s_image.entity;

/**
 * 设备
 */
public class DevBean {
    private int id;
    private int device;
    /**
     * DeviceListAda shows 已分享 only when this is 1; any other value shows as not shared.
     */
    private int share;
    /**
     * A flag on the client side that GroupDeviceListAda shows as the rl_ischecked tick; it starts
     * as false.
     */
    private boolean ischecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
