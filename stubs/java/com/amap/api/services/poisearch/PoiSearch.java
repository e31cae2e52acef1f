// Stand-in for AMap search's place search (com.amap.api.services.poisearch.PoiSearch): places near a
// point, from Android's Geocoder, on a worker thread. Results within the bound's radius (and holding
// the keyword, if one is given) come back on the main thread with code 1000; a failed lookup
// answers an empty list with code 1900. Geocoder knows no place categories, so the types are not
// applied.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    public void searchPOIAsyn() {
        new Thread(() -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            int code = 1000;
            try {
                if (bound == null || !Geocoder.isPresent()) throw new IOException("no bound or no geocoder");
                LatLonPoint c = bound.center;
                List<Address> found = geocoder(context).getFromLocation(c.getLatitude(), c.getLongitude(), 20);
                for (Address a : found == null ? new ArrayList<Address>() : found) {
                    String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                    String title = a.getFeatureName() != null ? a.getFeatureName() : line;
                    if (!query.keyword.isEmpty() && !(title + line).contains(query.keyword)) continue;
                    if (a.hasLatitude() && a.hasLongitude()) {
                        float[] d = new float[1];
                        Location.distanceBetween(c.getLatitude(), c.getLongitude(), a.getLatitude(), a.getLongitude(), d);
                        if (d[0] > bound.radiusMeters) continue;
                        pois.add(new PoiItem(new LatLonPoint(a.getLatitude(), a.getLongitude()), title, line));
                    } else {
                        pois.add(new PoiItem(c, title, line));
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                code = 1900;
            }
            int rCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onPoiSearched(new PoiResult(pois), rCode);
            });
        }, "poi-search").start();
    }

    /** The one Geocoder that the searches of this application ask (tests give it their places). */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app, Locale.getDefault());
            geocoderContext = app;
        }
        return geocoder;
    }

    public static class Query {
        final String keyword;

        /** keyword (may be empty), place types separated by "|", city or area code. */
        public Query(String keyword, String types, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusMeters;

        public SearchBound(LatLonPoint center, int radiusMeters) {
            this.center = center;
            this.radiusMeters = radiusMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
