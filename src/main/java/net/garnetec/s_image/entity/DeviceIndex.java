/*
 * Response for the device home page, parsed into the user's devices and device groups, with the
 * status code from BaseEntity.
 */
package net.garnetec.s_image.entity;

import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

/**
 * 设备首页: 我的设备与设备群
 */
public class DeviceIndex extends BaseEntity {
    /**
     * Stays null unless a setter fills it, so callers should check it before iterating.
     */
    private List<DevBean> device;
    private List<GrpBean> group;

    public List<DevBean> getDevice() {
        return device;
    }

    public void setDevice(List<DevBean> device) {
        this.device = device;
    }

    public List<GrpBean> getGroup() {
        return group;
    }

    public void setGroup(List<GrpBean> group) {
        this.group = group;
    }
}
