// Plain stand-in for the LanSong SDK's two-texture filter base (com.lansosdk.LanSongFilter.TwoInputFilter).
package com.lansosdk.LanSongFilter;

public class TwoInputFilter extends BaseFilter {
    public TwoInputFilter(String fragmentShader) {
        super(null, fragmentShader);
    }
}
