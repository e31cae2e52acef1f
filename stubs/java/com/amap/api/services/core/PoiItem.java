// Stand-in for AMap search's place (com.amap.api.services.core.PoiItem): a name, its address line
// and its point. Serializable, as the app hands lists of them on in an Intent.
package com.amap.api.services.core;

import java.io.Serializable;

public class PoiItem implements Serializable {
    private final LatLonPoint point;
    private final String title, snippet;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
