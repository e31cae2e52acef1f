/*
 * Builds AMap marker info windows that show the marker's title. getInfoWindow returns null, so the
 * map keeps its default window frame and asks getInfoContents for the inner view, which is
 * inflated once and refilled for each marker.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import net.garnetec.s_image.R;

public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private View infoView;

    private Context context;

    public MarkerInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated on first use; later calls reuse this one view and only overwrite its text.
        if (infoView == null) {
            infoView = LayoutInflater.from(context).inflate(R.layout.layout_info_window, null);
        }
        fillInfoWindow(marker, infoView);
        return infoView;
    }

    /**
     * 覆盖物窗口中填充信息
     * @param marker
     * @param view
     */
    private void fillInfoWindow(Marker marker, View view) {
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(marker.getTitle());
    }
}
