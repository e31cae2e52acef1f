package net.garnetec.s_image.entity;

import net.garnetec.s_image.base.BaseEntity;

/**
 * 设备首页
 */
public class DeviceIndex extends BaseEntity {
}
