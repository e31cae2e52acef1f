// Plain stand-in for one pass of the LanSong SDK's filter group (com.lansosdk.LanSongFilter.FilterPass).
package com.lansosdk.LanSongFilter;

public class FilterPass extends BaseFilter {
    private final boolean primary;
    private float intensity;

    public FilterPass(boolean primary) {
        this.primary = primary;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
