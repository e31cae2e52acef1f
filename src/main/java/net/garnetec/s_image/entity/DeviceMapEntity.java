/*
 * Response describing a venue's cameras: a map reference, a list of snapshot URLs and a
 * description.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 场地摄像头地图
 */
public class DeviceMapEntity extends BaseEntity {
    private String camera_map;
    /**
     * Each entry is one snapshot URL; a list of Strings, which is the type CamSnapshotAda binds.
     */
    private List<String> camera_snapshot;
    private String description;

    public String getCamera_map() {
        return camera_map;
    }

    public void setCamera_map(String camera_map) {
        this.camera_map = camera_map;
    }

    public List<String> getCamera_snapshot() {
        return camera_snapshot;
    }

    public void setCamera_snapshot(List<String> camera_snapshot) {
        this.camera_snapshot = camera_snapshot;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
